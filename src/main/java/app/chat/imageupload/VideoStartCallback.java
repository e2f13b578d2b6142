/*
 * Final step of the start-video chain, created by StartVideoCallback after its report succeeds.
 * When the command succeeds, it passes the original message to the router, sets openLocalVideo to
 * true and pushes the status. onError only logs, so the flag is unchanged.
 */
package app.chat.imageupload;

import com.selmetix.midavex.live.room.api.data.LiveStatus;

import app.log.LogFacade;
import rtc.api.command.ICommandMessage;
import rtc.meeting.Callback2;

public class VideoStartCallback implements Callback2 {
    public final StartVideoCallback owner;

    public VideoStartCallback(final StartVideoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(final String source, final int code, final String message) {
        LogFacade.errorWithTag("Loong/ILiveVideoCase", "startVideo sendCommandTrtc onError");
    }

    @Override
    public void onSuccess(final Object o) {
        final ICommandMessage commandMessage = (ICommandMessage) o;
        LogFacade.errorWithTag("Loong/ILiveVideoCase", "startVideo sendCommandTrtc onSuccess");
        this.owner.liveCase.presenter.getRouter().onCommandChange(this.owner.message);
        final LiveStatus liveStatus = this.owner.liveCase.presenter.getLiveStatus();
        liveStatus.setOpenLocalVideo(true);
        this.owner.liveCase.presenter.updateStatus(liveStatus);
    }
}
