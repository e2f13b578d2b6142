/*
 * Keeps a meeting visible to the system as a foreground service. onStartCommand reads an EnterInfo
 * from the "JOIN" extra, creates a minimum-importance channel on API 26 and later, and posts a
 * non-clearable notification titled info.title. Tapping it reopens RtcMeetingActivity with the
 * same EnterInfo. The static isRunning flag is true from onCreate until onDestroy, which also puts
 * audio back to MODE_NORMAL; stop() triggers that teardown.
 */
package com.selmetix.midavex.meeting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.active.data.EnterInfo;

/**
 * 会议前台服务，只负责保活
 */
public class MeetingService extends Service {
  /**
   * Static, so callers can check it without binding; it is only true between onCreate and
   * onDestroy.
   */
  public static boolean isRunning;

  public static void stop(Context context) {
    context.stopService(new Intent(context, MeetingService.class));
  }

  @Override
  public void onCreate() {
    super.onCreate();
    TRTCCloud.sharedInstance(this);
    isRunning = true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // 恢复为普通音频模式
    AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    if (am != null) {
      am.setMode(AudioManager.MODE_NORMAL);
    }
    isRunning = false;
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    // With START_STICKY the system restarts a killed service with a null intent; then, as with a
    // missing extra, no notification is posted.
    if (null == intent) {
      return START_STICKY;
    }
    EnterInfo info = intent.getParcelableExtra("JOIN");
    if (null == info) {
      return START_STICKY;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel chan = new NotificationChannel(
          "com.selmetix.android.rtc_MeetingService", getPackageName(), NotificationManager.IMPORTANCE_MIN);
      chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      NotificationManager manager = (NotificationManager) getSystemService(
          Context.NOTIFICATION_SERVICE);
      manager.createNotificationChannel(chan);
    }
    Intent iTent = new Intent(this, RtcMeetingActivity.class);
    iTent.putExtra("JOIN", info);
    iTent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PendingIntent pi;
    // From API 31 a PendingIntent must declare mutability. Request code 0 with FLAG_UPDATE_CURRENT
    // makes each start overwrite the extras of one shared intent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      pi = PendingIntent.getActivity(this, 0, iTent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    } else {
      pi = PendingIntent.getActivity(this, 0, iTent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    int icon = getResources().getIdentifier("notification_logo",
        "drawable", getPackageName());
    // getIdentifier returns 0 when no drawable named notification_logo exists; the app logo is
    // then used, or the app icon if logo is 0.
    if (icon == 0) {
      final ApplicationInfo appInfo = getApplicationInfo();
      icon = appInfo.logo > 0 ? appInfo.logo : appInfo.icon;
    }
    Notification notification = new NotificationCompat.Builder(this, "com.selmetix.android.rtc_MeetingService")
        .setContentTitle(info.title)
        .setSmallIcon(icon)
        .setContentIntent(pi)
        .build();
    notification.flags |= Notification.FLAG_NO_CLEAR;
    // Notification id 1 is fixed, so a later start replaces this notification instead of adding
    // one.
    startForeground(1, notification);
    return START_STICKY;
  }
}
