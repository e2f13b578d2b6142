/*
 * Reporter that moves record results back onto the activity's UI thread. A status report schedules
 * an ActivityReloadTask, and a list report schedules a SourceCallbackTask with the data, the item
 * callback and this reporter.
 */
package app.live.cache.list.listeners

import app.callback.Reporter
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity
import com.selmetix.midavex.live.room.api.data.RecordInfo

class LiveCacheListCallback(
    private val activity: LiveCacheListActivity,
    private val callback: (RecordInfo) -> Unit
) : Reporter<RecordInfo> {
    /**
     * The code and message are not read, so any status report triggers the same reload.
     */
    override fun onStatus(code: Int, msg: String) {
        activity.runOnUiThread(ActivityReloadTask(activity))
    }

    override fun onList(data: List<RecordInfo?>?) {
        activity.runOnUiThread(SourceCallbackTask(activity, data, callback, this))
    }
}
