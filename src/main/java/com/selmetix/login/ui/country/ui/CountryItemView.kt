/*
 * Row view for one country-code entry. init inflates the item layout into this frame, and
 * assigning bean fills the name and code text and colors them from the entry's flags.
 */
package com.selmetix.login.ui.country.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import login.res.Id
import login.res.Layout2
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.country.data.SelectCountryCode

@SuppressLint("SetTextI18n", "ViewConstructor")
class CountryItemView(ctx: Context, attributeSet: AttributeSet?) : FrameLayout(ctx, attributeSet) {
    /**
     * Both lazy lookups first run on the first bean assignment, after init has inflated the
     * layout.
     */
    private val tv_name: TextView by lazy { findViewById<TextView>(Id.tv_name) }
    private val tv_code by lazy { findViewById<TextView>(Id.tv_code) }

    var bean: SelectCountryCode? = null
        set(value) {
            // A null value leaves the text, the colors and the stored bean unchanged, so bean
            // never goes back to null once set.
            val isSelected = value?.isSelected == true
            if (value != null) {
                tv_name.text = "${value.data.region} ${value.data.regionEn}"
                tv_code.text = value.data.areaCode

                // 根据状态设置文字颜色
                if (isSelected) {
                    tv_name.setTextColor(Color.parseColor("#e82318"))
                    tv_code.setTextColor(Color.parseColor("#e82318"))
                } else {
                    tv_name.setTextColor(ThemeConfig.normalTxtColor)
                    tv_code.setTextColor(ThemeConfig.normalTxtColor)
                }

                // 如果不能选择，设置为灰色
                if (!value.enableSelection) {
                    tv_name.setTextColor(Color.parseColor("#999999"))
                }

                field = value
            }
        }

    init {
        View.inflate(context, Layout2.login_item_countrycode, this)
    }
}
