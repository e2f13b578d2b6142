/*
 * Row view for the document list: it inflates item_liveroom_document into itself, and
 * DocumentListAdapter finds its SwipeView and text views by id.
 */
package com.selmetix.midavex.live.document.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.core.live.main.R

class DocumentItemView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    init {
        View.inflate(context, R.layout.item_liveroom_document, this)
    }
}
