/*
 * An edit text that shows a clear icon in its end slot only while it holds text, empties itself
 * when a touch is released over that icon, and records whether the latest edit came from the
 * context-menu paste. onTextChanged and the touch handler both refresh the icon. Paste handling
 * stores a timestamp that onTextChanged later reads to decide whether pasted still holds.
 */
package com.selmetix.lib.pui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText

import com.selmetix.lib.pui.R

class RtcEditText(ctx: Context, set: AttributeSet? = null) : AppCompatEditText(ctx, set) {

    /**
     * The drawable is mutated so that bound changes stay with this copy. Its bounds are set by
     * hand because setCompoundDrawablesRelative uses whatever bounds the drawable already carries.
     */
    private val clearDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_clear)?.mutate()?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    //long引用用于判断最后粘贴时间
    var lastPasted = 0L

    //长按菜单，是否选中了粘贴
    var pasted = false

    private fun isClearIconTouched(event: MotionEvent): Boolean {
        // Index 2 is the end slot. When it holds no icon, as with empty text, no touch counts as
        // hitting it.
        val clearIcon = compoundDrawablesRelative[2] ?: return false
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            // In RTL layouts the end slot sits on the left, so the hit zone runs from the left
            // edge through paddingLeft plus the icon width.
            if (event.x <= paddingLeft + clearIcon.bounds.width()) return true
        } else {
            if (event.x >= width - paddingRight - clearIcon.bounds.width()) return true
        }
        return false
    }

    private fun updateClearIcon() {
        val isVisible = !text.isNullOrEmpty()
        val compoundDrawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(
            compoundDrawables[0], compoundDrawables[1], if (isVisible) clearDrawable else null, compoundDrawables[3]
        )
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // pasted survives only text changes within 300 ms of the paste, such as the change the
        // paste itself causes. Any later edit resets it.
        if (System.currentTimeMillis() - lastPasted > 300) pasted = false
        updateClearIcon()
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val result: Boolean = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            lastPasted = System.currentTimeMillis()
            pasted = true
        }
        return result
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && isClearIconTouched(event)) {
            setText("")
            updateClearIcon()
            // Turning the up event into a cancel and returning false keeps the base class from
            // handling the clearing tap as a regular tap.
            event.action = MotionEvent.ACTION_CANCEL
            return false
        }
        return super.onTouchEvent(event)
    }

    init {
        updateClearIcon()
    }
}
