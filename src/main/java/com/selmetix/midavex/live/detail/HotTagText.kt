/*
 * Maps a hot tag to display text, returning its tag unchanged.
 */
package com.selmetix.midavex.live.detail

import com.selmetix.midavex.live.api.data.LiveHotTag

internal object HotTagText : (LiveHotTag) -> CharSequence {
    override fun invoke(hotTag: LiveHotTag): CharSequence {
        return hotTag.tag
    }
}
