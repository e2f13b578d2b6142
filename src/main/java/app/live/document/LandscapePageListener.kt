/*
 * Keeps the landscape pager's page indicator in step with the selected page. While the viewer is
 * not following, it also turns the back icon up or down, depending on where the selected page lies
 * relative to the presented file's currentPage. The icon is only changed when the back bar is
 * showing and the pager shows the presented file.
 */
package app.live.document

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.live.R
import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment

class LandscapePageListener(
    private val fragment: LiveDocumentLandscapeFragment,
): ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The indicator updates on every selection, whatever the follow state.
        LiveDocumentLandscapeFragment.updatePageIndicator(
            fragment, position,
            fragment.pageAdapter.itemCount
        )
        val fragment = fragment
        if (fragment.documentViewModel.isFollowing.value == false) {
            val goBack = fragment.view?.findViewById<LinearLayout>(R.id.auto_back)
            if (goBack?.visibility == View.VISIBLE) {
                val currentFileId = fragment.documentCase?.currentFile?.fileId
                // The id match keeps another file's currentPage from driving this pager's icon.
                if (currentFileId != null && currentFileId == fragment.fileId) {
                    val file = fragment.documentCase?.currentFile
                    if (file != null) {
                        // Both values are zero-based page indices. With currentPage 5, selecting 5
                        // or 7 shows up and selecting 3 shows down.
                        val currentPage = file.currentPage
                        // The up icon shows when the selected page is at or after currentPage.
                        // Otherwise the icon is down.
                        if (position >= currentPage) {
                            fragment.view?.findViewById<ImageView>(R.id.auto_back_icon)
                                ?.setImageResource(R.drawable.lib_live_ai_back_up)
                        } else {
                            fragment.view?.findViewById<ImageView>(R.id.auto_back_icon)
                                ?.setImageResource(R.drawable.lib_live_ai_back_down)
                        }
                    }
                }
            }
        }
    }
}
