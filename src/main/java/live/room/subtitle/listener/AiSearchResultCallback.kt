/*
 * Receives the list of AI subtitle search hits and hides the loading indicator. It then publishes
 * the hits to the view model and asks the view model to rerun highlighting against the pending
 * subtitle.
 */
package live.room.subtitle.listener

import app.callback.Reporter
import app.paging.LoadingView
import com.selmetix.midavex.live.subtitle.api.data.AiSubtitleSearchResult
import com.selmetix.midavex.live.subtitle.api.data.SubtitleSearchResultItem

// AI 搜索结果回调：接收匹配结果并写入 AiSubtitleViewModel.aiSearchResult 命中列表
class AiSearchResultCallback(aiSubtitleFragment: LoadingView?, aiSubtitleViewModel: AiSubtitleViewModel) : Reporter<SubtitleSearchResultItem?> {
    private val viewModel: AiSubtitleViewModel
    private val view: LoadingView?

    init {
        viewModel = aiSubtitleViewModel
        view = aiSubtitleFragment
    }

    override fun onList(subtitleSearchResultItems: List<SubtitleSearchResultItem?>?) {
        view?.dismissLoading2()

        // A null list leaves the previous result and status untouched, although loading has
        // already been dismissed.
        if (subtitleSearchResultItems == null) {
            return
        }
        val result = AiSubtitleSearchResult.create(subtitleSearchResultItems)
        // -1 is the same idle status the view model starts with and reset posts.
        viewModel.searchStatus.postValue(-1)
        viewModel.aiSearchResult.postValue(result)

        // 执行搜索处理
        viewModel.searchSubtitles(subtitleSearchResultItems)
    }

}
