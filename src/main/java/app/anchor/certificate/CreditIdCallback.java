/*
 * Takes a single company lookup result and posts its creditId to the view model's instCode
 * LiveData. Error statuses go to CallbacksKt.reportError, and the other Reporter methods delegate
 * to CallbacksKt helpers.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.api.data.CompanySearchResult;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

public class CreditIdCallback implements Reporter<CompanySearchResult> {
    public final AnchorCertificateViewModel viewModel;

    public CreditIdCallback(AnchorCertificateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(CompanySearchResult result) {
        // A null result or a null creditId posts nothing, so instCode keeps its previous value
        // instead of being cleared.
        if(result != null && result.creditId != null){
            viewModel.instCode.postValue(result.creditId);
        }
    }

    @Override
    public void onStatus(int code, String msg) {
        // Unlike CertificateSubmitCallback, a failure here is neither posted as a result nor
        // followed by hiding a loading indicator.
        CallbacksKt.reportError(this, code, msg);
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
