/*
 * Shows a list of AI digest entries in a BaseAdapter-backed list view. Each row is inflated once,
 * keeps a ViewHolder in its tag, and is rebound from items whenever it is reused. bind joins the
 * entry text with an optional time range, and numbers the title by position only when more than
 * one entry exists. The number uses Chinese numerals or Roman numerals depending on
 * CommonUtils.isChinese(). items is filled from outside; the adapter has no method of its own that
 * changes it.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai.api

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.kit.base.common.text.NumeralTables
import app.kit.live.main.R
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.text.W3CLineHeightSpan
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem
import app.common.CommonUtils

class LiveAiSummaryAdapter : BaseAdapter() {

    /**
     * Backing list read by getCount, getItem, isEnabled and bind, so every position handed to
     * those methods must be a valid index into it.
     */
    val items: MutableList<LiveDigestItem> = mutableListOf()

    // 行高 dp 固定值，这里强制写死即可
    val lineHeightPx = SizeUtils.dp2px(29f)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids follow position, so a row's id changes if items are reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row already carries the ViewHolder set in the inflate branch below, so it is
        // only rebound; a view without that tag would be returned unbound.
        if (convertView != null) {
            (convertView.tag as? ViewHolder)?.bind(items[position], position)
            return convertView
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lib_live_item_ai_summary, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.bind(items[position], position)
        view.tag = viewHolder
        return view
    }

    /**
     * Entries without a time are disabled in the list, and the same check decides whether bind
     * appends a time range.
     */
    override fun isEnabled(position: Int): Boolean {
        return !items[position].time.isNullOrEmpty()
    }

    inner class ViewHolder(private val itemView: View) {
        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val contentView = itemView.findViewById<TextView>(R.id.content)

        /**
         * Numbers outside 0..99999, including negatives, come back as plain decimal. Example 105:
         * digit 1 at place 2 gives digit entry 0 plus unit entry 2, the 0 only sets the flag, and
         * digit 5 at place 0 adds 零, digit entry 4 and unit entry 0.
         */
        private fun int2Chinese(number: Long): String {
            if (number !in 0..99999) return "$number"
            if (number == 0L) return "零"
            val sb = StringBuilder()

            // 转为字符数组处理
            val charArray = number.toString().toCharArray()
            val length = charArray.size
            var zero = false
            charArray.forEachIndexed { index, ch ->
                val value = ch - '0'
                // Zeros are not written immediately. They set a flag, so a run of zeros becomes a
                // single 零 before the next nonzero digit, and trailing zeros write nothing.
                if (value == 0) {
                    zero = true
                    return@forEachIndexed
                }
                if (zero) { // 高位为 0
                    sb.append("零")
                    zero = false
                }
                // 计算单位
                val unitIndex = length - index - 1
                // Example 10: index 0 has value 1 at unitIndex 1, so only the place unit is
                // appended, and the trailing 0 adds nothing.
                if (value > 1 || unitIndex != 1) { // 十位上的 1 省略数字
                    sb.append(NumeralTables.CHINESE_DIGITS[value - 1])
                }
                sb.append(NumeralTables.CHINESE_PLACE_UNITS[unitIndex])
            }
            return sb.toString()
        }
        /**
         * Greedy conversion over ROMAN_VALUES in table order: subtract each value while it fits,
         * append its symbol each time, and stop once nothing is left. Numbers outside 0..4999 come
         * back as plain decimal.
         */
        private fun int2Roman(number: Long): String {
            if (number !in 0..4999) return "$number"
            val sb = StringBuilder()
            var num = number
            for (i in NumeralTables.ROMAN_VALUES.indices) {
                val value = NumeralTables.ROMAN_VALUES[i]
                val symbol = NumeralTables.ROMAN_SYMBOLS[i]
                while (num >= value) {
                    num -= value
                    sb.append(symbol)
                }
                if (num == 0L) break
            }
            return sb.toString()
        }

        /**
         * Rebuilds both texts on every call because the row may have been recycled from another
         * position.
         */
        fun bind(item: LiveDigestItem, position: Int) {
            val content = buildString {
                append(item.text)
                if (!item.time.isNullOrEmpty()) {
                    // An empty end time is replaced by the end-point string. For example, time
                    // 00:10 with no timeEnd yields the text followed by [00:10-, then the
                    // end-point string, then ].
                    val timeEnd = item.timeEnd.takeUnless { it.isNullOrEmpty() }
                        ?: itemView.context.getString(R.string.lib_live_end_point)
                    append("[").append(item.time).append("-").append(timeEnd).append("]")
                }
            }
            val contentStyle = SpannableString(content)
            // The span covers the whole string, so the time range gets the same fixed line height
            // as the text.
            contentStyle.setSpan(W3CLineHeightSpan(lineHeightPx), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentView.text = contentStyle

            // 只有一个就不显示序号
            val title = if (count > 1) {
                val number = position + 1L // 位置从 0 开始，显示的序号从 1 开始
                // count here is the adapter's getCount(), read through the inner class. Position 2
                // becomes number 3, shown as the Chinese numeral plus 、 or as int2Roman(3) plus a
                // period and a space.
                val formattedNumber = if (CommonUtils.isChinese()) {
                    val chinese = int2Chinese(number)
                    "$chinese、"
                } else {
                    val roman = int2Roman(number)
                    "$roman. "
                }
                "$formattedNumber${item.subTitle}"
            } else {
                item.subTitle
            }
            val titleStyle = SpannableString(title)
            titleStyle.setSpan(W3CLineHeightSpan(lineHeightPx), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleView.text = titleStyle
        }
    }
}
