/*
 * Scales a bitmap for Glide so it fits the requested size without changing its aspect ratio. The
 * longer side is set to the target size: height for portrait images, width for the others. The
 * other side is scaled by the source ratio. The whole source is then drawn onto a new ARGB_8888
 * bitmap of that size.
 */
package com.selmetix.midavex.meeting.chat;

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
    public Bitmap transform(@NonNull BitmapPool pool,
                            @NonNull Bitmap bitmap,
                            int outWidth,
                            int outHeight) {

        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        int width1;
        int height1;
        // Example: a 200x400 source with outHeight 300 gives width1 = (200/400)*300 = 150 and
        // height1 = 300. Square images take the else branch, so their width is outWidth. The int
        // cast truncates any fraction.
        if (height > width){
            width1 = (int) ((width/height)*outHeight);
            height1 = outHeight;
        }else {
            width1 = outWidth;
            height1 = (int) ((height/width)*outWidth);
        }
        // 创建一个带透明色的BItmap
        Bitmap output = Bitmap.createBitmap(width1,
                height1, Bitmap.Config.ARGB_8888);
        // 给予一块画布
        Canvas canvas = new Canvas(output);

        // 得到画笔对象
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The source rect covers the whole input and the destination rect covers the whole output,
        // so the image is scaled uniformly with nothing cropped. Anti-aliasing smooths the
        // resampling.
        canvas.drawBitmap(bitmap,
                new Rect(0,0,(int)width,(int) height),
                new RectF(0,0, width1,height1),
                paint);
        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
