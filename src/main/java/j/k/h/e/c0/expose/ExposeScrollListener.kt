package j.k.h.e.c0.expose

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.PendingTaskCache
import app.cache.ReportPayload
import app.log.LogFacade

class ExposeScrollListener : RecyclerView.OnScrollListener() {

    var tag = ""
    var scrollOffset = 0
    val exposeViews: MutableMap<ReportPayload, View> = mutableMapOf()
    /** The recommendation list and the live it was recommended for, as the exposure reports name them. */
    var recommendId = ""
    var relatedItemId = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        LogFacade.errorWithTag("LiveDetailRecommendExposeHandler","expose onScrolled")
        // Every scroll event re-checks each tracked view: enough height on screen enqueues its
        // payload, otherwise a pending task with that payload's id is cancelled.
        exposeViews.forEach {     view ->
            val exposeView = view.value
            var shouldExposeView = false
            val rect = android.graphics.Rect()
            // counts as exposed when at least 67% of the view's height is on screen
            shouldExposeView = exposeView.getGlobalVisibleRect(rect) &&
                    rect.height() >= exposeView.measuredHeight * 0.67f
            if (shouldExposeView){
                PendingTaskCache.enqueue(view.key)
            }else{
                PendingTaskCache.cancel(view.key.id)
            }
        }
    }
}
