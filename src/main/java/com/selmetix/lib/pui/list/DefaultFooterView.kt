/*
 * Footer row for a list that inflates its own layout and switches between a loading section and an
 * end-of-data section, or hides both. The progress image spins only while the view is attached to
 * a window: attaching starts the rotation animation and detaching clears it.
 */
package com.selmetix.lib.pui.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.selmetix.lib.pui.R

class DefaultFooterView(ctx: Context, attrs: AttributeSet?) : ConstraintLayout(ctx, attrs) {
    /**
     * Resolved on first use, which comes after init has inflated the layout that contains it.
     */
    private val loadingImage: ImageView by lazy {
        findViewById<ImageView>(R.id.progress_img)!!
    }
    private val loadingAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.midavex_lib_ui_dialog_progress_rotate)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.lib_pui_view_recycler_footer_default, this)
    }

    constructor(ctx: Context) : this(ctx, null)

    /**
     * Unlike showLoading and showEnd, this leaves both sections gone, so the footer shows no
     * content.
     */
    fun hide() {
        findViewById<LinearLayout>(R.id.loading_content)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.end_content)?.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadingImage.startAnimation(loadingAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingImage.clearAnimation()
    }

    /**
     * show whole data loaded
     */
    fun showEnd() {
        findViewById<LinearLayout>(R.id.loading_content)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.end_content)?.visibility = View.VISIBLE
    }

    fun showLoading() {
        findViewById<LinearLayout>(R.id.loading_content)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.end_content)?.visibility = View.GONE
    }
}
