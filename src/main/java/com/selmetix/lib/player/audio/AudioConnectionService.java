/*
 * Declares an empty telecom ConnectionService subclass that is available only on Android O and
 * later.
 */
package com.selmetix.lib.player.audio;

import android.os.Build;
import android.telecom.ConnectionService;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.O)
public class AudioConnectionService extends ConnectionService {
}
