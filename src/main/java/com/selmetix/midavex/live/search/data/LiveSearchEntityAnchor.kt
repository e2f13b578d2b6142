/*
 * Wraps anchor data as a search result of category SearchAuto.TYPE_ANCHOR (3).
 */
package com.selmetix.midavex.live.search.data

import com.selmetix.midavex.live.anchor.api.data.AnchorData
import com.selmetix.midavex.live.search.association.data.SearchAuto

class LiveSearchEntityAnchor(val data: AnchorData) : ILiveSearchEntity {

    override fun type(): Int = SearchAuto.TYPE_ANCHOR

}
