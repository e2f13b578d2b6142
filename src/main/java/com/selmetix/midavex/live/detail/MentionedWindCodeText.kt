/*
 * Supplies display text for a mentioned data item: its windCode field, returned as is.
 */
package com.selmetix.midavex.live.detail

import com.selmetix.midavex.live.chartform.api.data.LiveMentionedDataEntityItem

internal object MentionedWindCodeText : (LiveMentionedDataEntityItem) -> CharSequence {
    override fun invoke(item: LiveMentionedDataEntityItem): CharSequence {
        return item.windCode
    }
}
