/*
 * Returns a new, empty ArrayMap from String keys to RtcTipsDialog on every call.
 */
package com.selmetix.midavex.live.detail

import androidx.collection.ArrayMap
import com.selmetix.lib.pui.dialog.RtcTipsDialog

internal object DialogCacheMapFactory : () -> ArrayMap<String, RtcTipsDialog> {
    override fun invoke(): ArrayMap<String, RtcTipsDialog> {
        return ArrayMap()
    }
}
