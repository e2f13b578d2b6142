/*
 * Reacts to page changes in the sharing pager by rewriting the one-based "page/total" label and
 * checking the new page with the document case. The scroll and scroll-state callbacks do nothing.
 */
package app.live.document

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.live.R
import com.selmetix.midavex.live.document.LiveDocumentSharingFragment

class DocumentSharingPageChangeListener(
    private val fragment: LiveDocumentSharingFragment,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val tvPage = fragment.view?.findViewById<TextView>(R.id.tv_page)
        if (tvPage != null) {
            // Position 2 of a 10-page adapter shows as 3/10.
            val page = (position + 1).toString() + "/" + fragment.pagerAdapter.count
            tvPage.text = page
        }
        // isPageValid is only called when the case exists and has files.
        if (fragment.documentCase?.hasFiles() == true) {
            fragment.documentCase?.isPageValid(fragment.getFileId(), position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
