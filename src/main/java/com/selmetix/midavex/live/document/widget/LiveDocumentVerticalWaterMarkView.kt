/*
 * Fills a vertical column with watermark items, each showing the masked room key and the
 * signature. setupWatermark stores the texts and posts a first refresh. onLayout refreshes again
 * whenever the height differs from lastHeight, the height used by the last refresh.
 * refreshWatermarks clears the column. It then centres one item when the view is shorter than one
 * slot, or stacks items alternately left and right until the height is used up.
 */
package com.selmetix.midavex.live.document.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import midavex.api.RoomUtils
import app.common.CommonUtils
import app.log.LogFacade
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.room.ui.LiveWatermarkItemView

class LiveDocumentVerticalWaterMarkView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    init {
        orientation = VERTICAL
        setPadding(SizeUtils.dp2px(40f), 0, SizeUtils.dp2px(40f), 0)
    }

    /**
     * Read when items are built, so changing the texts directly shows only after the next refresh.
     */
    var watermarkText: String? = null
    var watermarkSubText: String? = null

    /**
     * 0 until the first refresh, so the first layout with a positive height always refreshes.
     */
    var lastHeight: Int = 0

    private val itemHeight = SizeUtils.dp2px(120f)

    fun refreshWatermarks() {
        val usedHeight = height
        // A zero height means the view is not laid out yet; lastHeight stays unchanged, so
        // onLayout retries later.
        if (usedHeight <= 0) {
            return
        }
        lastHeight = usedHeight

        removeAllViews()
        if (usedHeight < itemHeight) {
            val item = LiveWatermarkItemView(context, null)
            item.bindUser(watermarkText, watermarkSubText)
            val lp = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.CENTER
            addView(item, lp)
        } else {
            // Stack items alternately on the left and right until the height is filled
            var remHeight = usedHeight
            // With a 120dp slot, a 400dp height gives 400, 280 and 160 above the 60dp threshold,
            // so three items are added (left, right, left) and 40dp stays unused.
            while (remHeight > itemHeight / 2) {
                // childCount is 0 right after removeAllViews, so it alternates 0, 1, 0 as items
                // are added.
                val i = childCount % 2
                val item = LiveWatermarkItemView(context, null)
                item.bindUser(watermarkText, watermarkSubText)
                val lp = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                lp.gravity = if (i == 0) Gravity.LEFT else Gravity.RIGHT
                lp.topMargin = itemHeight / 2
                addView(item, lp)
                remHeight -= itemHeight
            }
        }
    }

    open fun setupWatermark() {
        val nickName = CommonUtils.hidePhone(RoomUtils.getRoomKey())
        this.watermarkText = nickName
        this.watermarkSubText = RoomUtils.getSignature()
        // Posted to run after the pending layout pass, when height may be known; if it is still 0,
        // onLayout picks up the refresh instead.
        post {
            if (height > 0) {
                refreshWatermarks()
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Refreshing removes and re-adds children, which requests another layout; comparing with
        // lastHeight stops that from repeating while the height is unchanged.
        if (lastHeight != height) {
            if (height > 0) {
                refreshWatermarks()
            }
        }
        LogFacade.error(
            "LiveDocumentVerticalWaterMarkView onLayout: changed->$changed, (b - t)->${(b - t)}, height->${height}"
        )
    }

}
