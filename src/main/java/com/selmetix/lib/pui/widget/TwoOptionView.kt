/*
 * A two-segment toggle that inflates a pair of text options, marks the chosen one as selected and
 * reports changes to a callback. setOptions sets the labels, the callback and the start option
 * without firing the callback. A click or the currentOption setter goes through onOptionChange,
 * which fires the callback only when the option really changes.
 */
package com.selmetix.lib.pui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.selmetix.lib.pui.R

/**
 * 暂不考虑多于两项的场景
 */
class TwoOptionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val vOption1: TextView
    private val vOption2: TextView

    /**
     * 0 means the first option. Any other value selects the second.
     */
    private var selectedOption = 0

    private var onOptionSelect: ((Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    init {
        LayoutInflater.from(context).inflate(R.layout.lib_pui_view_two_option, this)
        setBackgroundResource(R.drawable.lib_pui_shape_two_option_bg)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        vOption1 = findViewById<TextView>(R.id.option_1)!!
        vOption2 = findViewById<TextView>(R.id.option_2)!!

        vOption1.setOnClickListener { onOptionChange(0) }
        vOption2.setOnClickListener { onOptionChange(1) }
    }

    fun setOptions(options: Array<String>, onOptionSelect: ((Int) -> Unit)?, currentOption: Int = 0) {
        // An array with other than two labels is ignored, leaving the labels, callback and
        // selection untouched.
        if (options.size != 2) return
        vOption1.text = options[0]
        vOption2.text = options[1]
        this.onOptionSelect = onOptionSelect
        selectedOption = currentOption
        if (currentOption == 0) {
            vOption1.isSelected = true
            vOption2.isSelected = false
        } else {
            vOption1.isSelected = false
            vOption2.isSelected = true
        }
    }

    var currentOption: Int
        get() = selectedOption
        set(value) = onOptionChange(value)

    private fun onOptionChange(option: Int) {
        if (option == 0) {
            vOption1.isSelected = true
            vOption2.isSelected = false
        } else {
            vOption1.isSelected = false
            vOption2.isSelected = true
        }
        // The selected state is set before this check, so it is reapplied even when the option is
        // unchanged. For example, clicking the second option while it is already chosen restyles
        // the views but calls nothing.
        if (selectedOption == option) return
        selectedOption = option
        onOptionSelect?.invoke(selectedOption)
    }
}
