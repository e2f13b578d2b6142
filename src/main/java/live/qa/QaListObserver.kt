/*
 * Replaces the Q&A list adapter's items with each emitted list and redraws the whole list.
 */
package live.qa

import androidx.recyclerview.widget.RecyclerView
import app.core.module.live.R
import com.selmetix.midavex.live.qa.LiveQaListFragment
import com.selmetix.midavex.live.qa.api.data.LiveQaItem

/** Puts a Q&A list's items into the page's list. */
class QaListObserver(private val fragment: LiveQaListFragment) : androidx.lifecycle.Observer<List<LiveQaItem>> {
    override fun onChanged(value: List<LiveQaItem>) {
        // Skips silently without a view, list or QaListAdapter.
        val adapter = fragment.view?.findViewById<RecyclerView>(R.id.qa_list)?.adapter as? QaListAdapter ?: return
        // Clearing first means an empty emission empties the list.
        adapter.items.clear()
        adapter.items.addAll(value)
        adapter.notifyDataSetChanged()
    }
}
