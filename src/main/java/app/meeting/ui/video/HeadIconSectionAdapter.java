/*
 * Binds meeting members into a sectioned list of head icons. Header sections show a title styled
 * by section type, and member sections show avatar, microphone state, a shortened name, and phone
 * and no-signal markers. updateMembers copies fresh member values into matching entries and
 * rebinds the list. Once attached to the RecyclerView held in recyclerView, the scroll listener
 * tracks drags: starting a drag asks the drag listener to collapse its drawer, and the drag ending
 * re-applies the microphone drawable level to the visible rows.
 */
package app.meeting.ui.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.pui.chad.BaseSectionQuickAdapter;
import com.selmetix.lib.pui.chad.BaseViewHolder;
import com.selmetix.midavex.meeting.detail.data.MySection;

import app.common.CommonUtils;
import app.rtc.call.meeting.R;
import meeting.view.contract.DraggingListener;
import app.meeting.invite.RtcMainView;
import app.im.tim.MeetingRoom;
import app.media.MediaHelper;

import java.util.Iterator;
import java.util.List;

import rtc.api.data.MeetingMember;

public class HeadIconSectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> implements Handler.Callback {

    /**
     * Created on the main looper with this adapter as its callback, so its messages are handled in
     * handleMessage on the UI thread.
     */
    public Handler handler;

    /**
     * Must be assigned before a drag ends, because the scroll listener reads this view's attached
     * children when scrolling goes idle after a drag.
     */
    public RecyclerView recyclerView;

    /**
     * True from the first DRAGGING state until the next IDLE state, so the drawer collapse fires
     * once per drag and the level reset runs only after a drag.
     */
    public boolean dragging;

    public long dragStartTime;

    public String TAG = "Marlow/HeadIconSectionAdapter";

    /**
     * When set, it must be an RtcMainView, because the scroll listener casts it to that type.
     */
    public DraggingListener dragListener;

    /**
     * @param layoutResId      The layout resource id of each item.
     * @param sectionHeadResId The section head layout id for each item
     * @param data             The section items
     */
    public HeadIconSectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void convert(BaseViewHolder helper, MySection item) {
        // The row's MeetingMember is stored as the root's tag and under str_tag_pos on the speaker
        // icon, where the scroll listener reads it back.
        final MeetingMember member = item.t;
        View layout = helper.getView(R.id.layout_head_root);
        if (layout == null) {
            return;
        }
        // Rows are recycled, so the background is cleared on every bind to drop one left by a
        // previous item.
        layout.setBackground(null);
        layout.setTag(member);
        ImageView headView = helper.getView(R.id.rtc_tips_head);
        // Member type 4 always shows the fixed pstn_big_head image; other members fall back to
        // member_big without a small icon URL, and otherwise load it with corner radius 2, passing
        // member_big for both fallback drawables.
        if (member.getMemberType() == 4) {
            MediaHelper.clearImageView(headView);
            headView.setImageResource(R.drawable.pstn_big_head);
        } else {
            if (TextUtils.isEmpty(member.getSmallIconUrl())) {
                MediaHelper.clearImageView(headView);
                headView.setImageResource(R.drawable.member_big);
            } else {
                MediaHelper.loadCornerImage(headView, member.getSmallIconUrl(), 2.0F, R.drawable.member_big, R.drawable.member_big);
            }
        }
        ImageView speakImg = helper.getView(R.id.video_speaker);
        speakImg.setTag(R.string.str_tag_pos, member);

        speakImg.setImageResource(member.isIsmute() ? R.mipmap.micphone_off : R.drawable.layer_microphone);
        // Only members in the speaker role show the icon, but its image still follows mute state.
        if (member.isSpeakerRole()) {
            speakImg.setVisibility(View.VISIBLE);
        } else {
            speakImg.setVisibility(View.GONE);
        }
        // The level is 5000 when room info exists and is not in the speaker role, and 0 otherwise,
        // including when roomInfo is null; the scroll listener applies the same rule.
        if (MeetingRoom.getInstance().roomInfo != null && !MeetingRoom.getInstance().roomInfo.isSpeakerRole()) {
            speakImg.getDrawable().setLevel(5000);
        } else {
            speakImg.getDrawable().setLevel(0);
        }
        TextView nameView = helper.getView(R.id.video_user_name);
        String nickName = member.getNickName();
        // A null or empty nickname shows as "unknown"; the text goes through CommonUtils.truncate
        // with a limit of 6.
        nameView.setText(CommonUtils.truncate(TextUtils.isEmpty(nickName) ? "unknown" : nickName, 6));

        helper.setVisible(R.id.video_phone, member.getPhoneOpen());
        //无信号
        View no_signal = helper.getView(R.id.no_signal);
        // Any network state other than 0 shows the no-signal marker.
        if (member.getNetworkState() == 0) {
            no_signal.setVisibility(View.GONE);
        } else {
            no_signal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, MySection item) {
        final MySection myitem = item;
        final int tvTitleId = R.id.item_head_title_category;
        TextView tvTitle = helper.getView(tvTitleId);
        if (tvTitle != null) {
            helper.setText(tvTitleId, myitem.header);
            helper.addOnClickListener(tvTitleId);
            // Section type 1 gets a centered title in color_99; every other type is left-aligned
            // and vertically centered in color_cc.
            if (myitem.getType() == 1) {
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.color_99));
            } else {
                tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tvTitle.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.color_cc));
            }
        }
    }

    public void updateMembers(List<MeetingMember> members) {
        if (members == null) {
            return;
        }

        // For each incoming member, every non-header entry with the same userId gets its values
        // copied, so duplicate entries are all updated. Incoming members with no entry are not
        // added, and nothing is removed.
        for (MeetingMember srcMember : members) {
            Iterator mIterator = getData().iterator();
            while (mIterator.hasNext()) {
                MySection obj = (MySection) mIterator.next();
                if (!obj.isHeader) {
                    if (obj.t.getUserId() == srcMember.getUserId()) {
                        obj.t.copyValue(srcMember);
                    }
                }
            }
        }
        // All rows are rebound once, after every copy is done.
        notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only what 1 with a View payload has an effect, clearing that view's background; every
        // message is reported as handled.
        switch (msg.what) {
            case 1:
                Object obj = msg.obj;
                if (obj instanceof View) {
                    View back = ((View) obj);
                    back.setBackground(null);
                }
        }
        return true;
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                // The field is read and cleared together, so the reset runs once, at the first
                // idle state after a drag, including one reached through settling.
                final boolean dragging = HeadIconSectionAdapter.this.dragging;
                HeadIconSectionAdapter.this.dragging = false;
                if (dragging) {
                    // Only attached children are walked, because rows bound later get their level
                    // from convert. Muted speakers are skipped.
                    int size = HeadIconSectionAdapter.this.recyclerView.getChildCount();
                    for (int i = 0; i < size; i++) {
                        ImageView imgSpeaker = HeadIconSectionAdapter.this.recyclerView.getChildAt(i).findViewById(R.id.video_speaker);
                        if (imgSpeaker != null) {
                            MeetingMember speaker = (MeetingMember) imgSpeaker.getTag(R.string.str_tag_pos);
                            if (speaker != null && !speaker.isIsmute()) {
                                if (MeetingRoom.getInstance().roomInfo != null && !MeetingRoom.getInstance().roomInfo.isSpeakerRole()) {
                                    imgSpeaker.getDrawable().setLevel(5000);
                                } else {
                                    imgSpeaker.getDrawable().setLevel(0);
                                }
                            }
                        }
                    }
                }
            } else if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Here dragging is the field, so the collapse runs only on the first DRAGGING
                // state of a drag.
                if (!dragging && dragListener != null) {
                    ((RtcMainView) dragListener).collapseDrawerIfOpen();
                }
                dragging = true;
                dragStartTime = System.currentTimeMillis();
            }
        }
    };
}
