/*
 * Shows a sheet that slides down from the top. It is added as an ordinary fragment on the back
 * stack, not as a dialog, and goes into the activity's content view or the container id given in
 * the arguments. onCreateView places the subclass's buildContent view inside a top-aligned holder,
 * mContent, which sits in a full-screen root that cancels on a tap or the back key. mContent is
 * returned by getSheetContent, and the enter and quit animations move it by its own height.
 */
package com.selmetix.lib.pui.sheet

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import java.util.UUID

@SuppressLint("CustomViewStyleable")
abstract class DropDownSheet : BaseSheet() {

    companion object {
        const val CONTAINER_ID = "container_id"
        const val DROP_DOWN_STACK = "ActionSheetStack_DROPDOWN"
    }

    /**
     * One holder is kept for the fragment's lifetime and reused each time the view is recreated.
     */
    private val mContent: RelativeLayout by lazy {
        RelativeLayout(activity)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val contentParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        mContent.layoutParams = contentParams

        (mContent.parent as? ViewGroup)?.removeView(mContent)
        mContent.removeAllViews()
        mContent.addView(
            buildContent(mContent, inflater)
        )
        // The content starts invisible.
        mContent.visibility = View.INVISIBLE

        val rootView = RelativeLayout(activity)
        rootView.layoutParams =
            ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // Taps on the root that the content does not consume count as a cancel.
        rootView.setOnClickListener { cancel() }
        rootView.setBackgroundColor(Color.parseColor("#CC000000"))

        rootView.addView(mContent)

        rootView.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                cancel()
                // Returning true consumes the back key so it is not handled again elsewhere.
                true
            } else {
                false
            }
        }

        return rootView
    }

    override fun show(fm: FragmentManager) {
        // Guards against adding the same fragment instance twice.
        if (this.isAdded) return

        try {
            // The same unique tag names both the fragment and its back-stack entry.
            val tag = DROP_DOWN_STACK + UUID.randomUUID()
            // Falls back to the activity's content view when no container id is supplied.
            val containerId =
                arguments?.getInt(CONTAINER_ID, android.R.id.content)
                    ?: android.R.id.content

            // Fades the root in on enter and out on pop exit. The two zeros mean no animation for
            // exit and pop enter.
            fm.beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in,
                    0,
                    0,
                    android.R.anim.fade_out
                )
                .add(containerId, this, tag)
                .addToBackStack(tag)
                .commit()
        } catch (e: Exception) {
        }
    }

    /**
     * Moves the content from one full height above its place (Y factor -1) down to its final
     * position (0).
     */
    override fun enterAnimation(): Animation? =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )

    /**
     * The reverse of enterAnimation: moves the content from its position up by its own height.
     */
    override fun quitAnimation(): Animation? =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f
        )

    override fun getSheetContent(): ViewGroup = mContent
}
