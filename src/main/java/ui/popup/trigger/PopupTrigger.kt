/*
 * Interface giving a popup's trigger condition, the view ID it binds to, and whether it is
 * showing.
 */
package ui.popup.trigger

import androidx.annotation.IdRes

interface PopupTrigger {
    /**
     * popup触发条件
     */
    fun isTriggerEnabled(): Boolean

    /**
     * 需要绑定的控件ID
     */
    @IdRes
    fun getBindingTriggerViewId(): Int

    /**
     * 是否正在展示中
     */
    fun isShowing(): Boolean
}
