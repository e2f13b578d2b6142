/*
 * Measures the current window size in pixels, choosing a method by API level so that a
 * split-screen window reports its own size instead of the whole display. getScreenSize uses
 * WindowMetrics from R onward and reflected window bounds on Q. It uses getWindowRect on P, the
 * display rect plus a navigation-bar correction from N, and the real display size before N.
 * getWindowRect reads the hidden window configuration by reflection, then, outside multi-window
 * mode, widens the rect by the navigation bar and display-cutout insets. getNavigationBarHeight
 * reads the platform dimen and feeds both navigation-bar corrections.
 */
package app.store

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.DisplayCutout
import androidx.annotation.RequiresApi
import app.context.AppContextHolder
import app.log2.CollectionUtils2
import com.blankj.utilcode.util.AppUtils

object ScreenUtils2 {

    val TAG: String = ScreenUtils2::class.java.simpleName

    /**
     * 得到窗口大小，支持多窗口模式
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun getWindowRect(activity: Activity): Rect {
        val rect = Rect()
        val config = activity.resources.configuration
        try {
            // Configuration holds a hidden windowConfiguration field reached through reflection;
            // any lookup failure falls back to the display's rect size.
            val field = Configuration::class.java.getDeclaredField("windowConfiguration")
            field.setAccessible(true)
            val configuration = field.get(config)
            // In multi-window mode the window's own bounds are used; otherwise the app bounds,
            // which the code below widens to reach the screen edges.
            if (activity.isInMultiWindowMode) {
                val method = configuration.javaClass.getDeclaredMethod("getBounds")
                val temp = method.invoke(configuration) as Rect
                rect.set(temp)
            } else {
                val method = configuration.javaClass.getDeclaredMethod("getAppBounds")
                val temp = method.invoke(configuration) as Rect
                rect.set(temp)
            }
        } catch (e: ReflectiveOperationException) {
            activity.windowManager.defaultDisplay.getRectSize(rect)
        }
        val display = activity.windowManager.defaultDisplay
        val realSize = Point()
        display.getRealSize(realSize)
        // Example: real height 2340, bar height 126 and rect.bottom 2214 give 2214+126 == 2340, so
        // bottom grows to 2340. The same test runs on x for a bar on the right; a rect whose left
        // equals the bar height has left reset to 0.
        if (!activity.isInMultiWindowMode) {
            val navigationBarHeight = getNavigationBarHeight(activity)
            if (rect.bottom + navigationBarHeight == realSize.y) {
                rect.bottom += navigationBarHeight
            } else if (rect.right + navigationBarHeight == realSize.x) {
                rect.right += navigationBarHeight
            } else if (rect.left == navigationBarHeight) {
                rect.left = 0
            }
        }

        // 处理异形屏和圆角屏，直接把安全区域加上去
        if (rect.width() < realSize.x || rect.height() < realSize.y) {
            if (!activity.isInMultiWindowMode) {
                //处理异形屏
                var displayCutout: DisplayCutout? = null
                // DisplayInfo and Display.getDisplayInfo are hidden, so the cutout is read by
                // reflection; a failure is logged at WARN and leaves displayCutout null, which
                // skips the cutout adjustment.
                try {
                    val displayInfoClass = Class.forName("android.view.DisplayInfo")
                    val displayInfoConstructor = displayInfoClass.getConstructor()
                    displayInfoConstructor.isAccessible = true
                    val displayInfo = displayInfoConstructor.newInstance()
                    val getDisplayInfoMethod = display.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                    getDisplayInfoMethod.isAccessible = true
                    getDisplayInfoMethod.invoke(display, displayInfo)
                    val displayCutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
                    displayCutoutField.isAccessible = true
                    val displayCutoutObj = displayCutoutField[displayInfo]
                    if (displayCutoutObj is DisplayCutout) {
                        displayCutout = displayCutoutObj
                    }
                } catch (e: ReflectiveOperationException) {
                    CollectionUtils2.logWithLevel(TAG, Log.WARN, e)
                }
                // Each side that sits exactly one safe inset away from the display edge is
                // extended to that edge; for example, a top of 80 with safeInsetTop 80 becomes 0.
                if (displayCutout != null) {
                    if (rect.left == displayCutout.safeInsetLeft) {
                        //左
                        rect.left = 0
                    }
                    if (realSize.x - rect.right == displayCutout.safeInsetRight) {
                        //右
                        rect.right += displayCutout.safeInsetRight
                    }
                    if (rect.top == displayCutout.safeInsetTop) {
                        //顶部
                        rect.top = 0
                    }
                    if (realSize.y - rect.bottom == displayCutout.safeInsetBottom) {
                        //底部
                        rect.bottom += displayCutout.safeInsetBottom
                    }
                }
            }
        }
        return rect
    }

    /**
     * Returns the current window size, so in split-screen it is smaller than the physical screen.
     * Any non-Activity context throws: IllegalStateException when the holder is initialized or in
     * debug, otherwise ClassCastException from the cast.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = getScreenSize(context).x

    /**
     * Returns the width and height of the chosen rect; width() is right minus left, so a window
     * not placed at 0,0 still reports its true size.
     */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        if (context is Application) {
            if (AppContextHolder.initialized || AppUtils.isAppDebug()) {
                throw IllegalStateException("context不能传入Application，需要传入Activity对象，平行窗口会出错")
            }
        }
        val activity = context as Activity

        val rect: Rect
        // On R and later, WindowMetrics bounds describe this window, including in split screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = activity.windowManager
            val windowMetrics = windowManager.currentWindowMetrics
            rect = windowMetrics.bounds
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val config = activity.resources.configuration
            // Q copies the hidden windowConfiguration bounds into a new Rect; a reflection failure
            // falls back to getWindowRect, which needs P and so is available here.
            rect = try {
                val field = Configuration::class.java.getDeclaredField("windowConfiguration")
                field.setAccessible(true)
                val windowConfiguration = field.get(config)

                val method = windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                Rect(method.invoke(windowConfiguration) as Rect)
            } catch (e: ReflectiveOperationException) {
                getWindowRect(activity)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rect = getWindowRect(activity)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val display = activity.windowManager.defaultDisplay
            rect = Rect()
            display.getRectSize(rect)
            // Same navigation-bar correction as in getWindowRect, but without the left-side case
            // and without any cutout handling.
            if (!activity.isInMultiWindowMode) {
                val realSize = Point()
                display.getRealSize(realSize)
                val navigationBarHeight = getNavigationBarHeight(activity)
                if (rect.bottom + navigationBarHeight == realSize.y) {
                    rect.bottom += navigationBarHeight
                } else if (rect.right + navigationBarHeight == realSize.x) {
                    rect.right += navigationBarHeight
                }
            }
        } else {
            rect = Rect()
            val display = activity.windowManager.defaultDisplay
            val realSize = Point()
            display.getRealSize(realSize)
            // Uses the real display size when both dimensions are known; a zero in either falls
            // back to getRectSize.
            if (realSize.x != 0 && realSize.y != 0) {
                rect.right = realSize.x
                rect.bottom = realSize.y
            } else {
                display.getRectSize(rect)
            }
        }
        return Point(rect.width(), rect.height())
    }
    /**
     * 获取底部导航栏的高度，值可能为0
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        //获取NavigationBar的高度
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }
}
