/*
 * Maps a LinkData to its windCode so it can be used wherever a LinkData-to-text function is
 * expected.
 */
package com.selmetix.midavex.live.detail

import com.selmetix.lib.active.weldatec.data.LinkData

internal object WindCodeTransform : (LinkData) -> CharSequence {
    override fun invoke(link: LinkData): CharSequence {
        return link.windCode
    }
}
