/*
 * Contract for a grid of member video views built on the TRTC SDK's TXCloudVideoView. The grid is
 * sized and filled from a member list, searchable by member or user id, fed volume info, and given
 * a share view and drag listener. Its presenter must be a MemberMeetingView.
 */
package meeting.view.contract;

import android.util.Size;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;

import rtc.api.data.MeetingMember;

public interface VideoGridView<T extends MemberMeetingView> extends ViewCallback<T> {

    void setGridSize(Size size);

    void setMembers(List<MeetingMember> members, boolean self, int inserted);

    TXCloudVideoView getMemberVideoView(MeetingMember member);

    void removeMemberView(MeetingMember member);

    void setOnStartDraggingListener(final DraggingListener listener);

    void updateVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> volume);

    TXCloudVideoView getVideoViewById(String userId);

    void setShareView(TXCloudVideoView view);

    void showGrid();

    void onResume();

    int getVideoCount();

    void clearGrid();
}
