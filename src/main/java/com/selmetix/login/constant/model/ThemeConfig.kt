/*
 * Describes one visual theme of the login screens as resource ids and drawable names. The
 * companion keeps the current theme type, a registry of custom themes and helpers that turn the
 * current theme's ids into colors and drawables. Getters such as bgColor call theme, which looks
 * up themes and otherwise builds a stock config for the type, then resolve the id through
 * LoginManager.context. Colour lookups catch resource failures and retry with a fallback colour.
 * Setting themeType before reading these getters selects which theme they use.
 */
package com.selmetix.login.constant.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.selmetix.midavex.network.IData

import login.res.Color2
import login.res.Drawable2
import login.res.LoginManager
import login.res.LoginStyleIds

internal class ThemeConfig : IData {

    constructor()

    /**
     * Held as resource names rather than ids; the black stock theme swaps the page background name
     * to login_bg_black.
     */
    var loginPageBgDrawableResName = "login_bg_white"
    var loginBtnBgDrawableResName = "login_btn_blue"
    var oneKeyCheckBoxDrawableResName = "login_check_circle"
    var oneKeyFilledCheckBoxDrawableResName = "login_check_circle_filled"


    @ColorRes
    var bgColorResId = Color2.login_color_f8

    //对话框背景
    @DrawableRes
    var dialogBgDrawableResId = Drawable2.login_dialog_bg_white

    //toast
    @DrawableRes
    var toastBgDrawableResId = Drawable2.login_shape_toast_bg_white

    //登录按钮点击背景
    @DrawableRes
    var loginBtnBgDrawableResId = Drawable2.login_btn_bg_blue_00aec7

    //不可点击的登录按钮背景，一般是灰色 @drawable
    @DrawableRes
    var disableLoginBtnDrawableResId = Drawable2.login_btn_bg_gray_999999

    //可点击的登录按钮背景，一般是蓝色 @drawable
    @DrawableRes
    var normalBtnDrawableResId = Drawable2.login_btn_bg_blue_00aec7

    //自定义的多选框
    @DrawableRes
    var checkBoxStyleResId = Drawable2.login_checkbox_style


    @ColorRes
    var agreementClickColorResId = Color2.login_color_00aec7
    @ColorRes
    var agreementDialogColorResId = Color2.login_color_00aec7
    //为0时使用agreeBtnTxtColorId
    @ColorRes
    var agreementDialogAgreeBtnTxtColorId = 0
    @ColorRes
    var normalTxtColorResId = Color2.login_color_131313
    @ColorRes
    var loginTxtColorResId = Color2.login_white

    var hintTextColorResId = Color2.login_color_c6c6c6
    var hintPlusTextColorResId = Color2.color_99

    /**
     * Copied once when the object is built, so assigning agreementClickColorResId later leaves the
     * highlight colour unchanged.
     */
    var highlightColorId = agreementClickColorResId //高亮

    var agreeBtnTxtColorId = Color2.login_color_00aec7


    companion object {

        /**
         * Values of themeType; any other value gets the white style and a default config.
         */
        const val Theme_White = 0
        const val Theme_Black = 1
        const val Theme_Dark = 2

        //初始值是白色
        @JvmField
        var themeType = 0

        //添加额外的映射
        @JvmField
        val themes: MutableMap<Int, ThemeConfig> = LinkedHashMap()

        /**
         * A theme registered in themes wins; otherwise a fresh stock config is built on each call
         * and not stored, so edits to it are lost on the next read.
         */
        @JvmStatic
        fun getTheme(themeType: Int): ThemeConfig {
           return themes[themeType] ?: createTheme(themeType)
        }
        /**
         * Always builds a stock config, ignoring any entry in themes.
         */
        @JvmStatic
        fun getDefaultTheme(themeType: Int): ThemeConfig {
            return createTheme(themeType)
        }

        @JvmStatic
        fun getThemeResId(themeType: Int): Int {
            return when (themeType) {
                Theme_White -> LoginStyleIds.login_white_theme
                Theme_Black -> LoginStyleIds.login_blcak_theme
                // Dark shares the black style resource.
                Theme_Dark -> LoginStyleIds.login_blcak_theme
                else -> LoginStyleIds.login_white_theme
            }
        }

        /**
         * Every read resolves through getTheme using the current themeType.
         */
        @JvmStatic
        val theme: ThemeConfig
            get() = getTheme(themeType)

        @JvmStatic
        val themeResId: Int
            get() = getThemeResId(themeType)

        @JvmStatic
        val bgColor: Int
            get() = getResColor(theme.bgColorResId, Color2.login_color_f8)

        /**
         * Returns null when the drawable cannot be loaded, see getResDrawable.
         */
        @JvmStatic
        val dialogBg: Drawable?
            get() = getResDrawable(LoginManager.context, theme.dialogBgDrawableResId)

        @JvmStatic
        val normalTxtColor: Int
            get() = getResColor(theme.normalTxtColorResId, Color2.login_color_131313)

        @JvmStatic
        val loginTxtColor: Int
            get() = getResColor(theme.loginTxtColorResId, Color2.login_white)

        //提示框
        @JvmStatic
        val hintTxtColor: Int
            get() = getResColor(theme.hintTextColorResId, Color2.login_color_c6c6c6)

        @JvmStatic
        val hintPlusTxtColor: Int
            get() = getResColor(theme.hintPlusTextColorResId, Color2.login_color_99)


        @JvmStatic
        val highLightTxtColor: Int
            get() = getResColor(theme.highlightColorId, Color2.login_color_00aec7)

        @JvmStatic
        val agreeBtnTxtColor: Int
            get() = getResColor(theme.agreeBtnTxtColorId,Color2.login_color_00aec7)


        @JvmStatic
        val agreementAgreeBtnTxtColor: Int
            get() {

                // A non-zero dialog-specific id wins; with 0, e.g. the default, the general
                // agree-button colour is used.
                return if(theme.agreementDialogAgreeBtnTxtColorId!=0) getResColor(theme.agreementDialogAgreeBtnTxtColorId,Color2.login_color_00aec7)
                else getResColor(theme.agreeBtnTxtColorId,Color2.login_color_00aec7)
            }

        //不兼容theme ，自定义颜色资源的时候
        @JvmStatic
        fun getResColor(colorRes: Int): Int {
            var ret: Int
            try {
                ret = LoginManager.context.resources.getColor(colorRes)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any lookup failure yields white; an exception from this second lookup is not
                // caught.
                ret = LoginManager.context.resources.getColor(Color2.login_white)
            }
            return ret
        }

        @JvmStatic
        fun getResColor(colorInt: Int, default: Int): Int {
            var ret: Int
            try {
                ret = LoginManager.context.resources.getColor(colorInt)
            } catch (e: Exception) {
                e.printStackTrace()
                // The default id is read only after the first lookup throws, and a failure here
                // propagates to the caller.
                ret = LoginManager.context.resources.getColor(default)
            }
            return ret
        }


        //获取背景
        @JvmStatic
        fun getResDrawable(context: Context, drawableRes: Int): Drawable? {
            var ret: Drawable?
            try {
                ret = context.getDrawable(drawableRes)

            } catch (e: Exception) {
                e.printStackTrace()
                // Failures are printed and reported as null instead of thrown.
                ret = null
            }
            return ret

        }

        @JvmStatic
        val isWhiteTheme: Boolean
            get() = themeType == Theme_White


        /**
         * Colour errors, including one from the fallback lookup, are printed and leave the view's
         * background unchanged.
         */
        @JvmStatic
        fun setBackgroundColor(view: View, colorId: Int, default: Int) {
            try {
                view.setBackgroundColor(getResColor(colorId, default))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }


        /**
         * White, dark and unknown types return an unmodified config; only the black type overrides
         * fields.
         */
        private fun createTheme(themeType: Int): ThemeConfig {
            val theme: ThemeConfig=when (themeType) {
                Theme_White -> { ThemeConfig()}
                // Overrides background, dialog, text, hint and toast resources; button and
                // agreement colours keep the white defaults.
                Theme_Black -> {
                    ThemeConfig().apply {
                        bgColorResId = Color2.login_color_131313
                        dialogBgDrawableResId = Drawable2.login_dialog_bg_black
                        normalTxtColorResId = Color2.login_color_dddddd
                        hintTextColorResId = Color2.login_color_4b4b4b
                        hintPlusTextColorResId= Color2.login_color_ff787878

                        loginPageBgDrawableResName="login_bg_black"
                        toastBgDrawableResId= Drawable2.login_shape_toast_bg_black
                    }
                }
                Theme_Dark -> {
                    ThemeConfig().apply {}
                }

                else -> ThemeConfig()
            }
            return theme
        }

    }

}
