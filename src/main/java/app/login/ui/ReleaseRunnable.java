package app.login.ui;

import onekey.login.OneKeyLoginManager;

/**
 * Dismisses the one-key login auth page. One shared instance is used.
 */
public final class ReleaseRunnable implements Runnable {
    public static final ReleaseRunnable INSTANCE = new ReleaseRunnable();

    @Override
    public final void run() {
        OneKeyLoginManager.SingletonHolder.instance.dismissAuth();
    }
}
