/*
 * A single watermark cell: its content is stacked vertically, centered and rotated -30 degrees.
 * bindUser fills in the masked phone text and, when given, the user id.
 */
package com.selmetix.midavex.live.room.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.platform.module.live.R
import app.common.CommonUtils
class LiveWatermarkItemView : LinearLayout {

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        rotation = -30f
        LayoutInflater.from(context).inflate(R.layout.lib_live_view_watermark_item, this)
    }

    fun bindUser(phone: String?, userId: String?) {
        findViewById<TextView>(R.id.phone_number)?.text = CommonUtils.hidePhone(phone)
        // A null userId leaves whatever text the layout already shows.
        if (userId != null) {
            findViewById<TextView>(R.id.user_id)?.text = userId
        }
    }
}
