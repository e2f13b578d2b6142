package live.search.ui

import android.view.View
import android.widget.EditText
import app.res.IdRes
import com.selmetix.midavex.live.search.SearchLiveRoomActivity

/**
 * The button beside the search box searches its text, or closes the page when the box is blank.
 */
class SearchButtonClickListener(private val activity: SearchLiveRoomActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val keyword = activity.findViewById<EditText>(IdRes.ed_search)?.text?.toString()?.trim().orEmpty()
        if (keyword.isEmpty()) {
            activity.finish()
        } else {
            activity.setKeywordAndSearch(keyword, 0, 0)
        }
    }
}
