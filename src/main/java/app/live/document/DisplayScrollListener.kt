/*
 * Keeps a vertical page list's controls in step with scrolling. Every scroll movement rewrites the
 * "page/total" label from the first visible row and posts a DocumentPageLayoutRunnable on that
 * label. Each time scrolling settles while the viewer is not following, the back icon is turned up
 * or down relative to the presented file's currentPage. The fragment and its views are read again
 * on each call, so the listener keeps no state besides the fragment.
 */
package app.live.document

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.R
import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment

class DisplayScrollListener(
    private val fragment: LiveDocumentDisplayFragment,
): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val fragment = fragment
        // Once scrolling stops while not following, point the back icon towards the current page
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            fragment.documentViewModel.isFollowing.value == false
        ) {
            val goback = fragment.view?.findViewById<LinearLayout>(R.id.auto_back)
            if (goback?.visibility == View.VISIBLE) {
                val currentFileId = fragment.documentCase?.currentFile?.fileId
                // The icon is only changed when this list shows the file that is currently
                // presented, since currentPage belongs to that file.
                if (currentFileId != null && currentFileId == fragment.fileId) {
                    val file = fragment.documentCase?.currentFile
                    if (file != null) {
                        val currentPage = file.currentPage
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        if (layoutManager != null) {
                            val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                            val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
                            // Rows and currentPage are zero-based. With currentPage 4, rows 5..7
                            // visible give up and rows 1..3 give down. Rows 4..6 leave the icon
                            // unchanged, because the first row never exceeds the last and at most
                            // one branch runs.
                            if (firstVisiblePos > currentPage) {
                                fragment.view?.findViewById<ImageView>(R.id.auto_back_icon)?.setImageResource(R.drawable.lib_live_ai_back_up)
                            }
                            if (lastVisiblePos < currentPage) {
                                fragment.view?.findViewById<ImageView>(R.id.auto_back_icon)?.setImageResource(R.drawable.lib_live_ai_back_down)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = rv.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // Positions are zero-based, so row 0 shows as 1. With no rows laid out,
            // findFirstVisibleItemPosition gives -1 and an empty adapter reads "0/0".
            val page = "${firstVisiblePosition + 1}/${fragment.adapter.itemCount}"
            fragment.view?.findViewById<TextView>(R.id.tv_page)?.setText(page)
            // The runnable is posted to run on a later pass of the main thread, not inside the
            // scroll callback.
            fragment.view?.findViewById<TextView>(R.id.tv_page)
                ?.post(DocumentPageLayoutRunnable(fragment))
        }
    }
}
