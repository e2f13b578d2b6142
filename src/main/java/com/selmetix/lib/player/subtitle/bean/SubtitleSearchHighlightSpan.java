/*
 * Draws a search-matched stretch of subtitle text as a replacement span: a tinted band of fixed
 * height behind the glyphs, then the glyphs again in an opaque version of the same color. getSize
 * reports the measured text width, so the layout reserves exactly the width that draw fills. draw
 * centers the band vertically on the glyph bounds while the text itself stays on the baseline.
 */
package com.selmetix.lib.player.subtitle.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

public class SubtitleSearchHighlightSpan extends ReplacementSpan {
    private static final String TAG = "SubtitleSearchHighlightSpan";
    private static final String COLOR = "0596B3";
    /**
     * The band height is fixed in pixels and does not depend on the font size, so it can be taller
     * or shorter than the glyphs.
     */
    private final int mTextHeight;
    private final int mBgColor ;
    private final int mTextColor;

    public SubtitleSearchHighlightSpan() {
        //25dp的背景区域
        mTextHeight = SizeUtils.dp2px(25);
        // In the "#AARRGGBB" form the first two hex digits are alpha, so the background is a faint
        // tint and the text color below is fully opaque.
        mBgColor = Color.parseColor("#14" + COLOR);
        mTextColor = Color.parseColor("#FF" + COLOR);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int oriColor = paint.getColor();
        //1.draw background
        Rect bounds = new Rect();
        //需要将文字居中，因此需要计算Y的位置
        paint.getTextBounds(text.toString(),start, end,bounds);
        //注意：需要加上y
        int centerY = y +( bounds.top + bounds.bottom)/2;
        RectF circleRect = new RectF(x, centerY - mTextHeight/2f, x+measureText(paint, text,start,end), centerY + mTextHeight/2f);
        paint.setColor(mBgColor);
        canvas.drawRect(circleRect, paint);
        //text
        canvas.save();
        paint.setColor(mTextColor);
        //y不用居中
        canvas.drawText(text, start, end, x, y, paint);
        canvas.save();
        // Restoring the paint color keeps text drawn after this span in its original color.
        paint.setColor(oriColor);
        canvas.restore();
        canvas.restore();

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is rounded to match what draw covers, and fm is not touched, so line height
        // comes from the font.
        return Math.round(measureText(paint, text, start, end));
    }
}
