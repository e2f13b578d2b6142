/*
 * Animator listener that, when a collapse animation ends, sets the sheet view's height back to
 * getContentHeightArg and stores false under the encrypted sheet_state_expend key. The expand
 * listener writes true under the same key.
 */
package app.live.footer

import android.animation.Animator
import app.calendar.EncryptedPrefs
import com.selmetix.midavex.live.room.LiveBottomContentSheet

/**
 * 房间底部sheet收起动画监听，
 * 动画结束将sheet高度协调为默认高度
 */
class SheetCollapseListener(val sheet: LiveBottomContentSheet) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val view = sheet.view
        // With no view, the resize is skipped, but the collapsed state is still written.
        if (null != view) {
            val params = view.layoutParams
            if (null != params) {
                params.height = sheet.getContentHeightArg()
                // Setting layoutParams again makes the view lay out with the new height.
                sheet.view?.layoutParams = params
            }
        }
        // 记录sheet已收起
        val prefs = EncryptedPrefs.InstanceHolder.instance
        prefs.editor.putBoolean(prefs.encrypt("sheet_state_expend"), false)
        // commit writes synchronously, so the state is saved before this method returns.
        prefs.editor.commit()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
