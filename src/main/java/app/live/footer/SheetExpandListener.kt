/*
 * Animator listener that, when an expand animation ends, lets the sheet view fill its parent with
 * MATCH_PARENT and stores true under the encrypted sheet_state_expend key. The collapse listener
 * sets the same key to false.
 */
package app.live.footer

import android.animation.Animator
import android.view.ViewGroup
import app.calendar.EncryptedPrefs
import com.selmetix.midavex.live.room.LiveBottomContentSheet

/**
 * 房间底部sheet展开动画监听，
 */
class SheetExpandListener(val sheet: LiveBottomContentSheet) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        //sheet高度由动态计算恢复成铺满
        val view = sheet.view
        // With no view, only the expanded state is stored.
        if (null != view) {
            val params = view.layoutParams
            if (null != params) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Setting layoutParams again makes the view lay out at full height.
                sheet.view?.layoutParams = params
            }
        }
        // 记录sheet已展开
        val prefs = EncryptedPrefs.InstanceHolder.instance
        prefs.editor.putBoolean(prefs.encrypt("sheet_state_expend"), true)
        // commit is synchronous, so the stored state matches the finished animation.
        prefs.editor.commit()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }



}
