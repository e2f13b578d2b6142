/*
 * Custom input row that inflates a fixed layout with a label and an edit box, then sets both up
 * from XML attributes in its constructor. The attributes are read into the name, key, hint and
 * input-number fields, then applied to the views through setBean. value always reads the edit
 * box's current text, trimmed.
 */
package com.selmetix.lib.active.certificate.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ui.ext.string
import app.res.common.LayoutIds
import app.res.common.ResourceIds
import app.res.common.StyleableIds
import app.res.common.ViewIds

/**
 * @Description:高度定制输入框
 */
class InputItemView(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set) {

    val ed_value by lazy { findViewById<EditText>(ViewIds.ed_value) }
    val tv_name by lazy { findViewById<TextView>(ViewIds.tv_key) }

    lateinit var key: String
    lateinit var name: String

    lateinit var hint: String
    var inputNumber = false

    /**
     * Trimmed, so "  42 " reads as "42"; an untouched box gives the empty string.
     */
    val value: String
        get() = ed_value.text.toString().trim()

    init {
        inflate(context, LayoutIds.item_input, this)
        // Without attributes nothing below runs, so key, name and hint stay unassigned and reading
        // any of them throws.
        if (set != null) {
            val typed = context.obtainStyledAttributes(
                set, StyleableIds.InputItemView
            )
            inputNumber = typed.getBoolean(StyleableIds.InputItemView_input_number, false)

            // A missing input_hint falls back to the pls_input string resource.
            hint = typed.getString(StyleableIds.InputItemView_input_hint) ?: context.string(
                ResourceIds.pls_input
            )

            name = typed.getString(StyleableIds.InputItemView_input_name) ?: ""
            setValue(
                typed.getString(StyleableIds.InputItemView_input_value) ?: ""
            )
            key = typed.getString(StyleableIds.InputItemView_input_key) ?: ""

            val oldName = name
            val oldKey = key
            // Read back from the edit box's current text, not from the input_value attribute.
            val oldValue = value

            val oldHint = hint
            setBean(oldName, oldKey, oldValue, oldHint)
            // Recycled only after every attribute has been read.
            typed.recycle()
            // input_number true gives a numeric input class; otherwise plain text.
            ed_value.inputType = if (inputNumber) {
                InputType.TYPE_CLASS_NUMBER
            } else {
                InputType.TYPE_CLASS_TEXT
            }
        }
    }

    /**
     * Copies the snapshot back into the fields, then onto tv_name as the label and onto ed_value
     * as its hint and text.
     */
    @SuppressLint("SetTextI18n")
    private fun setBean(
        oldName: String,
        oldKey: String,
        oldValue: String,
        oldHint: String,
    ) {
        hint = oldHint
        name = oldName
        key = oldKey
        setValue(oldValue)

        tv_name.text = oldName
        ed_value.hint = oldHint
        ed_value.setText(oldValue)
    }

    fun setValue(value: String) {
        // Nothing is stored here; the text is set on ed_value directly.
    }

}
