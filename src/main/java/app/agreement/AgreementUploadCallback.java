/*
 * Acts as the Reporter for a pending agreement upload. When a result arrives, it removes the
 * "agreement_to_upload" key from the agreement prefs, clearing the upload marker. Every other
 * Reporter method forwards to the matching CallbacksKt helper, passing this instance.
 */
package app.agreement;

import android.content.Context;

import com.selmetix.lib.active.agreement.AgreementHelper;
import com.selmetix.midavex.network.Ignored;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import app.common.CommonUtils;
import java.util.List;

public class AgreementUploadCallback implements Reporter {

    public AgreementUploadCallback(AgreementHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void call(Object obj) {
        Ignored ignored = (Ignored) obj;
        // The key goes through CommonUtils.prefKey like the other agreement keys, so it matches
        // the name that was used when it was stored.
        this.helper.getAgreementPrefs(this.context).edit().remove(CommonUtils.prefKey("agreement_to_upload")).commit();
    }

    @Override
    public void error(String message) {
        // Failure, code handling and retry decisions are shared with RunnableCallback through the
        // same CallbacksKt helpers.
        CallbacksKt.onFailure(this, message);
    }

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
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
    public void onList(List input) {
        CallbacksKt.dispatchList(this, input);
    }

    @Override
    public void onStatus(int code, String error) {
        CallbacksKt.reportError(this, code, error);
    }

    /**
     * The helper and context are kept only so that call can reach the agreement prefs.
     */
    public final AgreementHelper helper;
    public final Context context;
}
