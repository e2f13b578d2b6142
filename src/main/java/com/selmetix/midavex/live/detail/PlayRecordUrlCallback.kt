/*
 * On success, plays the RecordInfo's download URL in the given player. On failure, shows the error
 * message in a short toast.
 */
package com.selmetix.midavex.live.detail

import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.room.api.data.RecordInfo
import rtc.meeting.Callback2

class PlayRecordUrlCallback(private val player: W3CPlayerView) : Callback2<Any?> {
    override fun onSuccess(data: Any?) {
        // A null or non-RecordInfo payload makes this cast throw.
        val info = data as RecordInfo
        player.playUrl(info.downloadUrl)
    }

    override fun onError(tag: String, errCode: Int, errMsg: String) {
        PUIToast.showShortToast(errMsg)
    }
}
