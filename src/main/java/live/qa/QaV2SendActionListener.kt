package live.qa

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.live.footer.LiveRoomViewModel
import com.selmetix.lib.pui.softinput.hideSoftInput
import com.selmetix.midavex.live.qa.LiveQaFragmentV2

/**
 * The keyboard's send action on the question input of the two-page panel: asks the typed question
 * in the room, then empties the input and closes the keyboard.
 */
class QaV2SendActionListener(private val fragment: LiveQaFragmentV2) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEND && event?.keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        val provider = ViewModelProvider(fragment.requireActivity())
        val roomId = provider.get(LiveRoomViewModel::class.java).roomInfo.value?.rtcRoomId ?: 0
        val content = v.text.toString()
        provider.get(LiveQaViewModel::class.java).submitQuestion(content, roomId)
        if (content.isNotEmpty()) {
            v.text = ""
            hideSoftInput(v)
        }
        return true
    }
}
