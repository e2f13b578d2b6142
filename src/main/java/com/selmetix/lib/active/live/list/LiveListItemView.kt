/*
 * An empty RelativeLayout subclass for live list rows that can be inflated from XML with
 * attributes.
 */
package com.selmetix.lib.active.live.list

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class LiveListItemView(ctx: Context, attrs: AttributeSet?,) : RelativeLayout(ctx, attrs) {
}
