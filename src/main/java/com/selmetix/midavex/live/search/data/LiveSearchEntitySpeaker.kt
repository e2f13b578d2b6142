/*
 * Wraps analyst data as a search result of category SearchAuto.TYPE_SPEAKER (4), exposed read-only
 * through data.
 */
package com.selmetix.midavex.live.search.data

import com.selmetix.midavex.live.analyst.api.data.AnalystBean
import com.selmetix.midavex.live.search.association.data.SearchAuto

class LiveSearchEntitySpeaker(private val speaker: AnalystBean) :
    ILiveSearchEntity {

    val data: AnalystBean
        get() = speaker

    override fun type(): Int = SearchAuto.TYPE_SPEAKER

}
