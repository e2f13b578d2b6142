package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the activity that a navigator's intent names. A context that is no activity starts it
 * in a new task.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void route(Object navigator, Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
