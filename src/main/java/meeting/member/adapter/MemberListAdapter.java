/*
 * Binds a sectioned member list. Header rows get a title plus optional middle and end views.
 * Member rows get an avatar, a display name and, for online members, camera, microphone,
 * hand-raise, phone and signal indicators. Offline rows hide the indicators and fade to half
 * opacity. Kick, mute and camera views are registered for child clicks.
 */
package meeting.member.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.pui.chad.BaseSectionQuickAdapter;
import com.selmetix.lib.pui.chad.BaseViewHolder;
import com.selmetix.lib.pui.chad.entity.SectionEntity;
import com.selmetix.midavex.meeting.detail.data.MySection;

import app.media.MediaHelper;
import app.meeting.listener2.DrawableIds;
import app.live.nav.IdRes2;
import app.meeting.listener2.RtcDrawableIds;
import app.meeting.listener2.StringRes2;
import app.im.tim.MeetingRoom;

import java.util.List;

import rtc.api.data.MeetingMember;

/**
 * 参会成员适配器
 *
 */

public class MemberListAdapter extends BaseSectionQuickAdapter {
    /**
     * Takes the row layout, the section header layout and the MySection list, all passed unchanged
     * to the base adapter.
     */
    public MemberListAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // Items are MySection objects whose t field holds the MeetingMember.
        MySection memberSection = (MySection) o;
        helper.addOnClickListener(IdRes2.number_kick);
        helper.addOnClickListener(IdRes2.number_mute);
        helper.addOnClickListener(IdRes2.number_camera);

        MeetingMember member = (MeetingMember) memberSection.t;
        MeetingRoom.getInstance().isCurrentUser(member.getUserId());

        //头像
        if (TextUtils.isEmpty(member.getSmallIconUrl())) {
            // A null or empty URL shows the default member drawable.
            helper.setImageResource(IdRes2.number_icon, DrawableIds.default_member_b);
        } else {
            ImageView iv = helper.getView(IdRes2.number_icon);
            // Loads with a 2.0 corner radius and passes the default drawable for both fallback
            // slots.
            MediaHelper.loadCornerImageWithRadius(iv, member.getSmallIconUrl(), 2.0F, DrawableIds.default_member_b,DrawableIds.default_member_b);
        }

        //用户名
        if (member.isIsadmin()) {
            // Admin takes precedence over member type 2, so an admin of that type gets the admin
            // format.
            helper.setText(IdRes2.number_name, String.format(StringUtils.getString(StringRes2.rtc_admin_name), member.getNickName()));
        } else if (member.getMemberType() == 2) {
            helper.setText(IdRes2.number_name, String.format(StringUtils.getString(StringRes2.rtc_web_name), member.getNickName()));
        } else {
            helper.setText(IdRes2.number_name, member.getNickName());
        }

        //是否在线
        if (member.isIsonline()) {
            //摄像头
            if (member.getMemberType() == 4) {
                // Member type 4 always shows the off camera icon at half alpha, whatever isvmute
                // says.
                helper.setAlpha(IdRes2.number_camera, 0.5f);
                helper.setImageResource(IdRes2.number_camera, DrawableIds.number_camera_off);
            } else {
                if (member.isIsvmute()) {
                    // Alpha is reset to 1 so that a row earlier bound to a type 4 member does not
                    // stay faded.
                    helper.setAlpha(IdRes2.number_camera, 1);
                    helper.setImageResource(IdRes2.number_camera, DrawableIds.number_camera_off);
                } else {
                    helper.setAlpha(IdRes2.number_camera, 1);
                    helper.setImageResource(IdRes2.number_camera, DrawableIds.number_camera_on);
                }
            }

            //麦克风
            if (member.isIsmute()) {
                helper.setImageResource(IdRes2.number_mute, DrawableIds.number_mute_off);
            } else {
                helper.setImageResource(IdRes2.number_mute, DrawableIds.number_mute_on);
            }

            // Speakers show both camera and microphone; other members lose the microphone and keep
            // the camera slot only for a raised hand.
            if (member.isSpeakerRole()) {
                helper.setTag(IdRes2.number_camera, null);
                helper.setVisible(IdRes2.number_camera, true);
                helper.setVisible(IdRes2.number_mute, true);
            } else {
                if (member.isHandsUp()) {
                    // The tag marks the camera view as a hand-raise button, and the hand icon
                    // replaces the camera icon set above.
                    helper.setTag(IdRes2.number_camera, "handsUp");
                    helper.setImageResource(IdRes2.number_camera, RtcDrawableIds.number_hands_on);
                    helper.setVisible(IdRes2.number_camera, true);
                } else {
                    helper.setTag(IdRes2.number_camera, null);
                    // Every branch sets the tag, so a "handsUp" value from an earlier bind never
                    // lingers.
                    helper.setVisible(IdRes2.number_camera, false);
                }
                helper.setVisible(IdRes2.number_mute, false);
            }

            helper.setVisible(IdRes2.number_phone_text, member.getPhoneOpen());
            helper.setVisible(IdRes2.number_phone_icon, member.getPhoneOpen());
            helper.setAlpha(IdRes2.member_item_root, 1);
            // The no-signal icon appears only when the network state equals 1.
            helper.setVisible(IdRes2.no_signal, member.getNetworkState() == 1);

        } else {
            helper.setVisible(IdRes2.number_camera, false);
            helper.setVisible(IdRes2.number_mute, false);
            helper.setVisible(IdRes2.number_phone_text, false);
            helper.setVisible(IdRes2.number_phone_icon, false);
            helper.setVisible(IdRes2.no_signal, false);
            helper.setTag(IdRes2.number_camera, null);
            helper.setAlpha(IdRes2.member_item_root, 0.5f);
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, SectionEntity item) {
        // Header items are MySection objects; isMore shows or hides the middle and end views
        // together.
        MySection section = (MySection) item;
        helper.setText(IdRes2.item_section_category, section.header);
        helper.setVisible(IdRes2.item_section_middle, section.isMore());
        helper.setVisible(IdRes2.item_section_end, section.isMore());

        helper.addOnClickListener(IdRes2.item_section_middle);
        helper.addOnClickListener(IdRes2.item_section_end);
    }
}
