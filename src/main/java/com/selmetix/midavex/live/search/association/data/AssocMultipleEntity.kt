/*
 * Wraps either a section header or an IData item for a sectioned list, tagging each with one of
 * the integer type codes below; the header defaults to an empty string.
 */
package com.selmetix.midavex.live.search.association.data

import com.selmetix.lib.pui.chad.entity.SectionEntity
import com.selmetix.midavex.network.IData

class AssocMultipleEntity(
    val mType: Int,
    isHeader: Boolean = false,
    header: String = "",
    data: IData?) : SectionEntity<IData?>(isHeader, header, data) {

    companion object {

        const val TYPE_ENTITY_HEAD = 1
        const val TYPE_ENTITY_LIVE = 2
        const val TYPE_ENTITY_COLUMN = 3
        const val TYPE_ENTITY_ANCHOR = 4
        const val TYPE_ENTITY_SPEAKER = 5

    }

}
