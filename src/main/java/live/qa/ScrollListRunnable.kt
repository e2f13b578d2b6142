package live.qa

import androidx.recyclerview.widget.RecyclerView
import app.live.nav.IdRes2
import com.selmetix.midavex.live.qa.LiveQaListFragment

/** Scrolls a Q&A list up by the space that the input area's new bottom padding took from it. */
class ScrollListRunnable(private val fragment: LiveQaListFragment, private val offset: Int) : Runnable {
    override fun run() {
        fragment.view?.findViewById<RecyclerView>(IdRes2.qa_list)?.scrollBy(0, offset)
    }
}
