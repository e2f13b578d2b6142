package app.dispatch;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the FM screen; FmNavigator implements it.
 */
public interface AuxNavigator extends IntentRouter {
    boolean startFmPage(Context context, String city);

    Intent createFmIntent(Context context);
}
