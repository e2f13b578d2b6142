package rtc.liveroom.ui.dropmenu

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.lib.pui.widget.dropdown.ConstellationAdapter
import ui.dropmenu.listener.DropMenuItemClickListener
import ui.dropmenu.listener.DropMenuNoOpListener
import ui.dropmenu.listener.DropMenuResetListener

/**
 * The "more" popup of a drop-down menu: a grid of options (the first one, "all", clears the others)
 * and a reset button. Nothing hands it options yet, so its grid starts empty.
 */
class MoreOptionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val grid = GridView(context)

    init {
        orientation = VERTICAL
        setOnClickListener(DropMenuNoOpListener.instance)
        grid.numColumns = 3
        grid.adapter = ConstellationAdapter(context, emptyList())
        grid.onItemClickListener = DropMenuItemClickListener(this)
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(TextView(context).apply {
            text = "Reset"
            setOnClickListener(DropMenuResetListener(this@MoreOptionView))
        })
    }

    fun getAdapter(): ConstellationAdapter? = grid.adapter as? ConstellationAdapter
}
