/*
 * Lets tab entries in a tab-config list be reordered by dragging in any direction; swiping is
 * disabled. Each accepted move takes the dragged entry out of the adapter's item list and inserts
 * it at the target slot. It then notifies the list and reports the new order through
 * onTabsChanged. A move is refused if either entry is fixed.
 */
package home.maintab

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.midavex.home.main.widget.HomeTabConfigAdapter

class HomeTabItemTouchCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Stops the parent from intercepting touches so it does not take over the drag.
        recyclerView.parent?.requestDisallowInterceptTouchEvent(true)

        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        val adapter = recyclerView.adapter as? HomeTabConfigAdapter
        // Fixed tabs can neither be moved nor displaced
        if (adapter != null && !adapter.items[fromPosition].fixed && !adapter.items[toPosition].fixed) {
            val item = adapter.items.removeAt(fromPosition)

            adapter.items.add(toPosition, item)
            adapter.notifyItemMoved(fromPosition, toPosition)
            adapter.onTabsChanged.invoke(adapter.items)
        }

        // Returns true even when the move was refused or the adapter is not a
        // HomeTabConfigAdapter.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
