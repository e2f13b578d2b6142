/*
 * Builds the row of alternative login entries: it gathers up to four other login types from the
 * support config and sorts them by index. For each, it inflates an icon-and-name item into the
 * container. Every item's click goes to LoginTypeItemClickListener with this object, so the
 * listener can reach host, loginType, container and callback.
 */
package app.login.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.log2.CollectionUtils2
import app.login.LoginHost
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.login.constant.model.ThemeConfig
import login.config.LoginTypeItem
import login.core.Language
import login.res.Id
import login.res.Layout2
import login.res.LoginManager

class OtherLoginOptions(
    @JvmField val host: LoginHost,
    val loginType: Int,
    val container: LinearLayout,
    val callback: CheckableCallback?,
) {
    init {
        val otherTypes: ArrayList<LoginTypeItem> = arrayListOf()
        for ((key, value) in LoginManager.loginSupportConfig.getLoginTypes()) {
            // The cap of four is checked before the type filter, so when more types qualify, the
            // map's iteration order decides which ones are kept; sorting only happens afterwards.
            if (otherTypes.size < 4) {
                // Skips the current type and, when the current type is 2, also skips type 20.
                if (key != loginType && (loginType != 2 || key != 20)) {
                    otherTypes.add(value)
                }
            }
        }
        if (otherTypes.size > 1) {
            CollectionUtils2.sortWith(otherTypes, ItemPriorityComparator())
        }
        // Item padding in dp shrinks as entries increase: four get 80, three get 100, one or two
        // get 120, then converted to pixels.
        val horizontalSpacingPx =
            (if (otherTypes.size > 3) 80 else if (otherTypes.size > 2) 100 else 120).toFloat()
        val widthPx = SizeUtils.dp2px(horizontalSpacingPx)
        for (item in otherTypes) {
            val inflated =
                LayoutInflater.from(container.context).inflate(Layout2.login_other_item, null)
            val nameTxt = inflated.findViewById<TextView>(Id.login_other_name)
            val iconView = inflated.findViewById<ImageView>(Id.login_other_icon)
            iconView.setImageResource(
                if (ThemeConfig.isWhiteTheme) item.iconIdWhite else item.iconIdBlack,
            )
            inflated.setOnClickListener(
                LoginTypeItemClickListener(item, this),
            )
            nameTxt.setTextColor(ThemeConfig.hintPlusTxtColor)
            val nameText = if ("cn" == Language.code) item.nameCn else item.nameEn
            nameTxt.textSize = 12f
            nameTxt.text = nameText
            inflated.findViewById<View>(Id.login_other_padding).layoutParams.width = widthPx
            container.addView(inflated)
        }
    }
}
