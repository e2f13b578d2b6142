package live.search.ui

import android.widget.EditText
import androidx.lifecycle.Observer
import app.res.IdRes
import com.selmetix.midavex.live.search.SearchLiveRoomActivity
import com.selmetix.midavex.live.search.association.data.SearchAuto

/**
 * Shows the suggestions of the typed text in place of the recommend list; a late answer that
 * comes after the box was cleared is dropped.
 */
class SearchAutoObserver(private val activity: SearchLiveRoomActivity) : Observer<SearchAuto> {
    override fun onChanged(value: SearchAuto) {
        if (activity.findViewById<EditText>(IdRes.ed_search)?.text.isNullOrEmpty()) {
            return
        }
        val fragment = activity.fragmentAssociation
        if (!fragment.isAdded) {
            // the fragment reads the answer from the view model when its view is made
            activity.supportFragmentManager.beginTransaction()
                .replace(IdRes.search_live_container, fragment, fragment.javaClass.name)
                .commitAllowingStateLoss()
        } else if (fragment.view != null) {
            fragment.showAssociation(value)
        }
    }
}
