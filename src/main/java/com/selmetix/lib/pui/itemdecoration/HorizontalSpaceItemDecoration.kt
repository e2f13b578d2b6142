/*
 * Gives every RecyclerView item mSpace pixels of extra room on both its left and right sides,
 * leaving top and bottom unchanged.
 */
package com.selmetix.lib.pui.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(val mSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = mSpace
        outRect.right = mSpace
    }
}
