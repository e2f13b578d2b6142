package app.dispatch;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens the home activity on a chosen tab; HomeNavigator implements it.
 */
public interface MeetingNavigator extends IntentRouter {
    void openSchedule(Context context);

    void openHome(Context context, Bundle bundle);

    void openRoadshow(Context context, int roadshows, int categoryId, boolean isPush);
}
