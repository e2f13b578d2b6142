/*
 * Shows a short-lived bar pinned to the bottom of the screen as a dialog fragment, then dismisses
 * it when a countdown ends. onActivityCreated sets up the window: bottom gravity, full width, no
 * dim, and optionally a vertical offset that puts the bar just above an anchor view. The dialog's
 * show callback starts the countdown and dismissal cancels it. Subclasses change the length and
 * react to ticks or the end by overriding the open countdown hooks.
 */
package com.selmetix.lib.pui.sheet

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.IntRange
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmetix.lib.pui.R
import com.selmetix.lib.pui.utils.UITools
import java.util.UUID

abstract class BottomSnackBar : DialogFragment(), DialogInterface.OnShowListener {

    /**
     * Built on first use, so getAutoDismissSeconds() is read only once per instance. With the
     * default of 4 it runs for 4000 ms, ticks about every 1000 ms, and then calls
     * onCountDownFinish.
     */
    private val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(getAutoDismissSeconds() * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                this@BottomSnackBar.onCountDownTick(millisUntilFinished)
            }

            override fun onFinish() {
                this@BottomSnackBar.onCountDownFinish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to apply to it.
        setStyle(
            STYLE_NO_TITLE, R.style.W3CBottomSheetStyle
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //不允许点击取消
        setCancelable(false)

        // Without a dialog the window and anchor setup below is skipped entirely.
        val dialog: Dialog = this.dialog ?: return

        dialog.setCanceledOnTouchOutside(true)
        // Routes the show event to onShow, which is what starts the countdown.
        dialog.setOnShowListener(this)

        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        // Returns early only when there are no arguments at all. If a bundle exists without the
        // key, getInt gives 0.
        val anchorViewId: Int = arguments?.getInt(BUNDLE_KEY_ANCHOR_VIEW_ID) ?: return
        val activity: Activity? = this.activity

        if (null != activity) {
            val anchorView: View? = activity.findViewById(anchorViewId)
            anchorView?.also {
                val screenHeight: Int = UITools.getScreenSize(activity).height
                val location = IntArray(2)
                anchorView.getLocationInWindow(location)
                // With BOTTOM gravity, y is measured up from the screen's bottom edge, so the
                // bar's bottom lines up with the anchor's top. For example, screen height 2000 and
                // anchor top 1800 give y = 200.
                val offset: Int = screenHeight - location[1]

                dialog.window?.attributes?.y = offset
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the countdown so that a dismissed bar is not dismissed again when the time runs
        // out.
        this.countDownTimer.cancel()
    }

    override fun onShow(dialog: DialogInterface?) {
        // The countdown begins only once the dialog is actually showing, not when show() is
        // called.
        this.countDownTimer.start()
    }

    fun dismissImmediately() {
        (dialog as? BottomSheetDialog)?.also {
            // Turns off the bottom-sheet exit animation, but only when the dialog is a
            // BottomSheetDialog. Any other dialog is dismissed as it is.
            it.setDismissWithAnimation(false)
        }
        // The state-loss variant still works after the host has saved its instance state.
        dismissAllowingStateLoss()
    }

    /**
     * 0 不显示
     */
    @IntRange(from = 0)
    open fun getAutoDismissSeconds() = DEFAULT_AUTO_DISMISS_SECONDS

    open fun onCountDownTick(millisUntilFinished: Long) = Unit
    open fun onCountDownFinish() = this.dismissAllowingStateLoss()

    fun show(manager: FragmentManager, anchorViewId: Int) {
        // Only positive ids are stored. A bundle is created only when the fragment has no
        // arguments yet.
        anchorViewId.takeIf { it > 0 }?.also {
            arguments?.also {
                it.putInt(
                    BUNDLE_KEY_ANCHOR_VIEW_ID, anchorViewId
                )
            } ?: Bundle().also {
                it.putInt(BUNDLE_KEY_ANCHOR_VIEW_ID, anchorViewId)
                arguments = it
            }
        }
        show(manager, this.fragmentTag)
    }

    /**
     * A new random suffix per instance, so several bars can be in the same FragmentManager under
     * distinct tags.
     */
    open val fragmentTag = FRAGMENT_TAG + UUID.randomUUID().toString()

    companion object {
        private const val FRAGMENT_TAG = "BottomSnackBar"

        private const val BUNDLE_KEY_ANCHOR_VIEW_ID = "anchor_view_id"
        private const val DEFAULT_AUTO_DISMISS_SECONDS: Int = 4
    }

}
