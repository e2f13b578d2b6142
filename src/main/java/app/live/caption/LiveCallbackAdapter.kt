/*
 * Bridges Reporter results for RecordInfo to a Callback2: status errors and record lists are each
 * wrapped in a task and handed to liveHandle.host's runOnUiThread, and those tasks carry
 * resultCallback.
 */
package app.live.caption

import app.callback.Reporter
import com.selmetix.midavex.live.detail.CommonLiveHandle
import com.selmetix.midavex.live.room.api.data.RecordInfo
import rtc.meeting.Callback2

internal class LiveCallbackAdapter(
    val liveHandle: CommonLiveHandle,
    val resultCallback: Callback2<RecordInfo>
) : Reporter<RecordInfo> {

    override fun onStatus(errorCode: Int, errorMsg: String?) {
        liveHandle.host.runOnUiThread(ErrorNotifyTask(resultCallback, errorCode, errorMsg))
    }

    override fun onList(modules: List<RecordInfo>) {
        liveHandle.host.runOnUiThread(PlaybackListTask(liveHandle, modules, resultCallback))
    }
}
