/*
 * Turns a room category into display text by converting its name with toString.
 */
package com.selmetix.midavex.live.detail

import com.selmetix.midavex.live.room.api.data.RoomMeta

internal object CategoryNameText : (RoomMeta.Category) -> CharSequence {
    override fun invoke(category: RoomMeta.Category): CharSequence {
        return category.name.toString()
    }
}
