/*
 * Binds meeting members to RecyclerView rows of a live room's member list. Each MemberViewHolder
 * fills the avatar, name, camera and mute icons and a kick button from a MeetingMember. It also
 * wires the click listeners, which later reach back through its adapter field to the context, the
 * LiveRoomView and the LiveControlPresenter. Kicking runs from the kick icon through confirmKick
 * to a confirmation dialog whose positive button sends the KICK message.
 */
package app.live.control.bottom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.pui.dialog.RtcTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.media.MediaHelper;

import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Public and mutable; getItemCount and onBindViewHolder read it directly, so any replacement
     * or change shows up on the next count or bind.
     */
    public List<MeetingMember> members = new ArrayList<>();
    /**
     * Captured once from livePresenter at construction; the kick icon's visibility uses it, while
     * user-id checks ask livePresenter again.
     */
    public final RoomInfo roomInfo;
    public final LiveControlPresenter liveControl;
    public final LiveRoomView livePresenter;

    public MemberListAdapter(LiveRoomView livePresenter, final Context context, LiveControlPresenter liveControl) {
        this.livePresenter = livePresenter;
        this.roomInfo = livePresenter.getRoomInfo();
        this.context = context;
        this.liveControl = liveControl;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates MemberViewHolder, so this
        // cast succeeds.
        final MemberListAdapter.MemberViewHolder viewHolder = (MemberListAdapter.MemberViewHolder) holder;
        final MeetingMember meetingMember = members.get(position);
        viewHolder.fillData(meetingMember);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView without attaching, so the item root keeps its
        // declared layout params.
        View v = LayoutInflater.from(context).inflate(LayoutRes2.item_live_host, parent, false);
        return new MemberViewHolder(v);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        /**
         * Listeners and callbacks built with this holder reach the adapter's context, presenter
         * and control through this field.
         */
        public final MemberListAdapter adapter = MemberListAdapter.this;
        public View itemRoot;
        public ImageView iconView;
        public TextView nameView;
        public ImageView cameraView;
        public ImageView muteView;
        public View lineView;
        public TextView kickView;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(IdRes2.member_item_root);
            iconView = itemView.findViewById(IdRes2.number_icon);
            nameView = itemView.findViewById(IdRes2.number_name);
            cameraView = itemView.findViewById(IdRes2.number_camera);
            muteView = itemView.findViewById(IdRes2.number_mute);
            lineView = itemView.findViewById(IdRes2.line);
            kickView = itemView.findViewById(IdRes2.number_kick);
        }

        void fillData(MeetingMember member) {
            if (member == null) {
                return;
            }
            // The row root carries its member under the str_tag_pos key.
            itemRoot.setTag(StringResources.str_tag_pos, member);
            String memberIcon = member.getSmallIconUrl();
            // Without an icon URL, the default avatar is shown and the tag is reset, so the next
            // real URL is treated as new and loaded.
            if (TextUtils.isEmpty(memberIcon)) {
                iconView.setTag(StringResources.str_tag_pos, "");
                iconView.setImageResource(DrawableRes2.default_member_b);
            } else {
                // The tag holds the URL last requested for this recycled ImageView; the load is
                // skipped when it equals the new URL, for example when the same member is rebound
                // after a scroll.
                final String tag = (String)iconView.getTag(StringResources.str_tag_pos);
                // 减少不必要的加载
                if (tag == null || !tag.equals(memberIcon)){
                    iconView.setTag(StringResources.str_tag_pos, memberIcon);
                    int defaultRes = DrawableRes2.default_member_b;
                    // Loads with corner radius 2 and passes the default avatar for both fallback
                    // drawables.
                    MediaHelper.loadCornerImageWithRadius(iconView, memberIcon, 2,
                        defaultRes, defaultRes);
                }
            }

            // Admin names use the admin format string, members of type 2 use the web format, and
            // everyone else shows the bare nickname.
            if (member.isIsadmin()) {
                nameView.setText(String.format(adapter.context.getString(StringResources.rtc_admin_name), member.getNickName()));
            } else {
                if (member.getMemberType() == 2) {
                    nameView.setText(String.format(adapter.context.getString(StringResources.rtc_web_name), member.getNickName()));
                } else {
                    nameView.setText(member.getNickName());
                }
            }

            if (member.isIsvmute()) {
                cameraView.setImageResource(DrawableRes2.number_camera_off);
            } else {
                cameraView.setImageResource(DrawableRes2.number_camera_on);
            }

            if (member.isIsmute()) {
                muteView.setImageResource(DrawableRes2.number_mute_off);
            } else {
                muteView.setImageResource(DrawableRes2.number_mute_on);
            }

            //广播房间才显示摄像头和麦克风控制
            if (adapter.livePresenter.getLiveStatus().isBroadcastRoom()) {
                View.OnClickListener listener = new MemberItemClickListener(this, member);
                cameraView.setVisibility(View.VISIBLE);
                muteView.setVisibility(View.VISIBLE);
                cameraView.setOnClickListener(listener);
                muteView.setOnClickListener(listener);
                // The icons stay visible only for online members who are either the current user
                // or not an admin; other admins and offline members get them hidden.
                if ((member.isIsadmin() && member.getUserId() != adapter.livePresenter.getRoomInfo().userId)
                    || !member.isIsonline()) {
                    //不点击部分
                    cameraView.setVisibility(View.GONE);
                    muteView.setVisibility(View.GONE);
                }
            } else {
                cameraView.setVisibility(View.GONE);
                muteView.setVisibility(View.GONE);
            }

            if (!member.isIsonline()) {
                // Offline members are drawn in opaque gray, online ones in opaque black.
                nameView.setTextColor(0xFF999999);
            } else {
                nameView.setTextColor(0xFF000000);
            }

            //踢人
            if (adapter.roomInfo.isAdmin() && !member.isIsadmin()) {
                kickView.setVisibility(View.VISIBLE);
                MemberKickClickListener kickListener = new MemberKickClickListener(this, member);
                kickView.setOnClickListener(kickListener);
            } else {
                kickView.setVisibility(View.GONE);
            }

        }

        /**
         * isOnline is the online flag the caller saw; if the member's flag has changed since, the
         * method does nothing, not even the analytics report. Otherwise admins get no dialog, but
         * the event below is still reported.
         */
        public final void confirmKick(final MeetingMember member, boolean isOnline) {
            if (member.isIsonline() != isOnline) {
                return;
            }
            if (member.isIsonline() == isOnline && !member.isIsadmin()) {
                String message = adapter.context.getString(StringResources.rtc_kick_sure);
                message = String.format(message, member.getNickName());
                String okText = adapter.context.getString(StringResources.rtc_ok);
                String cancelText = adapter.context.getString(StringResources.rtc_cancel);
                RtcTipsDialog dialog = new RtcTipsDialog(adapter.context, message, okText, cancelText);
                // Accepting the dialog runs KickMemberClickListener, which sends the KICK message.
                dialog.setPositiveListener(new KickMemberClickListener(this, member));
                dialog.show();
            }
            // Reported whenever the online check passes, whether or not the dialog was shown.
            HashMap params = new HashMap();
            params.put("page", "路演-主播-会控-移出嘉宾");
            adapter.livePresenter.reportEvent("922603190134", params);
        }

    }


}
