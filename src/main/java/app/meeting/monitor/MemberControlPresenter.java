/*
 * Presenter for a meeting's member list: it issues control operations on members and relays room
 * events to a MemberListView. Once a view value is set, its RoomEventListener is registered with
 * MeetingRoom. Member-list and hands-up events then go to the view, while volume, audio, video and
 * entry events go to MeetingMemberMonitor for checking. A control request takes one of three
 * paths: a local dispatch when the target is the current user, a RemoteOperationTask with toast
 * feedback for the four known operations, or a plain IM message for anything else. Members of type
 * 4 are sent through a batch member-status call instead.
 */
package app.meeting.monitor;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.api.MeetingRoomInfo;

import app.clock.Clock;
import app.im.tim.MeetingListener;
import app.im.tim.MeetingRoom;
import app.core.meeting.ui.R;
import meeting.remotecommand.RemoteOperationTask;
import rtc.meeting.Callback2;
import app.base.OnceValueHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public class MemberControlPresenter extends OnceValueHolder<MemberListView> {
    /**
     * Created with the presenter; as an inner class it reaches the presenter's view through
     * MemberControlPresenter.this.
     */
    public RoomEventListener listener = new RoomEventListener();

    @Override
    public void onValueSet() {
        // Registration happens here, so room events reach this presenter only after a view has
        // been set.
        MeetingRoom.addListener(this.listener);
    }

    /**
     * With no current room info the method does nothing and the callback is never called. The
     * RtcMessage is built up front but is only sent on the self and IM paths.
     */
    public void sendControlMessage(int memberId, String operation, Callback2<String> callback) {
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo != null) {
            RtcMessage msg = RtcMessage.create(roomInfo, operation, memberId, false);

            // Operations aimed at the current user skip the network: the message is dispatched
            // locally and success is reported at once with an empty string.
            if (memberId == roomInfo.userId) {
                MeetingRoom room = MeetingRoom.getInstance();
                room.dispatchCommand(msg);
                if (callback != null) {
                    callback.onSuccess("");
                }
            } else {
                // Each known operation picks three toast strings and the role passed to
                // RemoteOperationTask. VMUTE keeps the initial "VMUTE" role, and any other
                // operation clears the role so it falls through to the IM path below.
                int failRes = 0;
                int timFailRes = 0;
                int retryTipRes = 0;
                String targetRole = "VMUTE";

                switch (operation) {
                    case "TOGUEST":
                        failRes = R.string.lib_meeting_remote_to_speaker_fail;
                        timFailRes = R.string.lib_meeting_remote_to_speaker_tim_fail;
                        retryTipRes = R.string.lib_meeting_remote_to_speaker_retry_tip;
                        targetRole = "GUEST";
                        break;
                    case "MUTE":
                        failRes = R.string.lib_meeting_remote_mute_fail;
                        timFailRes = R.string.lib_meeting_remote_mute_tim_fail;
                        retryTipRes = R.string.lib_meeting_remote_mute_retry_tip;
                        targetRole = "MUTE";
                        break;
                    case "VMUTE":
                        failRes = R.string.lib_meeting_remote_vmute_fail;
                        timFailRes = R.string.lib_meeting_remote_vmute_tim_fail;
                        retryTipRes = R.string.lib_meeting_remote_vmute_retry_tip;
                        break;
                    case "TOAUDIENCE":
                        failRes = R.string.lib_meeting_remote_to_audience_fail;
                        timFailRes = R.string.lib_meeting_remote_to_audience_tim_fail;
                        retryTipRes = R.string.lib_meeting_remote_to_audience_retry_tip;
                        targetRole = "AUDIENCE";
                        break;
                    default:
                        targetRole = "";
                        failRes = 0;
                        timFailRes = 0;
                        retryTipRes = 0;
                        break;
                }

                // The retried path needs a known role and a real member id; an id of -1, or an
                // operation such as "FOO", goes to sendImMessage instead.
                if (!TextUtils.isEmpty(targetRole) && memberId != -1) {
                    MeetingMember member = MeetingRoom.getInstance().memberManager.findMember(memberId);
                    // The switch reassigns failRes and its siblings, so they are copied into
                    // locals that the anonymous callback can capture as effectively final.
                    int failMessage = failRes;
                    int timFailMessage = timFailRes;
                    int retryTipMessage = retryTipRes;
                    RemoteOperationTask.RemoteOperationCallback operationCallback = new RemoteOperationTask.RemoteOperationCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onRetry() {
                            // Each retry shows the operation's retry tip, formatted with the
                            // target member's nickname.
                            PUIToast.showShortToast(Utils.getApp().getString(retryTipMessage, member.getNickName()));
                        }

                        @Override
                        public void onAttemptFailed(int attemptCount) {
                            // Attempt 1 shows the IM-failure text and attempt 2 the final failure
                            // text; later attempt counts show nothing. For example, a first failed
                            // "MUTE" shows lib_meeting_remote_mute_tim_fail.
                            if (attemptCount == 1) {
                                PUIToast.showShortToast(Utils.getApp().getString(timFailMessage, member.getNickName()));
                            } else if (attemptCount == 2) {
                                PUIToast.showShortToast(Utils.getApp().getString(failMessage, member.getNickName()));
                            }
                        }
                    };
                    (new RemoteOperationTask(roomInfo, operation, targetRole, memberId, operationCallback))
                            .sendCommand();
                } else {
                    // Fallback send: the IM result is forwarded to the caller, and success is
                    // reported as an empty string.
                    MeetingRoom.getInstance().sendImMessage(msg, new Callback2() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            if (callback != null) {
                                callback.onError(module, errCode, errMsg);
                            }

                        }

                        @Override
                        public void onSuccess(Object data) {
                            Clock clock = (Clock) data;
                            Callback2<String> target = callback;
                            if (target != null) {
                                target.onSuccess("");
                            }

                        }
                    });
                }

            }
        }
    }

    public void controlMember(MeetingMember member, String operation, Callback2<String> callback) {
        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;

        // Without room info, a failure toast appears only if a callback was given; the callback
        // itself is not called.
        if (roomInfo == null) {
            if (callback != null) {
                PUIToast.showShortToast(R.string.rtc_cl_fail);
            }
            return;
        }

        // Members of type 4 go through the batch member-status call as a one-item list; all others
        // use sendControlMessage with their user id.
        if (member.getMemberType() == 4) {
            List<MeetingMember> memberList = new ArrayList<MeetingMember>();
            memberList.add(member);
            controlMembers(roomInfo, memberList, operation, callback);
        } else {
            sendControlMessage(member.getUserId(), operation, callback);
        }
    }

    public void controlMembers(RoomInfo roomInfo, List<MeetingMember> members, String operation, Callback2 callback) {
        // User ids are collected in list order and sent in one sendMemberStatus call for the
        // room's rtcRoomId, with the callback passed through untouched. An empty list still sends
        // an empty id list.
        ArrayList<Integer> userIds = new ArrayList<>();

        for (MeetingMember member : members) {
            userIds.add(member.getUserId());
        }

        MeetingRoom room = MeetingRoom.getInstance();
        int rtcRoomId = roomInfo.rtcRoomId;
        room.sendMemberStatus(rtcRoomId, userIds, operation, callback);


    }

    /**
     * Both role checks return false while no room info exists.
     */
    public boolean isAdminUser() {
        return MeetingRoom.getInstance().roomInfo != null && MeetingRoom.getInstance().roomInfo.isAdmin();
    }

    public boolean isSpeakerUser() {
        return MeetingRoom.getInstance().roomInfo != null && MeetingRoom.getInstance().roomInfo.isSpeakerRole();
    }

    public class RoomEventListener extends MeetingListener {
        public RoomEventListener() {
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            // Collects the ids of users whose reported volume is above 0. For example, volumes
            // {a:0, b:35} schedule only b, and an all-silent update schedules nothing.
            ArrayList<String> speakingUsers = new ArrayList<>();
            Iterator<TRTCCloudDef.TRTCVolumeInfo> iterator = userVolumes.iterator();

            while (iterator.hasNext()) {
                TRTCCloudDef.TRTCVolumeInfo volumeInfo = iterator.next();
                if (volumeInfo.volume > 0) {
                    speakingUsers.add(volumeInfo.userId);
                }
            }

            if (speakingUsers.size() > 0) {
                MeetingMemberMonitor.INSTANCE.schedule(speakingUsers);
            }

        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Availability changes, first frames and room entry all trigger a recheck of that
            // user; the available flag is not consulted.
            MeetingMemberMonitor.INSTANCE.checkMember(userId);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            MeetingMemberMonitor.INSTANCE.checkMember(userId);
        }

        @Override
        public void onFirstAudioFrame(String userId) {
            MeetingMemberMonitor.INSTANCE.checkMember(userId);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            MeetingMemberMonitor.INSTANCE.checkMember(userId);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            MeetingMemberMonitor.INSTANCE.checkMember(userId);
        }

        @Override
        public void onMemberListUpdated(List<MeetingMember> members, boolean isReduceMember, int onlineNum) {
            // Member list updates reach the view only when one is set.
            if (MemberControlPresenter.this.hasValue()) {
                ((MemberListView) MemberControlPresenter.this.value).onMembersUpdated(members, isReduceMember, onlineNum);
            }

        }

        @Override
        public void onHandsUpChanged(boolean isHandsUp) {
            MemberControlPresenter.this.value.onSpeakerStateChanged(isHandsUp);
        }
    }
}
