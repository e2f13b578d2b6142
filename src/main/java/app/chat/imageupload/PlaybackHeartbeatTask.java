/*
 * Sends one playback heartbeat and schedules the next one. While the owning case is running, it
 * posts a JSON form body to the live playback heartbeat endpoint. HeartbeatErrorCallback handles
 * the response. The task then reposts itself after 300000 ms (five minutes). Once onDestroy clears
 * mKeepRunning, the next run returns without posting, and the cycle ends.
 */
package app.chat.imageupload;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogFacade;
import app.media.MediaHelper;
import app.site.config.SiteConfig;
import midavex.api.RoomUtils;
import rtc.api.data.RoomInfo;

public final class PlaybackHeartbeatTask implements Runnable {
    public final KeepOnlineCase keepOnlineCase;

    public PlaybackHeartbeatTask(KeepOnlineCase keepOnlineCase) {
        this.keepOnlineCase = keepOnlineCase;
    }

    @Override
    public final void run() {
        LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase mPlaybackLiveTask");
        // Returning before the repost below is what ends the cycle.
        if (!keepOnlineCase.mKeepRunning) {
            LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase end");
            return;
        }
        RoomInfo roomInfo = keepOnlineCase.mRoomHolder.getRoomInfo();
        String flagId = keepOnlineCase.mFlagId;
        HeartbeatErrorCallback heartbeatErrorCallback = new HeartbeatErrorCallback(keepOnlineCase);
        try {
            JSONObject body = new JSONObject();
            body.put("deviceType", RoomUtils.getClientType());
            body.put("flagId", flagId);
            // liveId is the room's rtcRoomId, read from the room view at each run.
            body.put("liveId", roomInfo.rtcRoomId);
            RoomUtils.getChannelName();
            if (!TextUtils.isEmpty("")) {
                RoomUtils.getChannelName();
                body.put("appid", "");
            }
            MediaHelper.postForm(heartbeatErrorCallback, SiteConfig.getApiUrl("/heartbeat/livePlaybackHeartbeat"), body.toString());
        } catch (JSONException e) {
            // A JSON failure is only printed; control falls through, so the heartbeat is still
            // rescheduled.
            e.printStackTrace();
        }
        // Rescheduled whatever the response is; on status 500100 or 500101, HeartbeatErrorCallback
        // can replace this post with a 30-second retry.
        keepOnlineCase.repostDelayed(keepOnlineCase.mPlaybackHeartbeatTask, 300000);
    }
}
