/*
 * Mirrors page loading in a WebView onto a ProgressBar. When no title was passed in, it also
 * derives the activity's title from the page title: the title is URL-decoded, trimmed until it
 * fits two thirds of the screen width, and replaced by the app name when empty or showing the
 * not-found text.
 */
package app.agreement2

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.store.ScreenUtils2
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger
import com.selmetix.login.agreement.ui.AgreementWebViewActivity
import login.res.LoginManager
import java.net.URLDecoder

class AgreementWebChromeClient(
    val title: String?,
    val activity: AgreementWebViewActivity,
    val progressBar: ProgressBar
) :
    WebChromeClient() {
    override fun onProgressChanged(view: WebView, progress: Int) {
        // Any progress below 100 re-shows a hidden bar, so a new load started after completion
        // shows progress again.
        if (progress == 100) {
            progressBar.visibility = View.GONE
        } else {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
            progressBar.progress = progress
        }
        super.onProgressChanged(view, progress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        var titleStr = ""
        // A non-empty constructor title wins. The page title is then ignored and updateTitle is
        // never called from here.
        if (this.title == null || this.title == "") {
            if (title != null && title != "") {
                var decodedTitle: String? = title
                try {
                    // If decoding fails, the raw page title is kept and only logged.
                    decodedTitle = URLDecoder.decode(decodedTitle, "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.instance.logWithMessage(
                        AgreementWebViewActivity::class.java.getName(), e
                    )
                }
                try {
                    // Text size is dp2px(45) / (density × 2.3), treated as sp and converted to px.
                    // For example, at density 2: 90 / 4.6 ≈ 19.6 sp, which is about 39 px.
                    val newStrDpVal: Float =
                        ((activity.resources.displayMetrics.density * 2.3f)).let {
                            SizeUtils.dp2px(45f) / it
                        }
                    val newStrSpVal = SizeUtils.sp2px(newStrDpVal).toFloat()
                    val mTextPaint = Paint()
                    mTextPaint.setTextSize(newStrSpVal)
                    // Shorten the title until it fits in two thirds of the screen width
                    while (decodedTitle != null && mTextPaint.measureText(decodedTitle) > ScreenUtils2.getScreenWidth(
                            activity
                        ) * 2 / 3 && decodedTitle.length > 2
                    ) {
                        decodedTitle = decodedTitle.substring(0, decodedTitle.length - 1)
                    }
                    titleStr = decodedTitle!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.instance.logWithMessage(
                        AgreementWebViewActivity::class.java.getName(), e
                    )
                }
            }
            // Both an empty result, including one left empty by a measuring failure, and a
            // not-found page fall back to the configured app name.
            if (TextUtils.isEmpty(titleStr) || titleStr.contains("找不到网页")) {
                titleStr = LoginManager.commonConfig.appName
            }
            activity.updateTitle(titleStr)
        }
    }
}
