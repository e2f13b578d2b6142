/*
 * A stateless runnable, shared through INSTANCE, that calls dismissAuth on the OneKeyLoginManager
 * singleton each time it runs.
 */
package app.login.fragment;

import onekey.login.OneKeyLoginManager;

public final class PrefetchRunnable implements Runnable {
    public static final PrefetchRunnable INSTANCE = new PrefetchRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        OneKeyLoginManager.SingletonHolder.instance.dismissAuth();
    }
}
