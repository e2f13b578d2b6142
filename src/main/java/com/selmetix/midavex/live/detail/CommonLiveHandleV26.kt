/*
 * Hands a live room off from its host activity to a separate picture-in-picture activity on API 26
 * and later. setControls checks the picture-in-picture permission first. If it is granted, the
 * player is cached in PlayerCache under the live id, LiveRoomPipActivity is started with the
 * room's id, title, live flag and poster, and the host closes. inPipMode is shared state:
 * setMicEnabled writes it, and isLiveStarted returns it.
 */
package com.selmetix.midavex.live.detail

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.midavex.live.pip.LiveRoomPipActivity

import app.model.PipSettingsClickListener
import app.res.StringResourceIds
import live.pip.action.PlayerCache
import app.common.CommonUtils
@RequiresApi(Build.VERSION_CODES.O)
class CommonLiveHandleV26(host: AppCompatActivity): CommonLiveHandle(host) {

    val mPictureInPictureParamsBuilder by lazy {
        PictureInPictureParams.Builder()
    }

    var inPipMode = false

    override fun setMicEnabled(enabled: Boolean) {
        inPipMode = enabled
    }
    override fun isLiveStarted() = inPipMode

    override fun setControls(isLive: Boolean, flag: Boolean) {
        // Without permission the method returns right after the dialog, so playback is not paused
        // and no activity starts.
        if (!CommonUtils.hasPipPermission(host)) {
            host.let { host ->
                val title = host.getString(StringResourceIds.rtc_tips)
                val message = host.getString(StringResourceIds.pip_permission_tips)
                val positiveText = host.getString(StringResourceIds.pip_tip_go_open)
                val negativeText = host.getString(StringResourceIds.rtc_cancel)
                // Only show the permission dialog while the activity is still alive
                if (!host.isFinishing && !host.isDestroyed) {
                    DialogFactory.showMessageDialog(
                        host, title,
                        message,
                        positiveText,
                        PipSettingsClickListener(host),
                        negativeText, null
                    )
                }
            }
            return
        }
        if (isPlaying()) {
            setAudio(false)
        }
        // With no player, nothing is cached or launched and the host stays open.
        player?.let { player ->
            getRoomInfo()?.liveMeta?.liveInfo?.let { liveInfo ->
                PlayerCache.playerViews.put(liveInfo.liveId, player)
                val context = host.applicationContext
                context.startActivity(Intent(context, LiveRoomPipActivity::class.java).apply {
                    putExtra("liveId", liveInfo.liveId)
                    putExtra("live_title", liveInfo.title)
                    putExtra("is_live", isLive)
                    putExtra("live_poster", liveInfo.iconId)
                    // The application context is not an Activity, so starting an activity from it
                    // needs the new-task flag.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                })
            }
            // This is reached even when the room has no liveInfo, so the host still closes without
            // launching a picture-in-picture activity.
            inPipMode = true
            host.finish()
            // Zero for both animations removes the transition of the finishing host.
            host.overridePendingTransition(0, 0)
        }
    
    }
}
