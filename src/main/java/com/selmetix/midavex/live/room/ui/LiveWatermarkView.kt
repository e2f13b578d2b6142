/*
 * Draws a watermark into a bitmap as wide as the screen and 9/16 as tall. The masked mobile number
 * and the user id sign are written at two points, each pair rotated -30 degrees, and the result is
 * set on the watermark image view. Each call to drawWatermark allocates a new bitmap.
 */
package com.selmetix.midavex.live.room.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import app.platform.module.live.R
import app.common.CommonUtils
import com.blankj.utilcode.util.SizeUtils
import config.BaseConfig

class LiveWatermarkView : RelativeLayout {

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.lib_live_view_watermark, this)
    }

    fun drawWatermark() {
        val ctx = context
        val myId = BaseConfig.getUserIdSign()
        val iMobile = CommonUtils.hidePhone(BaseConfig.getUserMobile())
        val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = SizeUtils.dp2px(12f).toFloat()
            color = 0x4DA0A0A0
        }
        val screenWidth = ctx.resources.displayMetrics.widthPixels
        // For a 1080 px wide screen this gives a 607 px tall bitmap, which matches the 16:9 video
        // area.
        val screenHeight = screenWidth * 9 / 16
        val mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val mCanvas = Canvas(mBitmap)

        // 重复水印点的坐标
        val arrayPoint = arrayOf(
            Point(screenWidth / 4, screenHeight * 2 / 5),
            Point(screenWidth * 3 / 4, screenHeight * 3 / 5)
        )
        val phoneBound = Rect()
        mPaint.getTextBounds(iMobile, 0, iMobile.length, phoneBound)
        val phoneY = -SizeUtils.dp2px(7f) - (phoneBound.top + phoneBound.bottom) / 2
        val signBound = Rect()
        mPaint.getTextBounds(myId, 0, myId.length, signBound)
        val myIdY = SizeUtils.dp2px(7f) - (signBound.top + signBound.bottom) / 2
        // For 1080x607 the anchors are (270, 242) and (810, 364). Each pass moves and rotates to
        // its anchor, draws both lines, then rotates and moves back, so the next anchor is
        // measured from the unrotated origin.
        arrayPoint.forEach {
            mCanvas.translate(it.x.toFloat(), it.y.toFloat())
            mCanvas.rotate(-30f)
            mCanvas.drawText(iMobile, 0f, phoneY.toFloat(), mPaint)
            mCanvas.drawText(myId, 0f, myIdY.toFloat(), mPaint)
            mCanvas.save()
            mCanvas.rotate(30f)
            mCanvas.translate(-it.x.toFloat(), -it.y.toFloat())
        }
        mCanvas.restore()
        findViewById<ImageView>(R.id.watermark_img)?.setImageBitmap(mBitmap)
    }
}
