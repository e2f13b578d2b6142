/*
 * Shows an agreement page, such as the user agreement, privacy policy or disclaimer, in a WebView
 * whose URL and title come from the starting intent. onCreate first applies ThemeConfig styling to
 * the window and inflates the layout. It then sets up the title bar and an optional revoke-consent
 * button, and finally configures the WebView and loads the page. updateTitle only ever replaces
 * the title with non-empty text.
 */
package com.selmetix.login.agreement.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.common.CommonUtils
import app.log2.CollectionUtils2
import login.res.LoginManager
import app.kit.login.R
import app.agreement2.AgreementClickListener
import app.agreement2.AgreementWebChromeClient
import login.core.Language
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.widget.TitleBar

/*
*  公共的协议页面(用户协议、隐私政策与免责条款)
* */
class AgreementWebViewActivity : AppCompatActivity() {

    companion object {
        /**
         * Theme flag passed to every ThemeConfig.getTheme call in this activity.
         */
        const val defaultFlag = 0
    }

    /**
     * Assigned in onCreate right after setContentView; calling updateTitle before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleBar: TitleBar

    fun updateTitle(commTitle: String?) {
        // A null or empty title leaves the current title in place.
        if (!TextUtils.isEmpty(commTitle)) {
            titleBar.setTitle(commTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        /*
        * 通过直接调用window.setNavigationBarColor(int)来更改导航栏颜色
        * */
        val configure = ThemeConfig
        // The style is applied before super.onCreate and setContentView so the inflated layout
        // uses it.
        theme.applyStyle(configure.themeResId, true)
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarColor(this, configure.bgColor)
        // Status and navigation bar light mode both follow isWhiteTheme, so the bar icons match
        // the theme background.
        CommonUtils.setStatusBarLightMode(this, configure.isWhiteTheme)
        CollectionUtils2.setNavigationBarLightMode(this, configure.isWhiteTheme)
        val currentTheme: ThemeConfig = configure.getTheme(defaultFlag)
        val bgColor = configure.getResColor(currentTheme.bgColorResId, R.color.login_color_f8)
        window.navigationBarColor = bgColor
        setContentView(R.layout.login_agreement_web_view)

        //初始化参数
        titleBar = findViewById(R.id.titleBar)

        val commonConfig = LoginManager.commonConfig
        // The app logo is shown beside the back button only when the common config asks for it.
        if (commonConfig.isShowLogoWithBackBtn) {
            titleBar.showLeftImg(commonConfig.appLogoIconId, null)
        }

        val cancelBtn = findViewById<Button>(R.id.login_cancel_agree_id)
        // A missing extra counts as false, which hides the button.
        val isShowCancelAgree = intent.getBooleanExtra("isShowCancelAgree", false)
        if (isShowCancelAgree) {
            // Any language code other than "cn" gets the English label.
            val cancelAgreeTxt: String =
                if (Language.code == "cn") "撤回同意并退出APP" else "Revoke Privacy Agreement Consent and Exit App"
            cancelBtn.text = cancelAgreeTxt
            // The button takes the default theme's login button background and text colour.
            cancelBtn.setBackgroundResource(configure.getTheme(defaultFlag).loginBtnBgDrawableResId)
            cancelBtn.setTextColor(
                configure.getResColor(configure.getTheme(defaultFlag).loginTxtColorResId, R.color.login_white)
            )
            cancelBtn.textSize = 16f
            cancelBtn.visibility = View.VISIBLE
            cancelBtn.setOnClickListener(AgreementClickListener(this))
        } else {
            cancelBtn.visibility = View.GONE
        }

        val webView = findViewById<WebView>(R.id.login_comm_web_view)
        val myProgressBar = findViewById<ProgressBar>(R.id.login_comm_progressBar)
        val commTitle = intent.getStringExtra("stock_commom_name")
        val commUrl = intent.getStringExtra("stock_commom_url")
        // Without a URL extra, onCreate stops here: the title and WebView stay unconfigured and
        // nothing loads, though the cancel button above is already set up.
        val url = commUrl ?: return
        // A missing or empty title keeps the title bar's current text.
        if (commTitle != null && commTitle != "") {
            updateTitle(commTitle)
        }
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        val setting = webView.settings
        setting.defaultTextEncodingName = "UTF-8"
        setting.domStorageEnabled = true
        setting.javaScriptEnabled = true
        setting.databaseEnabled = true
        setting.blockNetworkImage = false
        setting.blockNetworkLoads = false
        // File URLs may load, but the two settings at the end keep file pages from reading other
        // files or other origins.
        setting.allowFileAccess = true
        // Bypasses the cache, so each opening fetches the current page.
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        // Together with loadWithOverviewMode, this lays pages out at their wide viewport and zooms
        // out to fit the screen width.
        setting.useWideViewPort = true
        setting.loadWithOverviewMode = true
        // Fixes text scaling at 100 percent.
        setting.textZoom = 100
        setting.savePassword = false
        setting.allowFileAccessFromFileURLs = false
        setting.allowUniversalAccessFromFileURLs = false
        // Set before loadUrl so the client, which gets the progress bar and a possibly null title,
        // sees the whole load.
        webView.webChromeClient = AgreementWebChromeClient(commTitle, this, myProgressBar)
        webView.loadUrl(url)
    }

}
