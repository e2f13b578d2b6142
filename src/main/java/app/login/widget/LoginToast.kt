/*
 * Shows toasts for the login screens with the themed background, white text and centered gravity.
 * The text comes from either a string resource or a plain message.
 */
package app.login.widget

import android.text.TextUtils
import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.login.constant.model.ThemeConfig
import login.res.Color2

/* 整个登录界面使用的Toast类*/
object LoginToast {
    /**
     * 资源显示类型的toast
     * @param id R.string
     */
    @JvmStatic
    fun showResToast(id: Int) {
        ToastUtils.make()
            .setBgResource(ThemeConfig.theme.toastBgDrawableResId)
            .setTextColor(ThemeConfig.getResColor(Color2.login_white, Color2.login_white))
            .setGravity(Gravity.CENTER, 0, 500)
            .show(id)
    }
    /* 以默认ToastUtils显示*/
    @JvmStatic
    fun showToast(msg: String)
    {
        // An empty message shows no toast at all.
        if (TextUtils.isEmpty(msg)) return
        ToastUtils.make()
            .setBgResource(ThemeConfig.theme.toastBgDrawableResId)
            .setTextColor(ThemeConfig.getResColor(Color2.login_white, Color2.login_white))
            .setGravity(Gravity.CENTER, 0, 500)
            .show(msg, *arrayOf<Any>())


    }

}
