/*
 * Deferred step that switches the host screen to the fragment for the chosen login type, passing
 * the jump params and false. The values are captured at construction and read only when the step
 * runs.
 */
package app.login.ui;

import login.config.LoginTypeItem;
import app.login.LoginParams;

public final class DelayedLoginRunnable implements Runnable {
    public final OtherLoginOptions host;
    public final LoginTypeItem nextLoginItem;
    public final LoginParams loginJumpParam;

    public DelayedLoginRunnable(OtherLoginOptions host, LoginTypeItem nextLoginItem, LoginParams loginJumpParam) {
        this.host = host;
        this.nextLoginItem = nextLoginItem;
        this.loginJumpParam = loginJumpParam;
    }

    @Override
    public final void run() {
        OtherLoginOptions options = host;
        LoginTypeItem item = nextLoginItem;
        LoginParams params = loginJumpParam;

        options.host.switchFragment(item.type, false, params);
    }
}
