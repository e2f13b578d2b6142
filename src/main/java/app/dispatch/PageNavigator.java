package app.dispatch;

import android.content.Context;

/**
 * Opens an app page named by its parameters: a map with the page's name ("page") or a bundle with
 * a link's type and target ("link_type", "link_wind_code").
 */
public interface PageNavigator {
    void navigate(Context context, Object params);
}
