/*
 * Renders a speaker's info as text by converting its speakerId with toString.
 */
package com.selmetix.midavex.live.detail

import com.selmetix.midavex.live.room.api.data.RoomMeta

internal object SpeakerIdText : (RoomMeta.SpeakerInfo) -> CharSequence {
    override fun invoke(info: RoomMeta.SpeakerInfo): CharSequence {
        return info.speakerId.toString()
    }
}
