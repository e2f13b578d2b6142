/*
 * Handles the end-meeting button of RtcMainView. Non-admins get a plain exit confirmation built
 * from a string resource. Admins get a bottom sheet, built only when no earlier sheet is attached.
 * If the room has no roomInfo, the activity's own end-meeting dialog is shown instead. Otherwise
 * the sheet lists a red end item and a blue exit item, and it is stored on the owner so the next
 * click can see it is still showing.
 */
package app.meeting.invite;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;

import java.util.ArrayList;

import app.im.tim.MeetingRoom;
import app.res.common.ColorIds;
import app.meeting.listener2.StringRes2;

public final class EndMeetingClickListener implements View.OnClickListener {

    public final RtcMainView owner;

    @Override
    public final void onClick(View view) {
        // Non-admins never reach the bottom sheet below; showExitConfirm receives text that is
        // already resolved.
        if (!this.owner.meetingController.isAdmin()) {
            String content = StringUtils.getString(StringRes2.rtc_sure_end_meeting);
            this.owner.showExitConfirm(content);
            return;
        }
        Fragment fragment = this.owner.bottomSheetDialog;
        // A null or not-added sheet means none is showing; while one is still added, the click
        // does nothing, so a second sheet never stacks on top.
        if (fragment == null || !fragment.isAdded()) {
            // Without roomInfo the sheet is skipped entirely and the activity shows its own end
            // dialog.
            if (MeetingRoom.getInstance().roomInfo == null) {
                this.owner.activity.showEndMeetingDialog();
            } else {
                RtcBottomSheetDialog.Item closeItem = new RtcBottomSheetDialog.Item();
                closeItem.showTxt = this.owner.activity.getString(StringRes2.rtc_end_meeting);
                closeItem.txtColor = ColorUtils.getColor(ColorIds.color_red_btn);
                // The end item's listener gets the owner; the exit item below first reports an
                // action and then leaves the room through ReportMeetingRoomClickListener.
                closeItem.onClickListener = new EndMeetingItemClickListener(this.owner);
                RtcBottomSheetDialog.Item exitItem = new RtcBottomSheetDialog.Item();
                if (this.owner.meetingController.isAdmin()) {
                    exitItem.showTxt = this.owner.activity.getString(
                            StringRes2.rtc_exit_meeting_2);
                } else {
                    exitItem.showTxt = this.owner.activity.getString(
                            StringRes2.rtc_exit_meeting);
                }
                exitItem.txtColor = ColorUtils.getColor(ColorIds.color_4a90e2);
                exitItem.onClickListener = new ReportMeetingRoomClickListener(this.owner);
                boolean isAdmin = this.owner.meetingController.isAdmin();
                // The list order is the display order: the end item, added only for admins, comes
                // before the exit item.
                ArrayList<RtcBottomSheetDialog.Item> target = new ArrayList<>();
                if (isAdmin) {
                    target.add(closeItem);
                }
                target.add(exitItem);
                RtcBottomSheetDialog dialog = new RtcBottomSheetDialog().setItemList(target);
                // The sheet is stored on the owner before it is shown so the isAdded check above
                // finds it on the next click; its class name serves as the fragment tag.
                this.owner.bottomSheetDialog = dialog;
                dialog.setButtonColor(ColorUtils.getColor(ColorIds.color_4a90e2));
                RtcBottomSheetDialog bottomSheetDialog = this.owner.bottomSheetDialog;
                bottomSheetDialog.show(this.owner.activity.getSupportFragmentManager(),
                        bottomSheetDialog.getClass().getName());
            }
        }
    }

    public EndMeetingClickListener(RtcMainView activity) {
        super();
        this.owner = activity;
    }
}
