/*
 * Callbacks for room info with a result code, video and mic toggles, readiness, reset and close.
 */
package app.live.caption

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo

interface LiveRoomListener {
    fun onRoomInfo(code: Int, roomInfo: LiveRoomInfo?)

    fun onVideoChanged(enable: Boolean)

    fun onMicChanged(isOpen: Boolean)

    fun onReady()

    fun onStateReset()

    fun onClosed()
}
