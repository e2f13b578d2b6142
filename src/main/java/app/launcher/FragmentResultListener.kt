/*
 * Open base for fragment results whose default handleFragmentResult returns false; subclasses
 * override it to give their own answer.
 */
package app.launcher

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class FragmentResultListener {
    open fun handleFragmentResult(lifecycleFragment: FragmentManager?,
                                  parentFragment: Fragment,
                                  requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
