/*
 * Tells the column page's top view whether the live list adapter holds any data, each time the
 * adapter reports a full data change.
 */
package column.detail.ui

import androidx.recyclerview.widget.RecyclerView
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor

/**
 * Live list data observer
 */
class ColumnListDataObserver(private val activity: ColumnDetailActivityRefactor) : RecyclerView.AdapterDataObserver() {
    /**
     * Only onChanged is overridden, so item-range notifications do not update the top view.
     */
    override fun onChanged() {
        super.onChanged()
        val topView = activity.getTopView()
        topView.setHasData(activity.getAdapter().dataSize() > 0)
    }
}
