/*
 * A search-result item that reports its category as an integer code.
 */
package com.selmetix.midavex.live.search.data

import com.selmetix.midavex.network.IData

interface ILiveSearchEntity : IData {

    fun type() : Int

}
