/*
 * Scrolls the fragment's Alice chat list so its last item sits at the top edge; nothing happens
 * when the view or a LinearLayoutManager is missing.
 */
package app.live.alice.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.R
import com.selmetix.midavex.live.alice.LiveAliceFragment

internal class ScrollToBottomTask(private val fragment: LiveAliceFragment?) : Runnable {
    override fun run() {
        val layoutManager =
            fragment!!.view?.findViewById<RecyclerView>(R.id.alice_chat_list)?.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(fragment.chatAdapter.itemCount - 1, 0)
    }
}
