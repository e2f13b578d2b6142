/*
 * Handles the reply to a meeting-link lookup. When the link points to a meeting in state 1 whose
 * id is all digits, it reports true to the optional callback and opens that meeting's not-started
 * detail screen. Every other reply, and any error, shows the toast message given at construction.
 */
package app.meeting.listener2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;
import com.selmetix.lib.pui.toast.PUIToast;

import rtc.api.netservice.ResponseBody;

import app.base.thread.ErrorSubscriber;
import app.callback.Reporter;
import app.dispatch.NavigatorProvider;

public class JoinLinkSubscriber extends ErrorSubscriber {
    public final Reporter<Boolean> callback;
    public final Context context;
    public final String toastMessage;

    public JoinLinkSubscriber(MeetingNavigatorImpl navigator, Reporter<Boolean> callback, Context context, String toastMessage) {
        this.callback = callback;
        this.context = context;
        this.toastMessage = toastMessage;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        PUIToast.showShortToast(toastMessage);
    }

    @Override
    public void onNext(Object o) {
        ResponseBody model = (ResponseBody) o;
        // All four checks must pass before anything is opened; any reply that fails one of them
        // only shows the toast.
        if (model.code == 0 && model.data != null && ((MeetingLinkInfo) model.data).currentState == 1 && TextUtils.isDigitsOnly(((MeetingLinkInfo) model.data).meetingId)) {
            try {
                if (callback != null) {
                    callback.call(true);
                }
                // The callback has already received true at this point, so an id that cannot be
                // parsed as an int, such as "3000000000", is caught below and only adds the toast.
                int liveId = Integer.parseInt(((MeetingLinkInfo) model.data).meetingId);
                NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openUnstartedMeetingDetail(context, liveId);
            } catch (Exception ex) {
                PUIToast.showShortToast(toastMessage);
            }
        } else {
            PUIToast.showShortToast(toastMessage);
        }
    }
}
