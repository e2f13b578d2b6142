package app.dispatch;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens web pages; WebNavigator implements it.
 */
public interface ShareNavigator extends IntentRouter {
    /**
     * param carries the page's address ("stock_commom_url" or "url") and the page's options.
     */
    void openWebPage(Context ctx, Bundle param);
}
