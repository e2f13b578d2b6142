package live.search.ui

import android.widget.EditText
import app.res.IdRes
import com.selmetix.midavex.live.search.SearchLiveRoomActivity

/**
 * Puts the keyword that the page was opened with into the search box, the cursor at its end.
 */
class SetSearchTextRunnable(private val activity: SearchLiveRoomActivity, private val keyword: String) : Runnable {
    override fun run() {
        activity.findViewById<EditText>(IdRes.ed_search)?.run {
            setText(keyword)
            setSelection(keyword.length)
        }
    }
}
