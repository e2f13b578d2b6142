/*
 * Forwards a click to the activity's onBackPressed, so the view acts like the system back button
 * for that activity.
 */
package app.fm.listeners;

import android.view.View;

import com.selmetix.lib.fm.main.W3CFmActivity;

public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(W3CFmActivity activity) {
        this.activity = activity;
    }

    public final W3CFmActivity activity;
}
