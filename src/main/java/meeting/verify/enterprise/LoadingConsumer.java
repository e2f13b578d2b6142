/*
 * Shows the view model's loading state when the verify request is subscribed. VerifySubmitListener
 * pairs it with hideLoading in doFinally.
 */
package meeting.verify.enterprise;

import io.reactivex.functions.Consumer;

public final class LoadingConsumer implements Consumer {
    public final EnterpriseVerifyViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        viewModel.showLoadingState();
    }

    public LoadingConsumer(EnterpriseVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
