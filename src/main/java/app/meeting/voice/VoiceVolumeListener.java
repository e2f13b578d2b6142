/*
 * Watches TRTC's per-user voice-volume callbacks to notice when the local user is speaking. Each
 * callback looks for the self entry, logs its volume and vad flag, and counts the callbacks in
 * which vad is above zero. On the third such callback it follows meetingCallback.stateHolder to
 * the RTC activity and shows a long custom toast with the mute-detected tip. It then detaches
 * meetingCallback.muteListener from the room's TRTCCloud. The counter belongs to this instance and
 * restarts after each trigger.
 */
package app.meeting.voice;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.selmetix.lib.pui.toast.PUIToast;

import app.base.OnceValueHolder;
import app.im.tim.MeetingRoom;
import app.log.LogFacade;
import app.meeting.cases.MeetingAudioCase;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.meeting.listener2.StringRes2;
import app.util.AppUtils2;
import meeting.view.contract.JoinSheetView;
import meeting.view.contract.RtcActivityView;

import java.util.ArrayList;

public class VoiceVolumeListener extends TRTCCloudListener {
    public final MeetingAudioCase meetingCallback;

    public final String selfUserId;
    /**
     * Counts voiced callbacks cumulatively rather than consecutively, because silent callbacks
     * leave it unchanged; with vad 1,0,1,1 it goes 1,1,2,3 and fires on the fourth callback.
     */
    public int activeCount = 0;

    public VoiceVolumeListener(String userId, MeetingAudioCase meetingCallback) {
        this.meetingCallback = meetingCallback;
        this.selfUserId = userId;
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {

        // 查找自己的音量大小
        for (TRTCCloudDef.TRTCVolumeInfo item : userVolumes) {
            // The && binds tighter than ||, so an entry matches either when its userId equals
            // selfUserId or when its userId is empty.
            if (!TextUtils.isEmpty(item.userId) && item.userId.equals(selfUserId) || TextUtils.isEmpty(item.userId)) {
                LogFacade.debugWithTag("W3C/Common/VadProcessorTRTC",
                        AppUtils2.newBuilderWith("onUserVoiceVolume find self: volume --> ")
                                .append(item.volume).append(" vad --> ")
                                .append(item.vad)
                                .toString());

                if (item.vad > 0) {
                    activeCount++;
                }

                // 声音达到3次
                if (activeCount >= 3) {
                    // 提示静音时检测到说话，并移除监听
                    MeetingAudioCase meetingCallback = this.meetingCallback;
                    // activeCount is reset to 0 after this block even if any link in the chain
                    // below is null, so the next tip needs three more voiced callbacks.
                    if (meetingCallback != null) {
                        LogFacade.infoWithTag("MeetingAudioCase", "onVoiceActive");
                        OnceValueHolder viewHolder = meetingCallback.stateHolder;
                        if (viewHolder != null) {
                            // stateHolder.value is cast to JoinSheetView before it is used as an
                            // RtcActivityView.
                            RtcActivityView rtcView = (JoinSheetView) viewHolder.value;
                            if (rtcView != null) {
                                Activity rtcActivity = rtcView.getRtcActivity();
                                if (rtcActivity != null) {
                                    View toastView = LayoutInflater.from(rtcActivity)
                                            .inflate(LayoutRes2.lib_pui_meeting_custom_toast, null);
                                    TextView contentView = (TextView) toastView.findViewById(IdRes2.content);
                                    // Sets the line height to 25dp, converted to pixels for the
                                    // current screen density.
                                    TextViewCompat.setLineHeight(contentView, SizeUtils.dp2px(25.0F));
                                    contentView.setText(StringRes2.lib_meeting_audio_mute_detect_tip);
                                    PUIToast.showCustomLongToast(toastView);
                                    TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
                                    // The listener removed is the one held in
                                    // meetingCallback.muteListener, which need not be this
                                    // instance.
                                    VoiceVolumeListener volumeListener = meetingCallback.muteListener;
                                    if (volumeListener != null && trtcCloud != null) {
                                        trtcCloud.removeListener(volumeListener);
                                    }
                                }
                            }
                        }
                    }
                    // 重新计数
                    activeCount = 0;
                }
                // Stops at the first matching entry, so each callback counts at most once.
                break;
            }
        }


    }


}
