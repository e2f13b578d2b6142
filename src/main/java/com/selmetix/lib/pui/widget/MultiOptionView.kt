/*
 * A segmented selector: option items are inflated into a horizontal row, each tagged with its
 * index. A rounded background view sits behind the row. Tapping an item, or calling
 * setCurrentOption, moves the selected state to the matching item and reports the new index. The
 * view stays empty until setOptions supplies at least two labels.
 */
package com.selmetix.lib.pui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.R

/**
 * 可选择View
 */
class MultiOptionView : RelativeLayout {
    /**
     * Holds the selected index. It also serves as the tag used to find that item's view.
     */
    private var currentOption = 0
    private var onOptionSelect: ((Int) -> Unit)? = null
    private val itemContainer by lazy {
        LinearLayout(context)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        itemContainer.orientation = LinearLayout.HORIZONTAL
        itemContainer.gravity = Gravity.CENTER_VERTICAL
        // The row needs an id because the slider's ALIGN_RIGHT rule refers to it.
        itemContainer.id = View.generateViewId()
        itemContainer.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(44.0f)).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        itemContainer.setPadding(SizeUtils.dp2px(1.0f), 0, SizeUtils.dp2px(1.0f), 0)

        val sliderView = View(context)
        sliderView.setBackgroundResource(R.drawable.lib_pui_shape_two_option_bg)
        // A width of 0 plus the parent-left and ALIGN_RIGHT rules stretches the slider from the
        // left edge to the row's right edge, behind all items, at 28dp tall.
        sliderView.layoutParams = LayoutParams(0, SizeUtils.dp2px(28.0f)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_RIGHT, itemContainer.id)
        }

        // The slider is added first so that it draws beneath the items.
        this.addView(sliderView)
        this.addView(itemContainer)
    }

    /**
     * Selected flags are refreshed even when the option is unchanged, but the callback fires only
     * on a change. Re-tapping item 1 while 1 is current does nothing more. An index with no tagged
     * view still becomes current and is reported.
     */
    private fun onOptionChange(option: Int) {
        findViewWithTag<View?>(currentOption)?.isSelected = false
        findViewWithTag<View?>(option)?.isSelected = true
        if (currentOption == option) return
        currentOption = option
        onOptionSelect?.invoke(option)
    }

    fun getCurrentOption() = currentOption

    fun setCurrentOption(option: Int) {
        onOptionChange(option)
    }

    fun setOptions(options: Array<String>, onOptionSelect: ((Int) -> Unit)?, current: Int = 0) {
        // With fewer than two labels, the call is ignored and earlier items and the earlier
        // callback remain.
        if (options.size < 2) return
        this.onOptionSelect = onOptionSelect
        // The initial index is set directly, so the callback is not called for it.
        this.currentOption = current

        itemContainer.removeAllViews()
        val layoutInflater = LayoutInflater.from(context)
        options.forEachIndexed { index, s ->
            val itemView = layoutInflater.inflate(R.layout.lib_pui_view_multi_option_item, this, false)
            itemView.findViewById<TextView?>(R.id.option)?.text = s
            itemView.isSelected = current == index
            // The boxed index tag is what findViewWithTag matches in onOptionChange.
            itemView.tag = index
            itemView.setOnClickListener { v ->
                (v.tag as? Int)?.let(this::onOptionChange)
            }
            itemContainer.addView(itemView)
        }
    }
}
