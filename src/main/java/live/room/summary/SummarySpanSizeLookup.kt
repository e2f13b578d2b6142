/*
 * Sizes summary grid items by position, reading the recommend adapter's count on each call.
 */
package live.room.summary

import androidx.recyclerview.widget.GridLayoutManager

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment

class SummarySpanSizeLookup(
    private val gridManager: GridLayoutManager,
    private val summaryFragment: LiveSummaryFragment
) : GridLayoutManager.SpanSizeLookup(){

    /**
     * With 3 spans and 6 items, positions 0 and 5 return 3, and positions 1 to 4 return 1.
     */
    override fun getSpanSize(position: Int): Int {
        //第一项和最后一项跨满一行
        return if (position == 0
            || position == summaryFragment.recommendAdapter.itemCount - 1
        ) {
            gridManager.spanCount
        } else {
            1
        }
    }
}
