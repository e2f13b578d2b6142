/*
 * Keeps a fragment's empty placeholder and upload label in step with its adapter. After a full
 * change, an insert or a removal, it reads the adapter's current item count and shows exactly one
 * of the two views. Move and per-item change events are left to the base class, since they cannot
 * alter the count.
 */
package app.live.document

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.midavex.live.document.UploadDocumentListFragment

class EmptyStateObserver(
    private val fragment: UploadDocumentListFragment
    ) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        super.onChanged()
        // Zero items shows the placeholder and hides the upload label, and one or more does the
        // reverse, so the two are never visible together.
        fragment.emptyView.visibility =
            if (fragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
        fragment.tvUpload.visibility =
            if (fragment.adapter.itemCount == 0) View.GONE else View.VISIBLE
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        fragment.emptyView.visibility =
            if (fragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
        fragment.tvUpload.visibility =
            if (fragment.adapter.itemCount == 0) View.GONE else View.VISIBLE
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        fragment.emptyView.visibility =
            if (fragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
        fragment.tvUpload.visibility =
            if (fragment.adapter.itemCount == 0) View.GONE else View.VISIBLE
    }
}
