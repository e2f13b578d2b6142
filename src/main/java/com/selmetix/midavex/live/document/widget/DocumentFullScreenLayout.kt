/*
 * Full-screen container that starts hidden (GONE), so it takes no space until something makes it
 * visible.
 */
package com.selmetix.midavex.live.document.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class DocumentFullScreenLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        visibility = View.GONE
    }

    fun setShownDocument(show: Boolean) {
    }

}
