/*
 * Shared by the navigators that take an Intent to route for a Context.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;

public interface IntentRouter {
    void routeIntent(Context ctx, Intent intent);
}
