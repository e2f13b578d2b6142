package app.agreement;

import android.content.Context;

import app.dispatch.NavigatorProvider;

/**
 * Runnable that logs out through the account navigator of the shared NavigatorProvider, using the
 * context it was built with. AgreementRevokeListener hands it over via RunnableCallback.
 */
public final class ContextRunnable implements Runnable {
    public final Context context;

    public ContextRunnable(Context activity) {
        this.context = activity;
    }

    @Override
    public final void run() {
        Context context = this.context;
        NavigatorProvider.InstanceHolder.instance.getAccountNavigator().logout(context);
    }
}
