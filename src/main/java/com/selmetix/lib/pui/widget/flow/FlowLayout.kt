package com.selmetix.lib.pui.widget.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/** A wrapping row layout (its items take FlexboxLayout's layout params), with the adapter shape that FlowItemAdapter fills. */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlexboxLayout(context, attrs) {

    init {
        flexWrap = FlexWrap.WRAP
    }

    abstract class Adapter<VH : ViewHolder> {
        abstract fun getItemCount(): Int
        abstract fun onBindViewHolder(holder: VH?, position: Int)
        abstract fun onCreateViewHolder(parent: ViewGroup): VH
    }

    open class ViewHolder(val itemView: View)
}
