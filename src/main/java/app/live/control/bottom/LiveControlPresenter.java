/*
 * Connects the host-control fragment to the live-room manager. The constructor registers a
 * GuestMemberListener that forwards member-list changes and removals to the fragment on its
 * activity's UI thread. sendCommand wraps content in an RtcMessage for the current room and maps
 * the manager's acknowledgement onto a string callback. The fragment clears its field and
 * unregisters the listener when it detaches.
 */
package app.live.control.bottom;

import java.util.ArrayList;

import app.log.LogFacade;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.meeting.Callback2;

public class LiveControlPresenter {

    /**
     * Set to null by the fragment's onDetach.
     */
    public LiveControlBottomFragment fragment;

    public LiveRoomView roomSession;
    /**
     * Registered in the constructor; the fragment removes this same instance from the manager.
     */
    public GuestMemberListener memberListener = new GuestMemberListener();

    public LiveControlPresenter(LiveControlBottomFragment fragment,LiveRoomView roomSession){
       this.fragment = fragment;
       this.roomSession = roomSession;
        LiveRoomManager.getInstance().addListener(memberListener);
    }

    public class GuestMemberListener extends LiveRoomListener{

        @Override
        public void onMemberListChanged(ArrayList<MeetingMember> invitedGuestMembers, MeetingMember meetingMember, boolean join) {
            LogFacade.errorWithTag("Loong/LiveControlPresenter","notifyGuestMemberChange join:"+join);
            // Switches to the activity's UI thread before the fragment changes its views.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.setGuestMembers(invitedGuestMembers);
                };
            });
        }

        @Override
        public void onMemberRemoved(ArrayList<MeetingMember> members, MeetingMember member) {
            LogFacade.errorWithTag("Loong/LiveControlPresenter","notifyGuestMemberChange member:"+member.toString());
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.refreshGuestMember(member);
                };
            });
        }
    }


    /**
     * 发送信令
     */
    public void sendCommand(int messageType, String content, Callback2<String> callback){
        // The message is built for roomSession's room as it stands at call time.
        RtcMessage rtcMessage = RtcMessage.create(roomSession.getRoomInfo(), content, messageType, false);
        LiveRoomManager.getInstance().sendCommand(rtcMessage, new Callback2<ICommandMessage>() {
            @Override public void onError(String s, int i, String s1) {
                if (callback != null) {
                    callback.onError(s, i, s1);
                }
            }

            // Success is reported with an empty string rather than the acknowledgement itself; a
            // null callback makes both outcomes silent.
            @Override public void onSuccess(ICommandMessage iCommandMessage) {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }
        });
    }
}
