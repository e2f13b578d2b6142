/*
 * Fills the logo header with the configured app icon and name, drawing the name in the normal text
 * colour. Icon taps go to LogoTapCounterListener, which also receives the parent view.
 */
package app.login.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selmetix.login.constant.model.ThemeConfig
import login.res.Id
import login.res.LoginManager

class LoginLogoHeader(parentView: ViewGroup) {
    init {
        val icon = parentView.findViewById<ImageView>(Id.login_logo_icon)
        icon.setImageResource(LoginManager.commonConfig.appLogoIconId)
        icon.setOnClickListener(LogoTapCounterListener(icon, parentView))

        val name = parentView.findViewById<TextView>(Id.login_logo_appname)
        name.textSize = 16f
        name.text = LoginManager.commonConfig.appName
        name.setTextColor(
            ThemeConfig.normalTxtColor,
        )
    }
}
