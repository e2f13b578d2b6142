package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens web pages; WebNavigator implements it.
 */
public interface ShareNavigator extends IntentRouter {
    /**
     * param carries the page's address ("stock_commom_url" or "url") and the page's options.
     */
    void openWebPage(Context ctx, Bundle param);

    /** Opens the page for a result: the page answers the request code, as the link search waits for. */
    void openWebFromActivity(Activity activity, Bundle param, int requestCode);

    void openWebFromFragment(Fragment fragment, Bundle param, int requestCode);
}
