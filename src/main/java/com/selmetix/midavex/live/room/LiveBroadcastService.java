/*
 * Started-only foreground service that keeps a live session going with an ongoing notification.
 * onCreate goes foreground at once with a bare notification and initialises the shared TRTCCloud
 * instance. Each onStartCommand replaces that notification under the same id 1 with one carrying
 * the title, an icon and a tap action that reopens the live detail screen for the given liveId. A
 * null start intent stops the service.
 */
package com.selmetix.midavex.live.room;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.room.api.data.JoinLiveInfo;

import app.service.ForegroundServiceController;
import app.live.nav.StringResources;

public class LiveBroadcastService extends Service {

    public LiveBroadcastService(){
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * On API 26+ a channel must exist before a notification can be posted on it, and creating it
     * again with the same id is allowed. Older versions skip this and just get the id back, which
     * NotificationCompat ignores there.
     */
    public final String createChannel()
    {
        String NOTIFICATION_CHANNEL_ID = "com.selmetix.android.rtc_LiveBroadcastService";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Create the NotificationChannel, but only on API 26+
            CharSequence name = getPackageName();
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            //Register the channel with the system
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        return NOTIFICATION_CHANNEL_ID;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String channelID = this.createChannel();
        Notification notification =
                new NotificationCompat.Builder(this,channelID)
                        .build();
        // Going foreground in onCreate happens before any start intent is handled. This meets the
        // system deadline if the service was started with startForegroundService.
        startForeground(1, notification);
        TRTCCloud.sharedInstance(this);
        mediaKeeper.onServiceDestroy(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static ForegroundServiceController mediaKeeper  = new ForegroundServiceController(MediaPlayerService.class);
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent,flags,startId);
        // A null intent arrives when the system restarts the service under START_STICKY with no
        // pending start. The service then stops itself rather than show a notification with no
        // liveId.
        if (intent != null) {
            String channelID = this.createChannel();
            int liveId = intent.getIntExtra("liveId", 0);
            Intent activityIntent = new Intent(this, W3CLiveDetailActivity.class);
            JoinLiveInfo info = new JoinLiveInfo();
            info.liveId = liveId;
            activityIntent.putExtra("JOIN",  info);
            activityIntent.putExtra("liveId",liveId);
            // Needed because the activity is launched from a service rather than from an activity.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent detailIntent;
            // From API 31 a PendingIntent must state its mutability. FLAG_UPDATE_CURRENT with
            // request code 0 lets each start overwrite the extras, so a tap opens the latest
            // liveId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                detailIntent = PendingIntent.getActivity(this, 0, activityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                detailIntent = PendingIntent.getActivity(this, 0, activityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            int icon = getResources().getIdentifier("notification_logo", "drawable", getPackageName());
            // getIdentifier returns 0 when no notification_logo drawable exists. In that case the
            // application logo is used, and the application icon when no logo is set.
            if (0 == icon) {
                ApplicationInfo applicationInfo = getApplicationInfo();

                icon = applicationInfo.logo;
                if (icon <= 0) {
                    icon = applicationInfo.icon;
                }
            }
            String title=intent.getStringExtra("liveTitle");
            if(TextUtils.isEmpty(title)){
                title=getString(StringResources.lib_live_notification_title);
            }
            Notification notification =
                    new NotificationCompat.Builder(this,channelID).setSmallIcon(icon)
                            .setContentTitle(title).setContentIntent(detailIntent).build();
            // Keeps the user from swiping the ongoing notification away.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            startForeground(1,notification);
        }else{
            stopSelf();
        }
        return START_STICKY;
    }
}
