/*
 * Puts the system audio mode back to MODE_NORMAL through the activity's AudioManager, and skips
 * the call when getSystemService returns null.
 */
package app.meeting.listener2;

import android.content.Context;
import android.media.AudioManager;

import com.selmetix.midavex.meeting.RtcMeetingActivity;

public final class ResetAudioModeTask implements Runnable {
    public final RtcMeetingActivity activity;

    public ResetAudioModeTask(RtcMeetingActivity rtcMeetingActivity) {
        this.activity = rtcMeetingActivity;
    }

    @Override
    public final void run() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }
}
