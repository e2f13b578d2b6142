/*
 * Used as a (RecordInfo) -> Unit callback: it passes the record's downloadUrlV2 to the activity's
 * cache loader as the new source for the bound media.
 */
package com.selmetix.midavex.live.cache.list

import com.selmetix.midavex.live.cache.LiveMedia
import com.selmetix.midavex.live.room.api.data.RecordInfo

class PrepareResumeDownloadCallback(
    private val activity: LiveCacheListActivity,
    private val media: LiveMedia
): Function1<RecordInfo, Unit> {

    override fun invoke(recordInfo: RecordInfo) {
        activity.cacheHelper.changeSource(media, recordInfo.downloadUrlV2)
    }
}
