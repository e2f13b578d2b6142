/*
 * Deferred task that makes the top bar's host go back when run.
 */
package app.login.ui;

public final class RefreshRunnable implements Runnable {
    public final TopBarView host;

    public RefreshRunnable(TopBarView host) {
        this.host = host;
    }

    @Override
    public final void run() {
        TopBarView topBar = host;

        topBar.host.goBack();
    }
}
