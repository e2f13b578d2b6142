package app.dispatch;

import android.content.Context;
import android.os.Bundle;

/**
 * Every method here returns nothing, so no meeting result is reported back to callers.
 */
public interface MeetingNavigator extends IntentRouter {
    void openMeetingList(Context ctx);

    void joinMeeting(Context ctx, int id, int types, boolean policy);

    void openMeeting(Context ctx, Bundle param);
}
