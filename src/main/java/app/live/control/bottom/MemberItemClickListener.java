/*
 * Handles taps on a row's camera and mute icons. For the current user it toggles their own
 * microphone or camera directly through LiveRoomManager. For any other member it opens a bottom
 * sheet whose mic and camera items carry AudioToggleClickListener and VideoToggleClickListener,
 * which send the remote command. Offline members are ignored.
 */
package app.live.control.bottom;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;
import com.selmetix.lib.pui.toast.PUIToast;

import java.util.ArrayList;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import app.live.roadshow.member.state.LiveRoomManager;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;

public class MemberItemClickListener implements View.OnClickListener {
    public final MemberListAdapter.MemberViewHolder viewHolder;
    public final MeetingMember member;

    public MemberItemClickListener(MemberListAdapter.MemberViewHolder viewHolder, MeetingMember member) {
        this.viewHolder = viewHolder;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // Offline rows do nothing here; fillData also hides these icons for them.
        if (!member.isIsonline()) {
            return;
        }
        //管理自己
        if (member.getUserId() == viewHolder.adapter.livePresenter.getRoomInfo().userId) {
            // The clicked view decides the action: the mute icon toggles audio, and any other view
            // (the camera icon) toggles video.
            if (v.getId() == IdRes2.number_mute) {
                // Example: if your own mic is unmuted, isTargetOpen is true, so the MUTE message
                // is sent with dispatchMute(message, false); the second argument always equals the
                // current mute flag.
                boolean isTargetOpen = !member.isIsmute();
                String msgType = isTargetOpen ? "MUTE" : "UNMUTE";
                RtcMessage message = RtcMessage.create(viewHolder.adapter.livePresenter.getRoomInfo(),
                    msgType, viewHolder.adapter.livePresenter.getRoomInfo().userId,false);
                LiveRoomManager.getInstance().dispatchMute(message, !isTargetOpen);
            } else {
                // Your own camera cannot be toggled while the room reports desktop sharing; a null
                // room status lets the toggle go ahead.
                if (viewHolder.adapter.livePresenter.getRoomStatus() != null &&
                    viewHolder.adapter.livePresenter.getRoomStatus().isDesktopSharing()
                ) {
                    PUIToast.showShortToast(StringResources.rtc_sharing_tips);
                    return;
                }
                boolean isTargetOpen = !member.isIsvmute();
                String msgType = isTargetOpen ? "VMUTE" : "VUNMUTE";
                RtcMessage message = RtcMessage.create(viewHolder.adapter.livePresenter.getRoomInfo(),
                    msgType, viewHolder.adapter.livePresenter.getRoomInfo().userId,false);
                LiveRoomManager.getInstance().dispatchVideoMute(message, !isTargetOpen);
            }
            return;
        }
        // Remote control needs the room info the adapter captured; without it no sheet is shown.
        if (viewHolder.adapter.roomInfo == null) {
            return;
        }
        Context context = viewHolder.adapter.context;
        ArrayList<RtcBottomSheetDialog.Item> items = new ArrayList<>();
        // Flags are read once here; the toggle listeners keep them and ignore a tap if the
        // member's flags change before an item is chosen.
        boolean isMute = member.isIsmute();
        boolean isVMute = member.isIsvmute();
        boolean isOnline = member.isIsonline();
        RtcBottomSheetDialog.Item titleItem = new RtcBottomSheetDialog.Item();
        titleItem.showTxt = String.format(context.getString(StringResources.rtc_member_control_title),
            member.getNickName());
        titleItem.isTitle = true;
        RtcBottomSheetDialog.Item micItem = new RtcBottomSheetDialog.Item();
        // Item text follows the current state: a muted member is offered "open mic", an unmuted
        // one "close mic".
        micItem.showTxt = context.getString(isMute ? StringResources.rtc_member_control_open_mic
            : StringResources.rtc_member_control_close_mic);
        micItem.onClickListener = new AudioToggleClickListener(viewHolder, member, isMute);
        RtcBottomSheetDialog.Item cameraItem = new RtcBottomSheetDialog.Item();
        cameraItem.showTxt = context.getString(isVMute ? StringResources.rtc_member_control_open_camera
            : StringResources.rtc_member_control_close_camera);
        cameraItem.onClickListener = new VideoToggleClickListener(viewHolder, member, isVMute);
        RtcBottomSheetDialog.Item removeItem = new RtcBottomSheetDialog.Item();
        removeItem.showTxt = context.getString(StringResources.rtc_member_control_remove);
        removeItem.onClickListener = new MemberRemoveClickListener(viewHolder, member, isOnline);
        RtcBottomSheetDialog.Item cancelItem = new RtcBottomSheetDialog.Item();
        cancelItem.showTxt = context.getString(StringResources.rtc_cancel);
        //移出项不加入列表
        items.add(titleItem);
        items.add(micItem);
        items.add(cameraItem);
        items.add(cancelItem);
        RtcBottomSheetDialog dialog = new RtcBottomSheetDialog().setItemList(items);
        // The adapter context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(),
            dialog.getClass().getName());
    }
}
