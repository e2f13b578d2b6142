/*
 * Vertical LinearLayoutManager that lets the RecyclerView wrap its items up to mMaxLine rows, then
 * pins it to mWidth by mMaXHeight so further rows scroll.
 */
package com.selmetix.lib.pui

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MaxLineHeightVerticalLinearLayoutManager(context: Context, val mMaxLine: Int, val mMaXHeight: Int, val mWidth: Int) : LinearLayoutManager(context) {

    /**
     * Auto-measure is turned off past the limit so RecyclerView does not replace the fixed size
     * from onMeasure with one measured from its children.
     */
    override fun isAutoMeasureEnabled() = itemCount <= mMaxLine && super.isAutoMeasureEnabled()
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        if (itemCount > mMaxLine && itemCount != 0) {
            setMeasuredDimension(mWidth, mMaXHeight)
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        }
    }

    /**
     * Any requested orientation is ignored and VERTICAL is used.
     */
    override fun setOrientation(orientation: Int) {
        super.setOrientation(VERTICAL)
    }
}
