package live.room.subtitle.listener

import com.selmetix.midavex.live.subtitle.api.data.SubtitleSearchResultItem

// 字幕搜索页交互回调：打开搜索页、选中搜索结果
interface SearchPageCallback {
    fun openSearchPage()
    /**
     * Receives the item the user picked from the subtitle search results.
     */
    fun onSearchResultSelected(subtitleSearchResultItem: SubtitleSearchResultItem)

    /** The search's bottom bar was dismissed. */
    fun onSearchDismissed()
}
