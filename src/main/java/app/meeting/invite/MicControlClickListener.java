/*
 * Flips the meeting's custom-microphone setting from the detail sheet. It reads the current flag
 * and the room id from the sheet's view model, then posts the inverted flag and the meeting id, as
 * a string, to the meeting-action update endpoint through a SuccessResultCallback that wraps a
 * Reporter. The Reporter moves its work to the UI thread: on success it runs a
 * MeetingInfoToastTask with the result, and on error it shows a failure toast and sets the main
 * switch back to the view model's flag.
 */
package app.meeting.invite;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.thread.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.Reporter;
import app.media.MediaHelper;
import app.meeting.detail.listeners.MeetingDetailViewModel;
import app.meeting.detail.listeners.SuccessResultCallback;
import app.meeting.listener2.StringRes2;
import app.site.config.SiteConfig;

public class MicControlClickListener implements View.OnClickListener {
    public final MeetingDetailSheet dialog; // 指向 MeetingDetailSheet 的引用

    public MicControlClickListener(MeetingDetailSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MeetingDetailViewModel vm = dialog.viewModel;
        // The value requested is the opposite of the current view-model flag; for example, a
        // current value of true sends false.
        boolean enable = !vm.enableCustomMic.getValue();
        Reporter callback = new Reporter() {
            @Override
            public void call(Object result) {
                // The result is cast to Boolean, so any other result type fails here.
                ThreadUtils.runOnUiThread(new MeetingInfoToastTask((Boolean) result));
            }
            @Override
            public void error(String msg) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After the failure toast, the main switch is re-synced with the flag
                        // still held by the view model.
                        PUIToast.showShortToast(StringRes2.rtc_op_fail);
                        // 回退开关状态
                        dialog.mainSwitch.setChecked(dialog.viewModel.enableCustomMic.getValue());
                    }
                });
            }
        };

        String meetingId = String.valueOf(vm.roomInfo.getValue().rtcRoomId);
        SuccessResultCallback cb = new SuccessResultCallback(vm, enable ,callback);

        try {
            String url = SiteConfig.getApiUrl("/meetingAction/updateMeetingAction");
            JSONObject json = new JSONObject();
            json.put("meetingId", meetingId);
            json.put("enableCustomMic", enable);
            MediaHelper.postForm(cb, url, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
