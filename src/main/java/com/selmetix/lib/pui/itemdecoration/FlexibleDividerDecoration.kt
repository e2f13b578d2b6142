package com.selmetix.lib.pui.itemdecoration

import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.DividerColorDefaults

/** The divider decorations' base, holding the colour provider whose default background DividerColorDefaults gives. */
abstract class FlexibleDividerDecoration : RecyclerView.ItemDecoration() {

    interface ColorProvider {
        fun dividerBackgroundColor(position: Int, parent: RecyclerView): Int =
            DividerColorDefaults.dividerBackgroundColor(this, position, parent)
    }
}
