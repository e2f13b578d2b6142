/*
 * A span that draws text over a solid background rectangle of fixed pixel height rather than the
 * full line box, so extra line spacing is left unfilled. It reports the text's measured width and
 * leaves font metrics untouched.
 */
package com.selmetix.lib.pui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <pre>
 * 文件：BackgroundColorWithoutLineHeightSpan.java
 *
 * @see android.text.style.BackgroundColorSpan
 * 自定义BackgroundColorSpan
 *
 */
public class BackgroundColorWithoutLineHeightSpan extends ReplacementSpan {

    private final int mColor;
    private final int mTextHeight;

    public BackgroundColorWithoutLineHeightSpan(int color, int textHeight) {
        mColor = color;
        mTextHeight = textHeight;
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        return Math.round(measureText(paint, text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        int oldColor = paint.getColor();
        // The rectangle starts at the line top and reaches mTextHeight pixels down: with top 0 and
        // mTextHeight 40 it covers 0 to 40 even on a 60px line.
        RectF rect = new RectF(x, top, x + measureText(paint, text, start, end), top + mTextHeight);
        paint.setColor(mColor);
        canvas.drawRect(rect, paint);
        // Restoring the colour before drawText makes the text keep its own colour instead of the
        // background colour.
        paint.setColor(oldColor);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
