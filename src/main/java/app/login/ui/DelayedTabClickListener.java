/*
 * Handles a top bar button tap by going back. For button 2 it goes back at once and dismisses the
 * one-key auth page 400 ms later; for any other id it goes back after 200 ms through
 * RefreshRunnable.
 */
package app.login.ui;

import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;

public final class DelayedTabClickListener implements View.OnClickListener {
    public final int tab;
    public final TopBarView host;

    public DelayedTabClickListener(int tab, TopBarView host) {
        this.tab = tab;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        int buttonId = this.tab;
        TopBarView topBar = host;

        if (buttonId == 2) {
            topBar.host.goBack();
            ThreadUtils.runOnUiThreadDelayed(DismissAuthRunnable.INSTANCE, 400L);
        } else {
            ThreadUtils.runOnUiThreadDelayed(new RefreshRunnable(topBar), 200L);
        }
    }
}
