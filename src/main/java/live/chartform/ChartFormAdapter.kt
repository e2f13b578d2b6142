/*
 * Recycler adapter that shows chart form rows followed by one fixed footer. The item count is the
 * list size plus one. The last position has view type 1 and inflates a 12dp empty footer, and
 * every other position binds a data row from items, showing "-" for empty fields. Each data row
 * stores its item as the view's tag and gets a click listener built from this adapter.
 */
package live.chartform

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.R
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.chartform.api.data.LiveChartForm

/**
 * 直播间表单数据列表适配器。
 */
class ChartFormAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers change this list directly and the adapter never notifies itself, so the owner must
     * call a notify method after changing it.
     */
    val items: MutableList<LiveChartForm> = mutableListOf()
    var listener: ChartFormClickListener? = null

    interface ChartFormClickListener {
        fun onItemClick(v: View?, item: LiveChartForm)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 items the count is 4, positions 0 to 2 are rows of type 0, and position
        // 3 is the footer of type 1. With no items, position 0 is the footer.
        return if (position == itemCount - 1) 1 else 0
    }

    override fun getItemCount(): Int {
        return items.size + 1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = baseHolder as BaseChartViewHolder
        // Footer holders return here before items is indexed, so the extra position equal to
        // items.size is never read from the list.
        val dataViewHolder = holder as? ChartFormViewHolder ?: return
        val item = items[position]
        if (!TextUtils.isEmpty(item.time)) {
            dataViewHolder.timeView?.text = item.time
        } else {
            dataViewHolder.timeView?.text = "-"
        }
        if (!TextUtils.isEmpty(item.title)) {
            dataViewHolder.indexView?.text = item.title
        } else {
            dataViewHolder.indexView?.text = "-"
        }
        if (!TextUtils.isEmpty(item.number)) {
            dataViewHolder.trendView?.text = item.number
        } else {
            dataViewHolder.trendView?.text = "-"
        }
        dataViewHolder.view.tag = item
        dataViewHolder.view.setOnClickListener(ChartFormClickListener(this))
        // The divider is hidden on the last data row. For example, with 3 items only positions 0
        // and 1 show it.
        dataViewHolder.dividerView?.visibility =
            if (position < items.size - 1) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: BaseChartViewHolder
        if (viewType == 1) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.lib_pui_empty_footer, parent, false)
            // This relies on layoutParams being set, which inflating with a parent and
            // attachToRoot false provides.
            view.layoutParams.height = SizeUtils.dp2px(12f)
            holder = FooterViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.lib_live_item_chart_form_table, parent, false)
            holder = ChartFormViewHolder(view)
        }
        return holder
    }

    /**
     * Each view is looked up once per holder and is null if the layout lacks that id, which is why
     * binding uses safe calls.
     */
    inner class ChartFormViewHolder(val view: View) : BaseChartViewHolder(view) {
        val timeView: TextView? = view.findViewById(R.id.time)
        val indexView: TextView? = view.findViewById(R.id.index)
        val trendView: TextView? = view.findViewById(R.id.trend)
        val dividerView: View? = view.findViewById(R.id.divider)
    }

    inner class FooterViewHolder internal constructor(v: View) : BaseChartViewHolder(v)

    /**
     * Shared base type so onBindViewHolder can cast both holder kinds before checking for a data
     * row.
     */
    open inner class BaseChartViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
