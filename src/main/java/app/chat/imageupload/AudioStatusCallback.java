/*
 * Last step of the audio share-status report chain. LocalAudioCase.AudioCaseHolder creates it
 * after a MUTE or UNMUTE command has gone out. On a successful report it posts a
 * SpeakingStatusTask to the UI thread, and that task applies the speaking state. A failed report
 * is only logged, so the speaking state stays as it was.
 */
package app.chat.imageupload;

import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.network.Ignored;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

public class AudioStatusCallback implements Reporter {
    public final LocalAudioCase.AudioCaseHolder owner;

    public AudioStatusCallback(final LocalAudioCase.AudioCaseHolder owner) {
        this.owner = owner;
    }

    @Override
    public void call(final Object o) {
        // The cast throws ClassCastException for any other result type.
        final Ignored responseObject = (Ignored) o;
        LogFacade.errorWithTag("Loong/ILiveAudioCase", "sendShareStatus reportAction call onSuccess");
        ThreadUtils.runOnUiThread(new SpeakingStatusTask(this));
    }

    @Override
    public void onStatus(final int code, final String message) {
        LogFacade.errorWithTag("Loong/ILiveAudioCase", "sendShareStatus reportAction call error");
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
