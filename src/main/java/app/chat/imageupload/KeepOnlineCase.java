/*
 * Keeps the user marked online in a live room by running three tasks on one main-thread Handler: a
 * start-live request, a broadcast heartbeat and a playback heartbeat. Room events start or restart
 * these tasks. The tasks read this object's shared fields: the handler, the room view, the flag id
 * and the running flag. onCreate must run before any room event, because mHandler is null until
 * then. onDestroy stops the cycle.
 */
package app.chat.imageupload;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import app.lifecycle.PlayerLifecycleHelper;
import app.lifecycle.PlayerLifecycleListener;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.live.roadshow.member.state.LiveRoomListener;
import j.k.h.e.o0.settings.AppConfig;
import app.log2.CollectionUtils2;
import rtc.api.command.ICommandMessage;
import rtc.api.data.RoomInfo;

public class KeepOnlineCase extends LiveRoomListener implements PlayerLifecycleListener {
    /**
     * Sent as flagId; taken from the process-wide AppConfig name, so every instance uses the same
     * id.
     */
    public String mFlagId;
    public Handler mHandler;
    public Runnable mHeartbeatTask = new BroadcastKeepOnlineTask(this);
    /**
     * PlaybackHeartbeatTask checks this and stops rescheduling itself once onDestroy clears it.
     */
    public boolean mKeepRunning = true;
    public LiveRoomView mRoomHolder;
    public Runnable mStartLiveTask = new KeepLiveTask(this);
    public Runnable mPlaybackHeartbeatTask = new PlaybackHeartbeatTask(this);

    @Override
    public void onEnterRoom() {
        // Entering the room starts keeping online: one request now and then every five minutes,
        // and the 30-second broadcasting poll.
        repostDelayed(this.mStartLiveTask, 0);
        repostDelayed(this.mHeartbeatTask, 30000);
    }

    @Override
    public void onExitRoom() {
    }

    /** The room is entered (RoomCallbackWrapper); a look-back (a replay with its records) beats now and every five minutes. */
    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        if (this.mRoomHolder.getLiveStatus().isLookBack()) {
            repostDelayed(this.mPlaybackHeartbeatTask, 0);
        }
    }

    public KeepOnlineCase(LiveRoomView liveRoomView) {
        this.mRoomHolder = liveRoomView;
        // Generated once as a random UUID; later instances reuse the stored value.
        if (AppConfig.Holder.INSTANCE.name == null) {
            AppConfig.Holder.INSTANCE.name = UUID.randomUUID().toString();
        }
        this.mFlagId = AppConfig.Holder.INSTANCE.name;
    }

    @Override
    public void onCreate() {
        // Posted tasks therefore run on the main thread; repostDelayed before this call would
        // throw a NullPointerException.
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        this.mKeepRunning = false;
        // A null token makes the Handler drop every pending callback and message, including all
        // three tasks.
        this.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        PlayerLifecycleHelper.handlePause(this);
    }

    @Override
    public void onClose() {
    }

    /**
     * Remove-then-post keeps at most one pending copy. For example, posting a task at 0 ms and
     * then at 30000 ms before it runs leaves only the 30000 ms post.
     */
    public final void repostDelayed(Runnable runnable, long delayMillis) {
        this.mHandler.removeCallbacks(runnable);
        this.mHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onKick(ICommandMessage message) {
        // On a kick, keepOnline is called once with no callback, and any pending start-live
        // request is cancelled.
        CollectionUtils2.keepOnline(this.mRoomHolder.getRoomInfo(), this.mFlagId, null);
        this.mHandler.removeCallbacks(mStartLiveTask);
    }

    @Override
    public void onAnyCommand(ICommandMessage message) {
        // A STARTLIVE command reports online at once and restarts the start-live cycle 300000 ms
        // (five minutes) later.
        if ("STARTLIVE".equals(message.getType())) {
            CollectionUtils2.keepOnline(this.mRoomHolder.getRoomInfo(), this.mFlagId, null);
            this.mHandler.removeCallbacks(mStartLiveTask);
            repostDelayed(this.mStartLiveTask, 300000);
        }
    }
}
