/*
 * Turns the outcome of a certificate submission into a CertificateResult posted to the view
 * model's certificateResult LiveData. Both the status path and the success path hide the loading
 * indicator first. The remaining Reporter methods delegate to CallbacksKt helpers.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.api.data.CertificateResult;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

public class CertificateSubmitCallback implements Reporter<Object> {
    public final AnchorCertificateViewModel viewModel;

    public CertificateSubmitCallback(AnchorCertificateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStatus(int c, String m) {
        viewModel.hideLoading();
        CertificateResult certificateResult = new CertificateResult();
        certificateResult.code = c;
        certificateResult.msg = m;

        // postValue may run off the main thread, and if several values are posted before dispatch,
        // observers see only the last one.
        viewModel.certificateResult.postValue(certificateResult);
    }

    @Override
    public void call(Object result) {
        viewModel.hideLoading();
        CertificateResult certificateResult = new CertificateResult();
        certificateResult.code = 0;
        certificateResult.msg = "success";
        viewModel.certificateResult.postValue(certificateResult);
    }

    @Override
    public boolean isValid(String s) {
        return CallbacksKt.canHandle(this, s);
    }

    @Override
    public boolean matches(String s) {
        return CallbacksKt.canRetry(this, s);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int code, String msg) {
        return CallbacksKt.canHandleCode(this, code, msg);
    }

    @Override
    public void error(String s) {
        CallbacksKt.onFailure(this, s);
    }
}
