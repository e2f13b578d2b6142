/*
 * First callback of the start-video chain. When the report action succeeds, it sends the held
 * message as a command with a VideoStartCallback, which marks local video open if the command
 * succeeds. If the report fails, it shows the rtc_camera_over toast and sends no command. The
 * other Reporter methods forward to the shared CallbacksKt helpers.
 */
package app.chat.imageupload;

import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.network.Ignored;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.live.nav.StringResources;
import app.log.LogFacade;
import app.platform.live.room.rtc.video.VideoCase;
import rtc.api.command.RtcMessage;

public class StartVideoCallback implements Reporter {
    public final VideoCase liveCase;
    public final RtcMessage message;

    @Override
    public void call(final Object o) {
        // The cast throws ClassCastException for any other result type.
        final Ignored responseObject = (Ignored) o;
        LogFacade.errorWithTag("Loong/ILiveVideoCase", "startVideo reportAction call");
        // The same RtcMessage is sent as the command, and VideoStartCallback reads it back through
        // this object.
        this.liveCase.presenter.sendCommand(this.message, new VideoStartCallback(this));
    }

    @Override
    public void error(final String message) {
        LogFacade.errorWithTag("Loong/ILiveVideoCase", "startVideo reportAction error");
        PUIToast.showShortToast(Utils.getApp().getString(StringResources.rtc_camera_over));
    }

    @Override
    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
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

    public StartVideoCallback(final VideoCase liveCase, final RtcMessage message) {
        this.liveCase = liveCase;
        this.message = message;
    }
}
