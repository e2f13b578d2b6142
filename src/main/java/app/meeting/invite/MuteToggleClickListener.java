/*
 * Each click picks mute or unmute from RtcMainView's current speaking state, shows a short toast
 * naming the result, and then saves an action record whose page label and action code depend on
 * the activity's orientation.
 */
package app.meeting.invite;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.HashMap;

import app.log.LogFacade;
import app.cache.ActionReporter;
import app.meeting.listener2.StringRes2;

/**
 * 切换麦克风 Mute.
 */
public final class MuteToggleClickListener implements View.OnClickListener {

    public final RtcMainView owner;

    @Override
    public final void onClick(View view) {
        LogFacade.errorWithTag("Loong/RtcMainView", "OnClickListener audio ");
        // isSpeaking true means the microphone is open, so this click closes it; any other state
        // opens it.
        if (this.owner.currentStatus.isSpeaking()) {
            this.owner.meetingController.audioController.mute(true);
            PUIToast.showShortToast(StringRes2.rtc_mute_op);
        } else {
            this.owner.meetingController.audioController.unmute(true);
            PUIToast.showShortToast(StringRes2.rtc_mute_cl);
        }
        HashMap<String, String> map = new HashMap<>();
        // Portrait and landscape are reported under different page labels and different action
        // codes.
        if (!this.owner.activity.isLandscape()) {
            map.put("Page", "会议室-竖屏-共享查看-麦克风");
            ActionReporter.saveAction("922603190233", map);
        } else {
            map.put("Page", "会议室-横屏-共享查看-麦克风");
            ActionReporter.saveAction("922603194994", map);
        }
    }

    public MuteToggleClickListener(RtcMainView owner) {
        super();
        this.owner = owner;
    }
}
