/*
 * Waits for the outcome of a Reporter callback tied to kicking a member. On an error status it
 * only logs. On a call it logs and then sends the stored kick command through the live-room
 * manager, with an acknowledgement callback that does nothing.
 */
package app.live.control.bottom;

import com.selmetix.midavex.network.Ignored;

import app.callback.Reporter;
import app.log.LogFacade;
import app.live.roadshow.member.state.LiveRoomManager;

import rtc.api.command.RtcMessage;

public class KickMemberCallback  implements Reporter {
    public final LiveControlPresenter presenter;
    /**
     * The command that call sends; it is held from construction and is never sent from onStatus.
     */
    public final RtcMessage kickMessage;

    public KickMemberCallback(LiveControlPresenter presenter, RtcMessage kickMessage){
        this.presenter = presenter;
        this.kickMessage = kickMessage;
    }

    /**
     * Error path: the failure is logged under the presenter's tag and the kick command is not
     * sent.
     */
    @Override public void onStatus(int code, String message) {
        LogFacade.errorWithTag("Loong/LiveControlPresenter","kickMember reportAction MSG_KICK error");
    }

    @Override public void call(Object o) {
        // The cast throws ClassCastException if the response is of any other type.
        Ignored response = (Ignored)o;
        LogFacade.errorWithTag("Loong/LiveControlPresenter","kickMember reportAction MSG_KICK call");
        // 发送踢人信令
        LiveRoomManager.getInstance().sendCommand(kickMessage,new CommandAckCallback(KickMemberCallback.this));
    }

}
