package app.lib.view.touch

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.blankj.utilcode.util.SizeUtils

/**
 * After each layout, enlarges view's touch area in its parent by the given dp on each side and hands
 * it to the parent's ExpandTouchDelegate.
 */
class ExpandTouchListener(
    private val delegate: ExpandTouchDelegate,
    private val view: View,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val area = Rect()
        view.getHitRect(area)
        area.left -= SizeUtils.dp2px(left.toFloat())
        area.top -= SizeUtils.dp2px(top.toFloat())
        area.right += SizeUtils.dp2px(right.toFloat())
        area.bottom += SizeUtils.dp2px(bottom.toFloat())
        delegate.setTarget(view, area)
    }
}
