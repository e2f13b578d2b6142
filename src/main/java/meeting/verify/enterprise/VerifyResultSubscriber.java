/*
 * Handles the verification response. Code 0 posts the matched flag to verifyResult, and any other
 * code shows a toast built from the server message, a colon and the code.
 */
package meeting.verify.enterprise;

import app.base.thread.ErrorSubscriber;
import app.util.AppUtils2;

import com.selmetix.midavex.meeting.verify.api.data.EnterpriseVerifyResult;

import rtc.api.netservice.ResponseBody;

public class VerifyResultSubscriber extends ErrorSubscriber {
    public final EnterpriseVerifyViewModel viewModel;

    @Override
    public void onNext(Object result) {
        ResponseBody body = (ResponseBody) result;
        if (body.code == 0) {
            EnterpriseVerifyResult verifyResult = (EnterpriseVerifyResult) body.data;
            // postValue works from any thread, although the chain in VerifySubmitListener already
            // delivers on the main thread.
            this.viewModel.verifyResult.postValue(verifyResult.matched);
        } else {
            AppUtils2.showToastFromBuilder(new StringBuilder().append(body.msg).append(":"), body.code);
        }
    }

    public VerifyResultSubscriber(EnterpriseVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
