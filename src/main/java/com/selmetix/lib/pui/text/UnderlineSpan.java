/*
 * Draws text and then an underline in the text paint's current colour and the given thickness,
 * inset one dp from each end and centred at the line bottom minus that thickness. The reported
 * width is the text width, and font metrics stay unchanged.
 */
package com.selmetix.lib.pui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * <pre>
 * 文件：UnderlineSpan.java
 *
 */
public class UnderlineSpan extends ReplacementSpan {

    /**
     * 下划线偏移 单位 px
     */
    private final int mLineOffsetH = SizeUtils.dp2px(1);
    /**
     * 线宽 单位 px
     */
    private final int mLineHeightPx;

    public UnderlineSpan(int lineHeightPx) {
        mLineHeightPx = lineHeightPx;
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        // 重新测量文本的rect
        final RectF rect = new RectF(x, top, x + measureText(paint, text, start, end), bottom);

        // Text is drawn first with the untouched paint, so the underline paints over any
        // descenders it crosses.
        canvas.drawText(text, start, end, x, y, paint);

        int gutterHeight = mLineHeightPx;
        // With bottom 60 and a 2px line, the line sits at y 58 and covers 57 to 59, staying inside
        // the line box.
        int lineHeightOffset = bottom - gutterHeight;

        // 下划线颜色使用绘制文本的画笔颜色

        // 保存原始画笔 同时设置绘制线宽
        float originStrokeWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(gutterHeight);

        canvas.drawLine(rect.left + mLineOffsetH, lineHeightOffset, rect.right - mLineOffsetH, lineHeightOffset, paint);

        // 绘制完恢复原画笔 防止影响别的绘制
        paint.setStrokeWidth(originStrokeWidth);
    }
}
