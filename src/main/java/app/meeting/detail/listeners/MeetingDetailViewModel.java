/*
 * State holder for the meeting detail screen. Its LiveData fields carry room, enter, lock, link
 * and detail data, updated by callbacks such as MeetingDetailCallback and LockMeetingCallback.
 * checkEnableCustomMic asks the server for the custom-mic setting, stores the answer in
 * enableCustomMic and forwards it to a caller's listener.
 */
package app.meeting.detail.listeners;

import androidx.lifecycle.MutableLiveData;

import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.data.CustomMicCheck;
import com.selmetix.midavex.meeting.data.MeetingDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.RtcBaseViewModel;
import app.callback.Reporter;
import app.log.LogFacade;
import app.media.MediaHelper;
import app.site.config.SiteConfig;

public class MeetingDetailViewModel extends RtcBaseViewModel {

    /**
     * Tag for LogFacade lines; MeetingDetailCallback logs with it too.
     */
    public String logTag = "Loong/MeetingDetailViewModel";

    public MutableLiveData<EnterInfo> enterInfo = new MutableLiveData<>();
    public MutableLiveData<MeetingRoomInfo> roomInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> lockState = new MutableLiveData<>();
    public MutableLiveData<Boolean> enableCustomMic = new MutableLiveData<>();
    public MutableLiveData<MeetingLinkInfo> linkInfo = new MutableLiveData<>();
    public MutableLiveData<MeetingDetailResponse> detailResponse = new MutableLiveData<>();

    /**
     * Does nothing, and never calls the listener, while roomInfo has no value.
     */
    public void checkEnableCustomMic(Reporter<CustomMicCheck> listener) {
        MeetingRoomInfo meetingRoomInfo = roomInfo.getValue();
        if (meetingRoomInfo == null) {
            return;
        }

        // The room's rtcRoomId is sent as a string, e.g. 12345 becomes "12345".
        String meetingId = String.valueOf(meetingRoomInfo.rtcRoomId);
        Reporter<CustomMicCheck> callback = new Reporter<CustomMicCheck>() {
            @Override
            public void call(CustomMicCheck data) {
                LogFacade.errorWithTag(logTag,
                        "checkEnableCustomMic checkResult:" + data.checkResult + "/enable:" + data.enableCustomMic);
                enableCustomMic.postValue(data.enableCustomMic);
                // The listener is invoked on the UI thread through CustomMicCheckRunnable, which
                // also accepts a null listener.
                ThreadUtils.runOnUiThread(new CustomMicCheckRunnable(listener, data));
            }

            @Override
            public void error(String msg) {
                // Errors go to the listener directly, on the thread that reported them.
                if (listener != null) {
                    listener.error(msg);
                }
            }
        };
        try {
            String url = SiteConfig.getApiUrl("/meetingAction/checkEnableCustomMic");
            JSONObject args = new JSONObject();
            args.put("meetingId", meetingId);
            MediaHelper.postForm(callback, url, args.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    {
        // The initializer runs after the field initializers, so setValue finds the LiveData
        // objects already created. The defaults are lock off, custom mic off and an empty detail
        // response.
        lockState.setValue(false);
        enableCustomMic.setValue(false);
        detailResponse.setValue(new MeetingDetailResponse());
    }
}
