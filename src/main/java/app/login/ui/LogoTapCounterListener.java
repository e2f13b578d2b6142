/*
 * Counts taps on the logo and opens the bind page through the global login handler. Tap times are
 * kept in a list stored as the logo's view tag under Id.login_logo_icon, so they persist across
 * clicks without a field.
 */
package app.login.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import login.res.Id;
import login.res.LoginManager;
import app.login.callback.LoginCallback;
import java.util.ArrayList;
import java.util.List;

public final class LogoTapCounterListener implements View.OnClickListener {
    public final ImageView logoView;
    public final ViewGroup parentView;

    public LogoTapCounterListener(ImageView logoView, ViewGroup parentView) {
        this.logoView = logoView;
        this.parentView = parentView;
    }

    @Override
    public final void onClick(View v) {
        ImageView imageView = logoView;
        ViewGroup container = parentView;
        long now = System.currentTimeMillis();
        List<Long> timestamps = (List<Long>) imageView.getTag(Id.login_logo_icon);
        if (timestamps == null) {
            timestamps = new ArrayList<>();
        }
        timestamps.add(now);
        List<Long> current = timestamps;
        int size = current.size();
        // ten taps within ten seconds open the hidden page
        if (size >= 10) {
            // Index size minus 10 is the first of the last ten taps. For example, taps at 0, 1000
            // … 9000 ms give 9000 - 0 < 10000, so the page opens and the list is cleared.
            int index = current.size() - 10;
            long oldest = current.get(index);
            if (now - oldest < 10000L) {
                current.clear();
                LoginCallback callback = LoginManager.loginHandler;
                if (callback != null) {
                    Context context = container.getContext();
                    callback.openBindPage(context, null);
                }
            }
        }
        // Writing the tag back matters on the first tap, when the list has just been created.
        imageView.setTag(Id.login_logo_icon, current);
    }
}
