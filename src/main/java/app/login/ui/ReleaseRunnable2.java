package app.login.ui;

import onekey.login.OneKeyLoginManager;

/**
 * Dismisses the one-key login auth page. One shared instance is used.
 */
public final class ReleaseRunnable2 implements Runnable {
    public static final ReleaseRunnable2 INSTANCE = new ReleaseRunnable2();

    @Override
    public final void run() {
        OneKeyLoginManager.SingletonHolder.instance.dismissAuth();
    }
}
