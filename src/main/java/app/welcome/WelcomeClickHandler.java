/*
 * Click listener that leaves the welcome screen. It starts StartAppSplash, then finishes the
 * welcome activity so pressing back does not return to it.
 */
package app.welcome;

import android.content.Intent;
import android.view.View;

import com.selmetix.android.rtc.StartAppSplash;
import com.selmetix.android.rtc.welcome.W3CWelcomeActivity;

public final class WelcomeClickHandler implements View.OnClickListener {
    public final W3CWelcomeActivity activity;

    public WelcomeClickHandler(W3CWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.startActivity(new Intent(activity, StartAppSplash.class));
        activity.finish();
    }
}
