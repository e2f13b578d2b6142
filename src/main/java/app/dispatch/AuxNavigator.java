package app.dispatch;

import android.content.Context;
import android.content.Intent;

public interface AuxNavigator extends IntentRouter {
    boolean canDial(Context ctx, String phoneNumber);

    /**
     * Through NavigatorProvider's proxy this returns null, so check the Intent before starting it.
     */
    Intent createLaunchIntent(Context ctx);
}
