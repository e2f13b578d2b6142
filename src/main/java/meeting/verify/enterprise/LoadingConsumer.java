package meeting.verify.enterprise;

/**
 * The argument is ignored. Any call just shows loading.
 */
public final class LoadingConsumer implements l.a.z.g_2 {
    public final EnterpriseVerifyViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        viewModel.showLoading();
    }

    public LoadingConsumer(EnterpriseVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
