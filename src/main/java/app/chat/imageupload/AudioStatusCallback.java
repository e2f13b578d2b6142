package app.chat.imageupload;

import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.network.Ignored;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

/**
 * Report result for an audio status message. Success posts SpeakingStatusTask to the UI thread, so
 * speaking state changes only after the report succeeds.
 */
public class AudioStatusCallback implements Reporter {
    public final LocalAudioCase.AudioCaseHolder owner;

    public AudioStatusCallback(final LocalAudioCase.AudioCaseHolder owner) {
        this.owner = owner;
    }

    @Override
    public void call(final Object o) {
        final Ignored responseObject = (Ignored) o;
        LogFacade.errorWithTag("Loong/ILiveAudioCase", "sendShareStatus reportAction call onSuccess");
        ThreadUtils.runOnUiThread(new SpeakingStatusTask(this));
    }

    @Override
    public void errorWithCode(final int i, final String s) {
        // Errors are only logged and speaking state is left unchanged, even though the engine was
        // already muted or unmuted before sending.
        LogFacade.errorWithTag("Loong/ILiveAudioCase", "sendShareStatus reportAction call error");
    }

    @Override
    public boolean interceptMessage(String s) {
        return CallbacksKt.defaultInterceptMessage(this, s);
    }

    @Override
    public boolean interceptError(String s) {
        return CallbacksKt.defaultInterceptError(this, s);
    }

    @Override
    public void callList(List list) {
        CallbacksKt.defaultCallList(this, list);
    }

    @Override
    public boolean interceptCode(int i, String s) {
        return CallbacksKt.defaultInterceptCode(this, i, s);
    }

    @Override
    public void error(final String s) {
        CallbacksKt.defaultError(this, s);
    }
}
