/*
 * Supplies sticky section headers for the country list. The first headerCount positions get no
 * header, and later rows are grouped by the first character of their English region name. Each
 * group is shown under an uppercase letter in a TextView coloured by the theme.
 */
package app.login.country.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.country.adapter.sticky.StickyHeaderHandler
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.country.data.SelectCountryCode

/**
 * headerId=-1表示不显示头部，其他相同ID的子项会被归为一类
 */
class CountryHeaderAdapter(
    private val datas: List<SelectCountryCode>,
    private val headerCount: Int
) : StickyHeaderHandler {
    override fun getHeaderId(position: Int): Long {
        // Header ids are character codes: for example, regionEn "China" gives 'C', which is 67. An
        // empty name or an out-of-range position falls back to -1.
        return if (position < headerCount) -1 else try {
            datas[position].data.regionEn[0].code.toLong()
        } catch (ignored: Exception) {
            -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Below headerCount a bare View is used, so the TextView cast in onBindViewHolder finds
        // nothing to set.
        return if (viewType < headerCount) {
            HeaderViewHolder(View(parent.context))
        } else {
            val textView = TextView(parent.context)
            // The white theme uses fixed grey colours; other themes take the text and background
            // colours from ThemeConfig.
            if (ThemeConfig.isWhiteTheme) {
                textView.setTextColor(Color.parseColor("#333333"))
                textView.setBackgroundColor(Color.parseColor("#F2F2F2"))
            } else {
                textView.setTextColor(ThemeConfig.normalTxtColor)
                textView.setBackgroundColor(ThemeConfig.bgColor)
            }
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            textView.setPadding(
                SizeUtils.dp2px(15f),
                SizeUtils.dp2px(5f),
                0,
                SizeUtils.dp2px(5f)
            )
            HeaderViewHolder(textView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerViewHolder = holder as HeaderViewHolder
        // A bad position or letter falls back to an empty label.
        val letter: String = try {
            datas[position].data.getLetter().uppercaseChar().toString()
        } catch (ignored: Exception) {
            ""
        }
        (headerViewHolder.itemView as? TextView)?.text = letter
    }
}
