/*
 * Dispatches fragment results through a lazy singleton INSTANCE. handleFragmentResult asks each
 * entry of the public callbacks list in order, and it returns true at the first one that does, or
 * false if none does or the list is empty. Callers edit callbacks directly, and nothing here
 * checks for duplicates.
 */
package com.selmetix.init.component

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.launcher.FragmentResultListener

/**
 * desc    : Fragment回调
 */
class FragmentLifecycle: FragmentResultListener() {

    companion object{

        @JvmStatic
        val INSTANCE by lazy { FragmentLifecycle() }
    }

    @JvmField
    val callbacks:MutableList<FragmentResultListener> = mutableListOf()


    override fun handleFragmentResult(
        fm: FragmentManager?,
        frag: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean {
        for (callback in callbacks) {
            if (callback.handleFragmentResult(fm, frag, requestCode, resultCode, data)) {
                return true
            }
        }
        return false
    }

}
