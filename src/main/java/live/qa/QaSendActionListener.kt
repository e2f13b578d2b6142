package live.qa

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.selmetix.lib.pui.softinput.hideSoftInput
import com.selmetix.midavex.live.qa.LiveQaFragment

/**
 * The keyboard's send action on the question input: asks the typed question in the room, then
 * empties the input and closes the keyboard.
 */
class QaSendActionListener(private val fragment: LiveQaFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEND && event?.keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        val content = v.text.toString()
        fragment.qaViewModel.submitQuestion(content, fragment.roomViewModel.roomInfo.value?.rtcRoomId ?: 0)
        if (content.isNotEmpty()) {
            v.text = ""
            hideSoftInput(v)
        }
        return true
    }
}
