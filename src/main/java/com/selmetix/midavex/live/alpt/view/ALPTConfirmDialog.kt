/*
 * Shows a confirm dialog whose title, body and up to two buttons come from a Builder that the
 * caller fills in. The private constructor means the dialog is built only through
 * Builder.create(), which attaches the builder before onCreate reads it. onCreate inflates the
 * layout and copies each non-null text into its view. A button is shown and wired to its click
 * listener only when its text is set. When either button is absent, the spacer between the buttons
 * is hidden.
 */
package com.selmetix.midavex.live.alpt.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.kit.live.module.R
import app.upload.ui.ConfirmNegativeClickListener
import app.upload.ui.ConfirmPositiveClickListener

internal class ALPTConfirmDialog private constructor(
    context: Context
): Dialog(context, R.style.RtcCustomDialog) {
    /**
     * Set only by Builder.create(). If it stays null, onCreate just sets the content view and
     * leaves the layout's default texts untouched.
     */
    private var builder: Builder? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.lib_live_dialog_alpt_confirm)
        // The dialogBuilder label lets the click listeners receive the Builder itself; inside the
        // nested apply blocks, a bare this would be the TextView.
        builder?.apply dialogBuilder@{
            title?.let {
                findViewById<TextView>(R.id.title)?.text = it
            }
            content?.let {
                findViewById<TextView>(R.id.content)?.text = it
            }
            // This is null when negativeText is null or the button view is not found, and either
            // case hides the spacer below.
            val negativeView = negativeText?.let {
                findViewById<TextView>(R.id.btn_negative)?.apply {
                    isVisible = true
                    text = it
                    setOnClickListener(ConfirmNegativeClickListener(this@ALPTConfirmDialog, this@dialogBuilder))
                }
            }
            if (negativeView == null) {
                findViewById<View>(R.id.btn_space)?.isGone = true
            }
            val positiveView = positiveText?.let {
                findViewById<TextView>(R.id.btn_positive)?.apply {
                    isVisible = true
                    text = it
                    setOnClickListener(ConfirmPositiveClickListener(this@ALPTConfirmDialog, this@dialogBuilder))
                }
            }
            // Both checks hide the same spacer, so a dialog with one button or no buttons loses
            // it, and hiding it twice has no further effect.
            if (positiveView == null) {
                findViewById<View>(R.id.btn_space)?.isGone = true
            }
        }
    }

    internal class Builder constructor(
        val context: Context
    ) {
        var title: CharSequence? = null
        var content: CharSequence? = null
        var negativeText: CharSequence? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        var positiveText: CharSequence? = null
        var positiveListener: DialogInterface.OnClickListener? = null

        /**
         * The dialog keeps a reference to this builder, not a snapshot. Fields changed before the
         * dialog's onCreate runs are still picked up.
         */
        fun create() = ALPTConfirmDialog(context).also {
            it.builder = this
        }
    }
}
