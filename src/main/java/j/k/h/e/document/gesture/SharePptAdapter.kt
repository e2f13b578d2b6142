/*
 * Pager adapter that inflates one image page per LiveFilePage and loads each image by its
 * objectId. The inflated layout is both the view added to the pager and the key object the pager
 * tracks.
 */
package j.k.h.e.document.gesture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.common.ui.view.resetPadding
import app.media.MediaHelper
import com.blankj.utilcode.util.CollectionUtils
import com.selmetix.midavex.live.room.api.data.LiveFilePage
import live.R

class SharePptAdapter : PagerAdapter() {
    
    /**
     * This list is replaced as a whole. getCount goes through CollectionUtils.size.
     */
    var pages: List<LiveFilePage> = emptyList()
    
    override fun getCount(): Int {
        return CollectionUtils.size(pages)
    }
    
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val layout = inflater.inflate(R.layout.item_ppt_pager, container, false)
        
        val iv = layout.findViewById<ImageView>(R.id.iv_ppt)
        // Each page starts with no scale, no translation and reset padding before its image loads.
        iv.scaleX = 1f
        iv.scaleY = 1f
        iv.translationX = 0f
        iv.translationY = 0f
        iv.resetPadding()
        
        val page = pages[position]
        MediaHelper.loadImage(iv, page.objectId)
        
        // The returned layout is the key, which is why isViewFromObject compares by equality and
        // destroyItem casts the key back to a View.
        container.addView(layout)
        return layout
    }
    
    override fun isViewFromObject(
        view: View,
        obj: Any
    ): Boolean {
        return view == obj
    }
    
    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        container.removeView(obj as View)
    }
}
