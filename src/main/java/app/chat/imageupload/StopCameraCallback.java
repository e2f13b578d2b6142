/*
 * Report callback for stopping the local camera, built from a StopCameraHolder that carries the
 * video case and the stop message. On success it passes the message to the router, clears
 * openLocalVideo in the live status and pushes the status. onStatus only logs, so a failed report
 * leaves the local video flag as it was. The remaining Reporter methods forward to CallbacksKt.
 */
package app.chat.imageupload;

import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.network.Ignored;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

public class StopCameraCallback implements Reporter {
    public final StopCameraHolder owner;

    public StopCameraCallback(final StopCameraHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(final int code, final String message) {
        LogFacade.errorWithTag("Loong/ILiveVideoCase", "stopLocalCamera reportAction call error");
    }

    @Override
    public void call(final Object o) {
        final Ignored responseObject = (Ignored)o;
        LogFacade.errorWithTag("Loong/ILiveVideoCase", "stopLocalCamera reportAction call success");
        this.owner.videoCase.presenter.getRouter().onCommandChange(this.owner.message);
        final LiveStatus liveStatus = this.owner.videoCase.presenter.getLiveStatus();
        // Same read, change and write-back steps as VideoStartCallback, which sets the flag to
        // true instead.
        liveStatus.setOpenLocalVideo(false);
        this.owner.videoCase.presenter.updateStatus(liveStatus);
    }

    @Override
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public void error(final String message) {
        CallbacksKt.onFailure(this, message);
    }
}
