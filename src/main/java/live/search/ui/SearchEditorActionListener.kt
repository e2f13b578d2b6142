package live.search.ui

import android.view.KeyEvent
import android.widget.TextView
import com.selmetix.midavex.live.search.SearchLiveRoomActivity

/**
 * The keyboard's search action searches the typed text; blank text searches nothing.
 */
class SearchEditorActionListener(private val activity: SearchLiveRoomActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val keyword = v.text?.toString()?.trim().orEmpty()
        if (keyword.isNotEmpty()) {
            activity.setKeywordAndSearch(keyword, 0, 0)
        }
        return true
    }
}
