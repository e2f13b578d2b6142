/*
 * Handles the outcome of a verification check by opening the next screen. call receives a
 * VerifyCheckResult and starts SetupMeetingActivity when the result is permanent, otherwise
 * EnterpriseCustomerVerifyActivity. The code, validity, retry, error and list hooks each hand this
 * object to a matching CallbacksKt helper, and onStatus shows the message as a short toast.
 */
package meeting.verify.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selmetix.lib.active.permission.api.data.VerifyCheckResult;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.setup.SetupMeetingActivity;
import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyActivity;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

public class VerifyResultCallback implements Reporter {
    public final Context hostContext;

    public VerifyResultCallback(Context context) {
        this.hostContext = context;
    }

    @Override
    public boolean handleCode(int code, String msg) {
        return CallbacksKt.canHandleCode(this, code, msg);
    }

    @Override
    public boolean isValid(String msg) {
        return CallbacksKt.canHandle(this, msg);
    }

    @Override
    public boolean matches(String msg) {
        return CallbacksKt.canRetry(this, msg);
    }

    @Override
    public void onStatus(int code, String msg) {
        PUIToast.showShortToast(msg);
    }

    @Override
    public void call(Object value) {
        // The delivered value must be a VerifyCheckResult; other types make this cast throw.
        VerifyCheckResult result = (VerifyCheckResult) value;
        if (result.permanent) {
            Intent intent = new Intent(this.hostContext, SetupMeetingActivity.class);
            // Starting an activity from a non-Activity Context such as the application requires
            // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws; an Activity context starts it in
            // the current task.
            if (!(this.hostContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.hostContext.startActivity(intent);
            // Returning here keeps the permanent case from also opening the verify screen below.
            return;
        }
        Intent verifyIntent = new Intent(this.hostContext, EnterpriseCustomerVerifyActivity.class);
        if (!(this.hostContext instanceof Activity)) {
            verifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.hostContext.startActivity(verifyIntent);
    }

    @Override
    public void error(String msg) {
        CallbacksKt.onFailure(this, msg);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }
}
