/*
 * Handles scrolling of the landscape RecyclerView. Scroll movement updates the page indicator from
 * the first visible row. When scrolling settles while not following, the back icon is pointed up
 * or down relative to the presented file's currentPage. The fragment's pendingIndex holds the last
 * position reported across scroll calls, so the indicator is only redrawn when the first visible
 * row changes.
 */
package app.live.document

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.R
import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment

class LandscapeScrollListener(
    private val fragment: LiveDocumentLandscapeFragment,
): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val fragment = fragment
        // Once scrolling stops while not following, point the back icon towards the current page
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            fragment.documentViewModel.isFollowing.value == false
        ) {
            val goBack = fragment.view?.findViewById<LinearLayout>(R.id.auto_back)
            if (goBack?.visibility == View.VISIBLE) {
                val currentFileId = fragment.documentCase?.currentFile?.fileId
                // The id check keeps another file's currentPage from driving this list's icon.
                if (currentFileId != null && currentFileId == fragment.fileId) {
                    val file = fragment.documentCase?.currentFile
                    if (file != null) {
                        val currentPage = file.currentPage
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        if (layoutManager != null) {
                            val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                            val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
                            // With currentPage 4, rows 4..6 visible give up and rows 1..3 give
                            // down. Rows 2..5 keep the current icon, since the first row never
                            // exceeds the last and at most one branch runs.
                            if (firstVisiblePos >= currentPage) {
                                fragment.view?.findViewById<ImageView>(R.id.auto_back_icon)
                                    ?.setImageResource(R.drawable.lib_live_ai_back_up)
                            }
                            if (lastVisiblePos < currentPage) {
                                fragment.view?.findViewById<ImageView>(R.id.auto_back_icon)
                                    ?.setImageResource(R.drawable.lib_live_ai_back_down)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // Without a LinearLayoutManager the position falls back to 0. With no rows laid out,
        // findFirstVisibleItemPosition returns -1, which is stored and reported as it is.
        val currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // onScrolled fires many times within one row. Comparing with pendingIndex limits indicator
        // updates to real changes of the first visible row, such as 3 to 4.
        if (fragment.pendingIndex != currentPosition) {
            fragment.pendingIndex = currentPosition
            LiveDocumentLandscapeFragment.updatePageIndicator(
                fragment, currentPosition,
                fragment.listAdapter.itemCount
            )
        }
    }

}
