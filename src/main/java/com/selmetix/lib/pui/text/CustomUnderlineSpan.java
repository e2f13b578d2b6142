/*
 * Draws text unchanged and then a stroked underline in its own colour and thickness, inset one dp
 * from each end and placed just above the line bottom. The reported width is the measured text
 * width, and font metrics are not changed.
 */
package com.selmetix.lib.pui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * <pre>
 * 文件：CustomUnderlineSpan.java
 *
 */
public class CustomUnderlineSpan extends ReplacementSpan {

  @ColorInt
  private final int mLineColor;
  private final int mLineOffsetH = SizeUtils.dp2px(1);
  private final int mLineHeightPx;
  private final Paint mLinePaint;

  /**
   * 自定义颜色的下划线
   *
   * @param lineColor 线颜色
   * @param lineHeightPx 线宽
   */
  public CustomUnderlineSpan(@ColorInt int lineColor, int lineHeightPx) {
    mLineColor = lineColor;
    mLineHeightPx = lineHeightPx;
    // A separate paint carries the underline colour and stroke width, so the text paint is never
    // altered and nothing has to be restored after drawing.
    mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mLinePaint.setColor(lineColor);
    mLinePaint.setStyle(Paint.Style.STROKE);
    mLinePaint.setStrokeWidth(lineHeightPx);
  }

  private float measureText(Paint paint, CharSequence charSequence, int start, int end) {
    return paint.measureText(charSequence, start, end);
  }

  @Override
  public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end,
      @Nullable Paint.FontMetricsInt fontMetricsInt) {
    return Math.round(paint.measureText(charSequence, start, end));
  }

  @Override
  public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x,
      int top, int baseline, int bottom, @NonNull Paint paint) {
    RectF rect = new RectF(x, top, x + measureText(paint, charSequence, start, end), bottom);
    canvas.drawText(charSequence, start, end, x, baseline, paint);
    int gutterHeight = mLineHeightPx;
    // The stroke is centred on the bottom minus its thickness: with bottom 100 and a 4px line it
    // is drawn at y 96, covering 94 to 98.
    int lineHeightOffset = bottom - gutterHeight;
    // Only the rect's left and right are used: at a density where 1dp is 3px, a 100px run starting
    // at x 0 gets a line from 3 to 97.
    canvas.drawLine(rect.left + mLineOffsetH, lineHeightOffset, rect.right - mLineOffsetH,
        lineHeightOffset, mLinePaint);
  }
}
