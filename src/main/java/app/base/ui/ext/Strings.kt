/*
 * Shortcut for looking up a string resource from any Context.
 */
package app.base.ui.ext

import android.content.Context
import androidx.annotation.StringRes

fun Context.string(@StringRes id: Int): String = getString(id)
