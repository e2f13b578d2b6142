/*
 * Success handler for muting every member: it shows the all-muted toast, and failures produce no
 * message.
 */
package app.meeting.detail.listeners;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

import app.meeting.listener2.StringRes2;
import rtc.meeting.Callback2;

public class MuteAllCallback implements Callback2 {
    /**
     * The fragment argument is not kept.
     */
    public MuteAllCallback(MeetingDetailMembersFragment fragment) {
    }

    @Override  // rtc.meeting.Callback2
    public void onSuccess(Object result) {
        String str = (String) result;
        PUIToast.showShortToast(StringRes2.rtc_all_mute);
    }

    @Override  // rtc.meeting.Callback2
    public void onError(String source, int code, String message) {
    }
}
