/*
 * Meeting actions behind one interface: starting a meeting, opening rooms and lists, joining by
 * numeric id or by code, showing a QR share preview and opening the detail of finished or
 * unstarted meetings.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import app.callback.Reporter;

/**
 * Opens and joins meetings; MeetingNavigatorImpl implements it.
 */
public interface ConferenceNavigator extends IntentRouter {
    void startMeeting(Context context);

    void openMeetingRoom(Context context, Bundle meetingBundle);

    void openMeetingList(Context context);

    void showSignDialog(Context context);

    void joinMeetingById(Context context, int meetingId);

    /**
     * callback may be null, as the annotation allows, so an implementation must check it before
     * reporting the Boolean.
     */
    void joinMeetingByCode(Context context, String joinCode, String sign, @Nullable Reporter<Boolean> callback);

    void joinWithCode(Context context, String session, String sessionHash);

    void showQrCodePreview(Context context, String title, String joinCode, String shareUrl, String phoneNumber);

    void openAuthSetting(Context context, Bundle bundle);

    boolean isMeetingServiceEnabled(Context context);

    void openFinishedMeetingDetail(Context context, int liveId);

    void openUnstartedMeetingDetail(Context context, int liveId);

    int getLayoutMode();
}
