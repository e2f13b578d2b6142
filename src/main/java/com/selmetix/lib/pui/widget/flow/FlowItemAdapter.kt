/*
 * Supplies a FlowLayout with one rounded, single-line TextView per string in datas and reports
 * taps by position through cb. onCreateViewHolder builds the styled view, onBindViewHolder fills
 * in its text and click handler, and getItemCount follows the size of datas.
 */
package com.selmetix.lib.pui.widget.flow

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.CollectionUtils
import com.google.android.flexbox.FlexboxLayout
import com.selmetix.lib.pui.R

import app.callback.Reporter

import app.base.ui.ext.color as getColorCompat
import app.base.ui.ext.dip2px as dp2px

class FlowItemAdapter: FlowLayout.Adapter<FlowItemAdapter.VH>() {

    var datas: List<String> = listOf()
    var cb: Reporter<Int>? = null  //index

    class VH(v: TextView): FlowLayout.ViewHolder(v)

    override fun getItemCount(): Int {
        return CollectionUtils.size(datas)
    }

    override fun onBindViewHolder(holder: VH?, position: Int) {
        val data = datas[position]
        (holder?.itemView as? TextView)?.let {
            it.text = data
            it.setOnClickListener {
                // Reports the bound position. The listener is replaced on every bind, so a reused
                // view reports its newest position.
                cb?.call(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): VH {
        return VH(TextView(parent.context).apply {
            context.let {
                background = it.getDrawable(R.drawable.bg_radius_stroke_f8)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setTextColor(it.getColorCompat(R.color.color_33))
                val px8 = it.dp2px( 8f)
                val px6 = it.dp2px(6f)
                setPadding(px8, px6, px8, px6)
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                    // The width is known only after layout, so before that no cap is set. For
                    // example, a 360 px parent at 2x density caps items at 300 px.
                    if (parent.width > 0) maxWidth = parent.width - it.dp2px(30f)
                    // Right and bottom margins of 12 dp space each item from its neighbour and
                    // from the next row.
                    setMargins(0, 0, it.dp2px(12f), it.dp2px(12f))
                }
            }
        })
    }

}
