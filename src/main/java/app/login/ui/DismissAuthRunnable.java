/*
 * Shared stateless task that dismisses the one-key login authorization page when run.
 */
package app.login.ui;

import onekey.login.OneKeyLoginManager;

public final class DismissAuthRunnable implements Runnable {
    public static final DismissAuthRunnable INSTANCE = new DismissAuthRunnable();

    @Override
    public final void run() {
        OneKeyLoginManager.SingletonHolder.instance.dismissAuth();
    }
}
