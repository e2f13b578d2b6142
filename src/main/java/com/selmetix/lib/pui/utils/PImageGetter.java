package com.selmetix.lib.pui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import j.c.a.b;
import j.c.a.f_2;
import j.c.a.o.d;
import j.c.a.q.e;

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
        f_2 requestBuilder = b.f(mContext).k();
        requestBuilder.G = source;
        // Returns null when the load throws ExecutionException or InterruptedException.
        requestBuilder.K = true;
        // 原始尺寸的同步加载目标
        d target = new d(Integer.MIN_VALUE, Integer.MIN_VALUE);
        requestBuilder.z(target, target, requestBuilder, e.b);
        try {
            Drawable drawable = (Drawable) target.get();
            return drawable;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
