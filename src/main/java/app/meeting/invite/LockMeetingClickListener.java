/*
 * Toggles the meeting lock from the detail sheet. It reads the current lock state and room id from
 * the sheet's view model, then posts the opposite state to the try-lock endpoint with a
 * LockMeetingCallback. In the same click it shows a toast and records actions, without waiting for
 * that callback.
 */
package app.meeting.invite;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.ActionReporter;
import app.media.MediaHelper;
import app.meeting.detail.listeners.LockMeetingCallback;
import app.meeting.detail.listeners.MeetingDetailViewModel;
import app.meeting.listener2.StringRes2;
import app.site.config.SiteConfig;

/**
 * 锁定会议信息
 */
public class LockMeetingClickListener implements View.OnClickListener {
    public final MeetingDetailSheet dialog; // 指向 MeetingDetailSheet 的引用

    public LockMeetingClickListener(MeetingDetailSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Page", "参会信息页");
        map.put("from", "会议室页");
        MeetingDetailViewModel vm = dialog.viewModel;
        // Requests 0 (unlock) when currently locked and 1 (lock) otherwise; for example, an
        // unlocked room sends lockStatus 1.
        int lockStatus = vm.lockState.getValue() ? 0 : 1; // 切换
        int meetingId = vm.roomInfo.getValue().rtcRoomId;
        // The callback is told whether a lock (status 1) was requested.
        LockMeetingCallback callback = new LockMeetingCallback(vm, lockStatus == 1);
        try {
            JSONObject json = new JSONObject();
            json.put("lockStatus", lockStatus);
            json.put("meetingId", meetingId);
            MediaHelper.postForm(callback, SiteConfig.getApiUrl("/meeting/tryLock"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The toast and report codes are chosen from the lock state as read again here, in the
        // same click.
        if (!dialog.viewModel.lockState.getValue()) {
            PUIToast.showShortToast(StringRes2.lib_meeting_lock_close);
            ActionReporter.saveAction("922603190466", map);
        } else {
            PUIToast.showShortToast(StringRes2.lib_meeting_lock_open);
        }
        // When the state reads unlocked, two actions are recorded: the one in the branch above and
        // this one.
        ActionReporter.saveAction(!dialog.viewModel.lockState.getValue() ? "922603190049" : "922603190014", map);
    }
}
