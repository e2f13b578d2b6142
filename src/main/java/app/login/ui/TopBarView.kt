/*
 * Configures a login screen's top bar. It shows a close icon when the given login type is
 * supported and the common config enables it. It shows a language toggle when more languages are
 * supported.
 */
package app.login.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.login.LoginHost
import login.core.Language
import login.res.Id
import login.res.LoginManager

class TopBarView(
    @JvmField val host: LoginHost,
    loginType: Int,
    topView: ViewGroup,
) {

    init {
        if (LoginManager.loginSupportConfig.hasLoginType(loginType) &&
            LoginManager.commonConfig.isShowClosedIcon
        ) {
            val closeView = topView.findViewById<View>(Id.login_top_close)
            closeView.visibility = View.VISIBLE
            closeView.setOnClickListener(DelayedTabClickListener(loginType, this))
        }
        // The language toggle appears only when the app supports more languages (LoginSdkInitializer).
        if (LoginManager.supportMoreLanguage) {
            val languageView = topView.findViewById<TextView>(Id.login_top_language)
            languageView.textSize = 15f
            languageView.visibility = View.VISIBLE
            // The label depends on the current language: the en code gets one label, and any other
            // code gets En.
            if (Language.code == "en") {
                languageView.text = "中文"
            } else {
                languageView.text = "En"
            }
            languageView.setOnClickListener(LanguageSwitchClickListener.INSTANCE)
        }
    }

}
