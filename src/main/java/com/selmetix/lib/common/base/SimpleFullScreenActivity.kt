/*
 * Base activity that draws its content over the whole screen. attachBaseContext wraps the context
 * with the app's applied language when one is set. onCreate then lets the window extend into the
 * display cutout, hides the status and navigation bars, and sets layout flags so content sits
 * behind where those bars would be. Subclasses should call super.onCreate before setting their
 * content so this window setup is applied first.
 */
package com.selmetix.lib.common.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.common.CommonUtils
import com.blankj.utilcode.util.LanguageUtils

abstract class SimpleFullScreenActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // When no language is applied, the original context is attached unchanged.
        LanguageUtils.getAppliedLanguage()?.let {
            super.attachBaseContext(CommonUtils.wrap(newBase, it))
        } ?: super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This field exists only from API 28. Short-edges mode lets the window draw into a cutout
        // on the screen's short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp: WindowManager.LayoutParams? = window?.attributes
            lp?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window?.let {
            // If the compat controller is null, no bars are hidden and only the flags below are
            // applied.
            it.decorView.let { decorView ->
                ViewCompat.getWindowInsetsController(decorView)
                    ?.hide(WindowInsetsCompat.Type.systemBars()) // 隐藏状态栏和导航栏
            }
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // OR-ing keeps any visibility flags that are already set.
            it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or // 保持布局稳定
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or // 布局延伸到导航栏区域
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 布局延伸到状态栏区域
        }
    }
}
