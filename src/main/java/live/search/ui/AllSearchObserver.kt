/*
 * Handles the combined search response: a non-zero code shows the server message as a toast.
 * Otherwise each non-null page of anchors, columns, speakers and lives goes into the matching view
 * model LiveData, and isEmptyResult is set from their totalSize values.
 */
package live.search.ui

import app.base.thread.ErrorSubscriber
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.search.data.LiveSearchAll
import rtc.api.netservice.ResponseBody

class AllSearchObserver(val viewModel: SearchViewModel) : ErrorSubscriber<Any>() {
    override fun onNext(o: Any) {
        o as ResponseBody<*>
        if (o.code != 0) {
            PUIToast.showShortToast(o.msg)
            return
        }
        // Null data leaves every page and isEmptyResult unchanged.
        o.data?.let { data ->
            var anchorsEmpty = true
            var columnsEmpty = true
            var livesEmpty = true
            var speakersEmpty = true
            data as LiveSearchAll
            data.anchorPage?.let {
                viewModel.anchorPage.value = it
                if (it.totalSize != 0) {
                    anchorsEmpty = false
                }
            }
            data.columnPage?.let {
                viewModel.columnPage.value = it
                if (it.totalSize != 0) {
                    columnsEmpty = false
                }
            }
            data.speakerPage?.let {
                viewModel.speakerPage.value = it
                if (it.totalSize != 0) {
                    speakersEmpty = false
                }
            }
            data.livePage?.let {
                viewModel.livePage.value = it
                if (it.totalSize != 0) {
                    livesEmpty = false
                }
            }
            // true only when every page came back empty
            viewModel.isEmptyResult.value = anchorsEmpty && columnsEmpty && livesEmpty && speakersEmpty
        }
    }
}
