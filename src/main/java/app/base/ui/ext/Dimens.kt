/*
 * Context extensions for resource colors and dp-to-pixel sizes.
 */
package app.base.ui.ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils

/**
 * A null context falls back to the application context.
 */
fun Context?.color(@ColorRes id: Int): Int = ContextCompat.getColor(this ?: com.blankj.utilcode.util.Utils.getApp(), id)

fun Context.dip2px(dp: Float): Int = SizeUtils.dp2px(dp)
