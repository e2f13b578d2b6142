/*
 * Receives the outcome of one company-name search and keeps searches running one at a time. The
 * view model's currentKeyword marks the search in flight, and pendingKeyword holds the latest
 * keyword queued behind it. When a list or a status arrives, the in-flight marker is cleared, and
 * any queued keyword becomes the new in-flight search with a fresh callback. Only onList publishes
 * results; the other Reporter methods forward to CallbacksKt helpers.
 */
package meeting.verify.enterprise;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import app.common.CommonUtils;
import java.util.List;

public class CompanySearchCallback implements Reporter {
    public final EnterpriseVerifyViewModel viewModel;

    @Override
    public void call(Object value) {
        CallbacksKt.dispatch(this, value);
    }

    @Override
    public boolean isValid(String key) {
        return CallbacksKt.canHandle(this, key);
    }

    @Override
    public boolean matches(String key) {
        return CallbacksKt.canRetry(this, key);
    }

    @Override
    public void error(String errorMessage) {
        CallbacksKt.onFailure(this, errorMessage);
    }

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public void onList(List list) {
        // Results are posted before the queued search starts, so the list from the older keyword
        // stays visible until the newer search answers.
        this.viewModel.companySuggest.postValue(list);
        EnterpriseVerifyViewModel viewModel = this.viewModel;
        viewModel.currentKeyword = null;
        String pendingKeyword = viewModel.pendingKeyword;
        // Start the search that was queued while this one was running
        if (pendingKeyword != null) {
            viewModel.pendingKeyword = null;
            viewModel.currentKeyword = pendingKeyword;
            CommonUtils.searchCompany(pendingKeyword, new CompanySearchCallback(viewModel));
        }
    }

    @Override
    public void onStatus(int status, String message) {
        EnterpriseVerifyViewModel viewModel = this.viewModel;
        viewModel.currentKeyword = null;
        String pendingKeyword = viewModel.pendingKeyword;
        if (pendingKeyword != null) {
            viewModel.pendingKeyword = null;
            viewModel.currentKeyword = pendingKeyword;
            CommonUtils.searchCompany(pendingKeyword, new CompanySearchCallback(viewModel));
        }
    }

    public CompanySearchCallback(EnterpriseVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
