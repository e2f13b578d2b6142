/*
 * Crops a bitmap for Glide by scaling it uniformly until it covers the requested size and drawing
 * it from the top-left corner, so any overflow on the right or bottom is cut off. Glide passes the
 * target size to transform, which draws into a pooled bitmap of that size.
 */
package com.selmetix.lib.pui.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class SquareTopCorp : BitmapTransformation() {


    /**
     * Every instance is equal and shares one fixed hash, which matches the single key written in
     * updateDiskCacheKey.
     */
    override fun equals(other: Any?): Boolean {
        return other is SquareTopCorp
    }

    override fun hashCode(): Int {
        return -1286770771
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
        // A bitmap already at the target size is returned as is, with no pooled copy made.
        if (originWidth == outWidth && originHeight == outHeight) return toTransform

        ///1 按照目标的宽高比,等比例缩放
        var scale: Float
        val dx = 0f
        val dy = 0f
        // Cross-multiplying compares aspect ratios: 400x200 into 100x100 gives 40000 > 20000, so
        // scale = 100/200 = 0.5 and the drawn 200x100 loses its right half.
        if (originWidth * outHeight > outWidth * originHeight) { //宽图
            scale = outHeight.toFloat() / originHeight.toFloat()
        } else { //高图
            scale = outWidth.toFloat() / originWidth.toFloat()
        }
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, dy)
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
    }

    private fun Canvas.clear() = setBitmap(null)

    private fun getNonNullConfig(bitmap: Bitmap): Bitmap.Config {
        return bitmap.config ?: Bitmap.Config.ARGB_8888
    }

    companion object {
        private const val ID = "com.selmetix.lib.pui.glide.SquareTopCorp"

        //避免重复创建对象
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
        val DEFAULT_PAINT = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
    }
}
