/*
 * Supplies images for HTML text by loading each source through Glide and waiting for the result,
 * so the calling thread blocks until the image is decoded or the load fails.
 */
package com.selmetix.lib.pui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;

/**
 * <pre>
 * 文件：PImageGetter.java
 *
 */
public class PImageGetter implements Html.ImageGetter {
    private Context mContext;

    public PImageGetter(Context context) {
        this.mContext = context;
    }


    @Override
    public Drawable getDrawable(String source) {
        RequestBuilder requestBuilder = Glide.with(mContext).asDrawable();
        requestBuilder = requestBuilder.load(source);
        // Returns null when the load throws ExecutionException or InterruptedException.
        // 原始尺寸的同步加载目标
        FutureTarget target = requestBuilder.submit();
        try {
            Drawable drawable = (Drawable) target.get();
            // Html places the drawable by its bounds, so they are set to its intrinsic size;
            // without this the drawable would be laid out with no area.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
