/*
 * Holds keyword autocomplete results as four nullable Item lists, one per category: live, column,
 * anchor and speaker. The companion codes 1 to 4 are the itemType values noted on Item, and the
 * ILiveSearchEntity wrappers reuse them.
 */
package com.selmetix.midavex.live.search.association.data

import com.selmetix.midavex.network.IData

class SearchAuto: IData {

    companion object {
        
        const val TYPE_LIVE = 1
        const val TYPE_COLUMN = 2
        const val TYPE_ANCHOR = 3
        const val TYPE_SPEAKER = 4
        
    }
    
    /**
     * 关键字联想-直播列表
     */
    var liveAutoCompleteList: List<Item>? = null

    /**
     * 关键字联想-专栏列表
     */
    var columnAutoCompleteList: List<Item>? = null

    /**
     * 关键字联想-主持人列表
     */
    var anchorAutoCompleteList: List<Item>? = null

    /**
     * 关键字联想-嘉宾列表
     */
    var speakerAutoCompleteList: List<Item>? = null

    class Item : IData {
        /**
         * 直播id
         */
        var itemId = 0


        /**
         * 标题
         */
        var itemName = ""

        /**
         * 类型  1 直播，2 专栏  3 主持人 4嘉宾
         */
        var itemType = 0

        /**
         * Prints only the id and name, for example itemId:7,itemName:abc; itemType is left out.
         */
        override fun toString(): String {
            return StringBuilder().append("itemId:").append(itemId).append(",itemName:").append(itemName).toString()
        }
    }
}
