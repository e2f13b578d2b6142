package app.dispatch;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.callback.Reporter;

public interface ConferenceNavigator extends IntentRouter {

    void openConferenceList(Context ctx);

    void showConferenceDialog(Context ctx, String title, String msg);

    boolean isInConference(Context ctx);

    void openConference(Context ctx, Bundle param);

    void hostConference(Context ctx);

    void joinConference(Context ctx);

    /**
     * Primitive return type, unlike the object-returning methods elsewhere here.
     */
    int getConferenceType();

    void startConference(Context ctx, String param, String param1, @Nullable Reporter<Boolean> callback);

    /**
     * cornerType is a String here, while other navigators take it as an int.
     */
    void openConferenceDetail(Context ctx, String param, String param1, String param2, String cornerType);

    void openConferenceSettings(Context ctx, Bundle param);

    void openConferenceById(Context ctx, int param);

    void openConferenceRecord(Context ctx, int param);

    void openConferenceMembers(Context ctx, int param);
}
