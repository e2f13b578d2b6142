/*
 * Declares one callback that hands a newly delivered Android Intent to its implementer.
 */
package app.clock;

import android.content.Intent;

public interface IntentReceiver {
    void onNewIntent(Intent intent);
}
