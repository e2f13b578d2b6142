/*
 * Foreground service that keeps media playback running in the background. Static helpers start and
 * stop it through a shared ForegroundServiceController, with an intent that carries liveId, from
 * and extras. Static fields hold the current player, the notification text and the last command's
 * source, shared between callers and the service. Each start command rebuilds the ongoing
 * notification, whose tap target depends on "from". For sources 0 and 5 it also starts a 5-second
 * interval that runs ProgressMonitorTask on the main thread to save the playback position.
 * onDestroy resets the static state and stops the monitor.
 */
package com.selmetix.lib.active.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.flowable.FlowableInterval;

import app.common.CommonUtils;
import app.dispatch.NavigatorProvider;
import app.service.ForegroundServiceController;
import app.player.core.PlayerController;
import app.player.core.PlayerMarker;
import app.player.core.superplayer.SuperPlayerImpl;
import app.calendar.DelayedTaskQueue;
import app.calendar.DisposableManager;
import app.calendar.RunnableQueueConsumer;
import app.log.LogFacade;
import app.store.local.progress.PlayProgressStore;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//多媒体播放，后台运行保活
public class MediaPlayerService extends Service {
    public final static ForegroundServiceController foregroundController = new ForegroundServiceController(MediaPlayerService.class);
    /**
     * Callers set these before starting. They are read each time onStartCommand builds the
     * notification, and the title is also stored with the saved progress.
     */
    public static String notificationTitle = "";
    public static String notificationText = "";
    /**
     * -1 means no start command has arrived since the last onDestroy.
     */
    public static int lastFrom = -1;
    public static int lastLiveId = -1;
    /**
     * Every use casts this to PlayerController, and its player to SuperPlayerImpl.
     */
    public static PlayerMarker mediaPlayer;
    /**
     * Created in onCreate, so it is null before the service is created.
     */
    public ProgressMonitorTask progressMonitor;

    public MediaPlayerService() {

    }

    /**
     * Ticks every 5 seconds. On each tick the tasks list is handed to RunnableQueueConsumer.
     */
    public final DelayedTaskQueue progressTimer = new DelayedTaskQueue(5, TimeUnit.SECONDS);

    public static void startPlayback(Context context, int roomId, int from, Bundle extras) {
        Intent intent = buildIntent(context);
        intent.putExtra("liveId", roomId);
        intent.putExtra("from", from);
        intent.putExtra("extras", extras);
        foregroundController.startForeground(context, intent);
    }

    /**
     * Pauses the player first if it is playing. Any exception, such as a failed cast, is swallowed
     * so that the stop request is still sent.
     */
    public static void stopPlayback(Context context) {
        try {
            if (mediaPlayer != null && ((PlayerController) mediaPlayer).isPlaying()) {
                ((PlayerController) mediaPlayer).pause();
            }
        } catch (Exception e) {
            // ignored
        }

        foregroundController.stop(context, buildIntent(context));
    }

    /**
     * Unlike stopPlayback, this leaves the player running.
     */
    public static void stopService(Context context) {
        foregroundController.stop(context, buildIntent(context));
    }

    /**
     * Start and stop build the same intent, so both address this one service.
     */
    public static Intent buildIntent(Context context){
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction("android.intent.action.RESPOND_VIA_MESSAGE");
        return intent;
    }

    /**
     * Only a different, non-null previous player is cleaned up: it is paused, released and has its
     * listeners cleared. If cleanup throws, the trace is printed and the new player is stored
     * anyway. Passing null releases the old player and leaves the field null.
     */
    public static void setMediaPlayer(PlayerMarker mediaPlayer) {
        final String TAG = "MediaPlayerService";
        if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer != mediaPlayer) {
            LogFacade.errorWithTag(TAG, "setMediaPlayer isPlaying:"
                    + ((PlayerController) MediaPlayerService.mediaPlayer).isPlaying());
            try {
                if (((PlayerController) MediaPlayerService.mediaPlayer).isPlaying()) {
                    ((PlayerController) MediaPlayerService.mediaPlayer).pause();
                }

                PlayerController controller = (PlayerController) MediaPlayerService.mediaPlayer;
                ((SuperPlayerImpl) controller.player).release(true);
                ((SuperPlayerImpl) controller.player).listeners.clear();

                MediaPlayerService.mediaPlayer = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MediaPlayerService.mediaPlayer = mediaPlayer;
    }

    /**
     * Runs only on API 26 and above. The channel is built at MIN, raised to LOW before it is
     * registered, and its id must match the builder ids used below.
     */
    public final void createNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "com.selmetix.android.rtc.MediaPlayerService";
            String name = "com.selmetix.android.rtc";
            NotificationChannel channel = new NotificationChannel(id, name,
                    NotificationManager.IMPORTANCE_MIN);
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Saves the current position for liveId. It does nothing when liveId is 0, when there is no
     * player, or when the position is 0.
     */
    public class ProgressMonitorTask implements Runnable {

        public int liveId;

        @Override public void run() {
            if (liveId==0){
                return;
            }
            if (mediaPlayer != null) {
                final long progress = ((SuperPlayerImpl) ((PlayerController) mediaPlayer).player).getPosition();
                if (progress == 0) {
                    return;
                }

                LogFacade.warn("MediaPlayerService MonitorTask progress: " + progress);
                // Positions above Integer.MAX_VALUE are clamped. For example, 3000000000 is saved
                // as 2147483647.
                PlayProgressStore.saveProgress(MediaPlayerService.this, progress > Integer.MAX_VALUE ?
                        Integer.MAX_VALUE :
                        progress, liveId, notificationTitle);
            }
        }
    }

    /**
     * Removes the task and cancels the interval registered under the progressTimer key. Both the
     * task and the timer stay reusable for the next start.
     */
    public final void stopProgressMonitor() {
        LogFacade.debugWithTag("MediaPlayerService", "stopProgressMonitor");
        progressTimer.tasks.remove(progressMonitor);
        DisposableManager.INSTANCE.cancel(progressTimer);
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable @Override public IBinder onBind(Intent intent) {
        LogFacade.errorWithTag("MediaPlayerService", "onBind");
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
        LogFacade.errorWithTag("MediaPlayerService", "onCreate");

        // The task is added to the queue here, and again by onStartCommand after a stop.
        progressMonitor = new ProgressMonitorTask();
        progressTimer.tasks.add(progressMonitor);
        createNotificationChannel();
        Notification notification = new NotificationCompat.Builder(this,
                "com.selmetix.android.rtc.MediaPlayerService").build();
        // Enters the foreground right away with a bare notification. onStartCommand later replaces
        // it, because it uses the same id 1.
        startForeground(1, notification);

        foregroundController.onServiceDestroy(this);
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        LogFacade.errorWithTag("MediaPlayerService", "onStartCommand flags：" + flags);
        LogFacade.errorWithTag("MediaPlayerService", intent + "");

        // Under START_STICKY the system can restart the service with a null intent. Then liveId
        // and from are both 0. Case 3 reads the intent directly, and it can only be reached when
        // the intent is non-null.
        int liveId = intent == null ? 0 : intent.getIntExtra("liveId", 0);
        lastLiveId = liveId;

        int from = intent == null ? 0 : intent.getIntExtra("from", 0);
        lastFrom = from;

        Intent entryIntent = null;
        switch (from) {
            case 0:
                entryIntent = NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                        .createLiveDetailIntent(this, liveId);
                break;
            case 4:
            case 5:
                entryIntent = NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                        .createLiveCacheListIntent(this, liveId);
                break;
            case 1:
                entryIntent = NavigatorProvider.InstanceHolder.instance.getAuxNavigator().createFmIntent(this);
                break;
            case 3:
                Bundle extras = intent.getBundleExtra("extras");
                String fileId = "";
                int leadId = 0;
                int channelId = 0;
                if (extras != null) {
                    fileId = extras.getString("fileId", "");
                    leadId = extras.getInt("relationId", 0);
                    channelId = extras.getInt("relationType", 0);
                }
                entryIntent = NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                        .createBoxMediaIntent(this, liveId, leadId, channelId, fileId);
                break;
            default:
                break;
        }

        // Looks up a drawable named notification_logo. If there is none (0), it uses the app logo,
        // or the app icon when no logo is set.
        int icon = getResources().getIdentifier("notification_logo", "drawable", getPackageName());

        if (icon == 0) {
            ApplicationInfo appInfo = getApplicationInfo();
            icon = appInfo.logo > 0 ? appInfo.logo : appInfo.icon;
        }

        createNotificationChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                "com.selmetix.android.rtc.MediaPlayerService").setSmallIcon(icon)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText);

        if (entryIntent != null) {
            // API 31 and above require a mutability flag on a PendingIntent. Request code 0 with
            // FLAG_UPDATE_CURRENT makes later commands replace the extras of the same
            // PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setContentIntent(
                        PendingIntent.getActivity(this, 0, entryIntent, PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE));
            } else {
                builder.setContentIntent(
                        PendingIntent.getActivity(this, 0, entryIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification from being swiped away while playback runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(1, notification);
        // Sources 4 and 5 also post the same notification through NotificationManagerCompat, under
        // id 1.
        if (from == 4 || from == 5){
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(
                    MediaPlayerService.this);
            notificationManagerCompat.notify(1, notification);
        }

        // Sources 0 and 5 report playback progress periodically
        if (from == 0 || from == 5) {
            progressMonitor.liveId = liveId;
            // Removing the task before adding it keeps exactly one copy in the queue across
            // repeated start commands.
            progressTimer.tasks.remove(progressMonitor);
            progressTimer.tasks.add(progressMonitor);
            LogFacade.debugWithTag("MediaPlayerService", "startProgressMonitor");
            // Cancelling the previous interval first keeps repeated commands from stacking timers.
            DisposableManager.INSTANCE.cancel(progressTimer);
            Objects.requireNonNull(progressTimer.timeUnit, "unit is null");
            Objects.requireNonNull(Schedulers.computation(), "scheduler is null");
            // The initial delay and the period are both the timer period, with negatives clamped
            // to 0. The first save therefore happens about 5 seconds after the start. Ticks are
            // delivered on the main thread.
            Disposable disposable = new FlowableInterval(Math.max(0L, progressTimer.period),
                    Math.max(0L, progressTimer.period), progressTimer.timeUnit, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new RunnableQueueConsumer(progressTimer))
                    .subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
            CommonUtils.addDisposable(disposable, progressTimer);
        } else {
            // Setting liveId to 0 makes any run still queued return early before the monitor is
            // stopped.
            progressMonitor.liveId = 0;
            stopProgressMonitor();
        }

        foregroundController.onServiceDestroy(this);

        return START_STICKY;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Clears the shared static state, so the next start begins from the -1 defaults with no
        // player.
        mediaPlayer = null;
        lastFrom = -1;
        lastLiveId = -1;
        stopProgressMonitor();
        LogFacade.errorWithTag("MediaPlayerService", "onDestroy");
    }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogFacade.errorWithTag("MediaPlayerService", "onTrimMemory level:" + level);
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        LogFacade.errorWithTag("MediaPlayerService", "onLowMemory");
    }
}
