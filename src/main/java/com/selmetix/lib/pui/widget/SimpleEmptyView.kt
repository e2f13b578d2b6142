/*
 * An empty-state block that inflates a fixed layout holding a title, an image and a tip. It fills
 * its parent's width and offers chained setters that change each part only when given a usable
 * value. The companion wraps a new instance in a holder for the clever adapter.
 */
package com.selmetix.lib.pui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.selmetix.lib.pui.R
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHolder

class SimpleEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val tv: TextView
    val iv: ImageView
    val tip: TextView

    val textView: TextView get() = tv
    val textViewTip: TextView get() = tip

    /**
     * Sets the left, right and bottom margins to margin and the top margin to 0. v must already
     * carry margin layout params, or the cast throws.
     */
    fun setViewMargin(v: View, margin: Int) {
        val layoutParams = v.layoutParams as MarginLayoutParams
        layoutParams.setMargins(margin, 0, margin, margin)
        v.layoutParams = layoutParams
    }

    companion object {
        /**
         * 用于clever适配器
         */
        fun holder(context: Context): CleverHolder<*> {
            return BaseCleverHolder<Any>(SimpleEmptyView(context))
        }
    }

    init {
        inflate(context, R.layout.lib_pui_view_empty, this)
        // Assigned here so the view fills its parent's width even when created in code without
        // params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tv = findViewById<TextView>(R.id.tv)!!
        iv = findViewById<ImageView>(R.id.img)!!
        tip = findViewById<TextView>(R.id.tv_tip)!!
    }

    fun withImg(@DrawableRes resId: Int): SimpleEmptyView {
        // A zero or negative id leaves the image untouched. A positive id also makes the image
        // visible.
        if (resId > 0) {
            iv.setImageResource(resId)
            iv.visibility = VISIBLE
        }
        return this
    }

    fun withText(text: String?): SimpleEmptyView {
        // Null text keeps the text that the layout or an earlier call set.
        if (null != text && tv != null) {
            tv.text = text
        }
        return this
    }

    fun withTip(text: String?): SimpleEmptyView {
        if (null != text && tip != null) {
            tip.text = text
        }
        return this
    }
}
