/*
 * Adapts the presenter to VideoGridView by forwarding calls to the attached view's video grid, or
 * to the view itself. Each call except setMeetingStatus checks presenter.hasValue() first. With no
 * view attached, getters return 0 or null and the other calls do nothing. updateVolume also picks
 * the local user's level out of the volume list to drive the input-level display.
 */
package app.meeting.timer;

import android.app.Activity;
import android.util.Size;

import app.lifecycle.PlayerLifecycleListener;
import app.log.LogFacade;
import app.im.tim.MeetingRoom;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.meeting.data.MeetingStatus;
import meeting.view.contract.MemberMeetingView;
import meeting.view.contract.VideoGridView;

import java.util.ArrayList;
import java.util.List;

import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

final class VideoViewDelegate implements VideoGridView {
    private final MeetingPresenter presenter;

    VideoViewDelegate(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getVideoCount() {
        // Reports zero videos when no view is attached, so callers cannot tell that case apart
        // from an empty grid.
        if (!presenter.hasValue())
            return 0;
        return presenter.value.getVideoView().getVideoCount();
    }

    @Override
    public void setGridSize(Size size) {
        if (presenter.hasValue())
            presenter.value.getVideoView().setGridSize(size);
    }

    @Override
    public void clearGrid() {
        // The log line runs before the attachment check, so it is written even when there is no
        // grid to clear.
        LogFacade.infoWithTag("Meeting/MainPresenter", "changeRoleToAudience :");
        if (presenter.hasValue())
            presenter.value.getVideoView().clearGrid();
    }

    @Override
    public void removeMemberView(MeetingMember member) {
        if (presenter.hasValue())
            presenter.value.getVideoView().removeMemberView(member);
    }

    @Override
    public void updateVolume(ArrayList rawList) {
        // The raw list is assigned to a typed list without a check; an element that is not a
        // TRTCVolumeInfo throws ClassCastException in the loop below.
        ArrayList<TRTCCloudDef.TRTCVolumeInfo> list = rawList;
        if (presenter.hasValue()) {
            presenter.value.getVideoView().updateVolume(list);
            RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
            if (roomInfo != null) {
                // roomInfo.userId is turned into a string to compare with each entry's string
                // userId; for example, 1024 becomes "1024" and matches the entry whose userId is
                // "1024".
                String myselfId = String.valueOf(roomInfo.userId);
                for (TRTCCloudDef.TRTCVolumeInfo info : list) {
                    // Only the first matching entry sets the input level; break ends the scan, and
                    // when no entry matches, the level is left unchanged.
                    if (myselfId.equals(info.userId)) {
                        presenter.value.setInputLength(info.volume);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public TXCloudVideoView getVideoViewById(String userId) {
        if (presenter.hasValue())
            return presenter.value.getVideoView().getVideoViewById(userId);
        return null;
    }

    @Override
    public void setShareView(TXCloudVideoView view) {
        if (presenter.hasValue())
            presenter.value.getVideoView().setShareView(view);
    }

    @Override
    public void setPresenter(PlayerLifecycleListener b) {
        // The cast comes before the attachment check, so a listener that is not a
        // MemberMeetingView throws even when no view is attached.
        MemberMeetingView v = (MemberMeetingView) b;
        if (presenter.hasValue())
            presenter.value.getVideoView().setPresenter(v);
    }

    @Override
    public void showGrid() {
        if (presenter.hasValue())
            presenter.value.getVideoView().showGrid();
    }

    @Override
    public TXCloudVideoView getMemberVideoView(MeetingMember member) {
        if (presenter.hasValue())
            return presenter.value.getVideoView().getMemberVideoView(member);
        return null;
    }

    @Override
    public void setMembers(List list, boolean fast, int delay) {
        // The list, fast flag and delay pass through unchanged to the grid.
        if (presenter.hasValue())
            presenter.value.getVideoView().setMembers(list, fast, delay);
    }

    @Override
    public Activity getRtcActivity() {
        if (!presenter.hasValue())
            return null;
        return presenter.value.getRtcActivity();
    }

    @Override
    public void setMeetingStatus(MeetingStatus status) {
        // Forwarded to the presenter with no attachment check, as RtcViewDelegate also does.
        presenter.updateMeetingStatus(status);
    }

    @Override
    public void setOnStartDraggingListener(meeting.view.contract.DraggingListener listener) {
        if (presenter.hasValue())
            presenter.value.getVideoView().setOnStartDraggingListener(listener);
    }

    @Override
    public void onResume() {
        if (presenter.hasValue())
            presenter.value.getVideoView().onResume();
    }

    @Override
    public void showProgressMum() {
        if (presenter.hasValue())
            presenter.value.showProgressMum();
    }

    @Override
    public void hideProgressMum() {
        if (presenter.hasValue())
            presenter.value.hideProgressMum();
    }
}
