/*
 * Routes a broadcast to a page chosen by the int extra "from": 0 opens live detail, 4 the live
 * cache list, 1 the FM page and 2 joins a meeting by liveId. Any other value does nothing. Missing
 * extras default to 0.
 */
package com.selmetix.lib.active.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dispatch.NavigatorProvider;
import app.log.LogFacade;

public class BackgroundPlayReceiver extends BroadcastReceiver {

    public static final int DEFAULT_VALUE= 0;

    @Override public void onReceive(Context context, Intent intent) {
        int liveId = intent.getIntExtra("liveId", DEFAULT_VALUE);
        int from = intent.getIntExtra("from", DEFAULT_VALUE);
        LogFacade.error("BackgroundPlayReceiver onReceive" + intent + " liveId: " + liveId);
        // An intent with no "from" extra reads as 0, so it opens live detail for the given liveId.
        // Values 3 and 5 are ignored here.
        switch (from) {
            case 0:
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailFromOther(context, liveId);
                break;
            case 4:
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveCacheList(context, liveId);
                break;
            case 1:
                NavigatorProvider.InstanceHolder.instance.getAuxNavigator().startFmPage(context, "");
                break;
            case 2:
                NavigatorProvider.InstanceHolder.instance.getConferenceNavigator()
                        .joinMeetingById(context, liveId);
                break;
            default:
                break;
        }
    }
}
