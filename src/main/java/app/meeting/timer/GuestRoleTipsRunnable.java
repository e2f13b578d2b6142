/*
 * Runs after the local user becomes a guest. It sets the audio route mode and reselects the audio
 * device. When the room's share type is 3, it then resumes the self user's video share, or clears
 * the share type. Last, it shows a tips dialog offering to open the microphone; the dialog's
 * confirm button unmutes through GuestUnmuteAudioClickListener.
 */
package app.meeting.timer;

import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.pui.dialog.TipsDialogBuilder;

import app.im.tim.MeetingRoom;
import app.meeting.listener2.StringRes2;
import app.meeting.timer.MeetingPresenter.MeetingEventListener.ViewAction;
import rtc.api.data.MeetingMember;

final class GuestRoleTipsRunnable implements Runnable {
    private final ViewAction action;

    GuestRoleTipsRunnable(ViewAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        ViewAction action = this.action;
        MeetingPresenter presenter = action.listener.presenter;
        presenter.audioRouteManager.setMode(1);
        presenter.selectAudioDevice();
        if (MeetingRoom.getInstance().meetingStatus.getShareType() == 3) {
            MeetingMember member = MeetingRoom.getInstance().memberManager.stats.self;
            // With no self member known, no share can start, so the share type is set back to 0
            // and the meeting status is refreshed instead.
            if (member != null)
                presenter.startVideoShare(member, member.getRealVShareUserId(), true);
            else {
                MeetingRoom.getInstance().meetingStatus.setShareType(0);
                presenter.refreshMeetingStatus();
            }
        }
        TipsDialogBuilder builder = new TipsDialogBuilder();
        builder.setTypeId("ChangeRoleToGuest");
        builder.setContent(StringUtils.getString(StringRes2.rtc_guest_open_mcf));
        builder.setSureTxt(StringUtils.getString(StringRes2.rtc_open_mcf));
        builder.setCancelTxt(StringUtils.getString(StringRes2.rtc_not_open_mcf));
        builder.setSureListener(new GuestUnmuteAudioClickListener(action));
        builder.setAutoCancelTime(10000);
        // presenter.value is used here without a hasValue check, so this runnable expects a view
        // to be attached when it runs.
        presenter.value.showTipsDialog(builder);
    }
}
