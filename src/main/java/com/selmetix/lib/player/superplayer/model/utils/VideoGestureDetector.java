/*
 * Looks up, from a Context, the handles that a video gesture handler would adjust: the system
 * AudioManager and, for an Activity, its Window and that window's layout parameters, all exposed
 * as public fields.
 */
package com.selmetix.lib.player.superplayer.model.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class VideoGestureDetector {
    public AudioManager audioManager;
    public Window window;
    public WindowManager.LayoutParams windowLayoutParams;

    public VideoGestureDetector(@NonNull Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // window and windowLayoutParams stay null unless the context is an Activity, so callers
        // must check them before use.
        if (context instanceof Activity) {
            window = ((Activity) context).getWindow();
            windowLayoutParams = window.getAttributes();
            float originBrightness = windowLayoutParams.screenBrightness;
        }
        context.getContentResolver();
    }


}
