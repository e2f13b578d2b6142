/*
 * Receives company search results and posts the list to the view model's companySearchResults
 * LiveData, where CompanySearchResultObserver fills the suggestion popup. Status reports are
 * dropped, so after a failed search the LiveData keeps its previous list. The other Reporter
 * methods delegate to CallbacksKt.
 */
package app.anchor.certificate;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

public class CompanyListCallback implements Reporter {
    public final AnchorCertificateViewModel viewModel;

    public CompanyListCallback(AnchorCertificateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStatus(int c, String m) {
        // Search failures are ignored
    }

    @Override
    public void onList(List result) {
        // The list is posted as received, even when null or empty; the observer decides whether to
        // show or dismiss the popup.
        viewModel.companySearchResults.postValue(result);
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
    public void call(Object o) {
        CallbacksKt.dispatch(this, o);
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
