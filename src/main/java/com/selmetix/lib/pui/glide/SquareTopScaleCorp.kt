/*
 * Scales a bitmap to cover the requested size, like the plain top crop, then multiplies that
 * factor by the constructor's scale, centres the result across and keeps its top edge at the top.
 * The scale takes part in equality, the hash and the disk cache key, so transforms with different
 * scales are cached apart.
 */
package com.selmetix.lib.pui.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 从顶部剪切图片
 */
class SquareTopScaleCorp(val scale: Float) : BitmapTransformation() {


    override fun equals(other: Any?): Boolean {
        return other is SquareTopScaleCorp && other.scale == scale
    }

    override fun hashCode(): Int {
        return Util.hashCode(scale) * 31 - 952024591
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        ///原始图片大小
        val originWidth = toTransform.width
        val originHeight = toTransform.height
        // Exact-size input is returned untouched, so the extra scale is not applied to it.
        if (originWidth == outWidth && originHeight == outHeight) return toTransform

        ///1 按照目标.等比例缩放
        val scale = when {
            originWidth * outHeight > outWidth * originHeight -> {
                outHeight.toFloat() / originHeight.toFloat()
            }
            else -> {
                outWidth.toFloat() / originWidth.toFloat()
            }
        }
        val matrix = Matrix().apply {
            // A property scale of 1.2 turns 0.5 into 0.6 and draws 120x240. A property scale below
            // 1 leaves the drawing smaller than the output in at least one direction.
            val m = this@SquareTopScaleCorp.scale * scale
            setScale(m, m)
            // The shift is across only, so the top edge stays anchored, and centres the zoomed
            // width: originWidth 200 at 0.6 is 120, so outWidth 100 gives dx = -10.
            val dx = (outWidth - originWidth * m) / 2

            postTranslate(dx, 0f)
        }

        val result: Bitmap = pool[outWidth, outHeight, getNonNullConfig(toTransform)]
        result.setHasAlpha(toTransform.hasAlpha())

        Canvas(result).apply {
            drawBitmap(toTransform, matrix, DEFAULT_PAINT)
            clear()
        }

        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appending the four bytes of scale keeps the keys for different scales distinct, in line
        // with equals.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(scale).array())
    }

    private fun Canvas.clear() = setBitmap(null)

    private fun getNonNullConfig(bitmap: Bitmap): Bitmap.Config {
        return bitmap.config ?: Bitmap.Config.ARGB_8888
    }

    companion object {
        private const val TAG = "SquareTopScaleCorp"

        private const val ID = "com.selmetix.lib.pui.glide.SquareTopScaleCorp"

        //避免重复创建对象
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
        val DEFAULT_PAINT = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
    }
}
