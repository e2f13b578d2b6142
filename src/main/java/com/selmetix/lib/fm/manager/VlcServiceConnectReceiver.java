/*
 * Broadcast receiver whose onReceive ignores every intent it receives.
 */
package com.selmetix.lib.fm.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VlcServiceConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
