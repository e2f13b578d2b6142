/*
 * Click listener that starts StartAppSplash from the welcome activity and then finishes that
 * activity, removing it from the back stack.
 */
package app.welcome;

import android.content.Intent;
import android.view.View;

import com.selmetix.android.rtc.StartAppSplash;
import com.selmetix.android.rtc.welcome.W3CWelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {
    public final W3CWelcomeActivity activity;

    public WelcomeClickListener(W3CWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.startActivity(new Intent(activity, StartAppSplash.class));
        activity.finish();
    }
}
