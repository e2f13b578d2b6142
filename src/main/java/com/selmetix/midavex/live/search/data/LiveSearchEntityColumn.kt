/*
 * Wraps a column detail as a search result of category SearchAuto.TYPE_COLUMN (2), exposed
 * read-only through data.
 */
package com.selmetix.midavex.live.search.data

import com.selmetix.midavex.live.column.api.data.ColumnDetailBean
import com.selmetix.midavex.live.search.association.data.SearchAuto

class LiveSearchEntityColumn(private val column: ColumnDetailBean) : ILiveSearchEntity {

    override fun type(): Int = SearchAuto.TYPE_COLUMN
    val data: ColumnDetailBean
        get() = column
}
