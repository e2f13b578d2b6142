/*
 * Waits for the observed activity to reach ON_RESUME, then removes itself and shows an
 * ElementVerificationSheet through the activity's supportFragmentManager.
 */
package com.selmetix.midavex.live.detail.fullscreen

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet

/**
 * 两要素验证对话框弹出监听器
 */
internal class VerificationSheetObserver(private val activity: AppCompatActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // 只有当前 Activity 处于可交互状态才能弹出该弹框
        if (event == Lifecycle.Event.ON_RESUME) {
            // Removing the observer first means later resumes cannot show a second sheet.
            activity.lifecycle.removeObserver(this)
            // 弹出两要素认证对话框
            ElementVerificationSheet().show(activity.supportFragmentManager, "ElementVerificationSheet")
        }
    }
}
