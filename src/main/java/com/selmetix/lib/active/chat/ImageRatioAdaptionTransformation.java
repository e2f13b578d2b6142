/*
 * Glide transformation that redraws a bitmap into a new ARGB_8888 bitmap that keeps the source
 * aspect ratio, fitting the longer side to the requested size.
 */
package com.selmetix.lib.active.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class ImageRatioAdaptionTransformation extends BitmapTransformation {

    public ImageRatioAdaptionTransformation(Context context) {
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float w = toTransform.getWidth();
        float h = toTransform.getHeight();
        // Portrait sources keep outHeight and get a narrower width, and all others keep outWidth;
        // a 200x400 source with 300x300 requested gives 150x300.
        if (h > w) {
            outWidth = (int) (w / h * outHeight);
        } else {
            outHeight = (int) (h / w * outWidth);
        }
        Bitmap outBitmap = Bitmap.createBitmap((int) outWidth, (int) outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // This rectangle is the source area, the whole input bitmap, which drawBitmap stretches
        // over the full output.
        Rect dstRect = new Rect(0, 0, (int) w, (int) h);
        canvas.drawBitmap(toTransform, dstRect, new RectF(0, 0, (int) outWidth, (int) outHeight), paint);
        return outBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
