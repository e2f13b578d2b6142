/*
 * Takes the hint out of the widget and paints it itself, right-aligned against the right padding,
 * whenever the text is empty. Every constructor path ends in initHint, which keeps the hint in
 * hintText, clears the built-in hint and builds a paint with the current text size. onDraw then
 * paints that text on each frame in the hint colour for the current drawable state, so the caret
 * is not moved by a hint.
 */
package com.selmetix.lib.active.certificate.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Draws the hint itself, right-aligned, so the cursor keeps its normal position while the text is empty.
 */
public class FixedCursorEditText extends AppCompatEditText {

  public Paint hintPaint;
  public int hintColor;
  public CharSequence hintText;

  public FixedCursorEditText(Context context) {
    this(context, null);
  }

  public FixedCursorEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public FixedCursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initHint();
  }

  public final void initHint() {
    hintText = getHint();
    setHint("");

    hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    hintPaint.setTextSize(getTextSize());
    hintPaint.setTextAlign(Paint.Align.RIGHT);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!TextUtils.isEmpty(hintText) && TextUtils.isEmpty(getText())) {
      canvas.save();

      ColorStateList colorList = getHintTextColors();
      if (null != colorList) {
        int color = colorList.getColorForState(getDrawableState(), 0);
        if (color != hintColor) {
          hintColor = color;
          hintPaint.setColor(color);
        }
      }

      Paint.FontMetricsInt fmi = hintPaint.getFontMetricsInt();
      int height = getHeight() - fmi.bottom;
      int top = fmi.top;
      // Centres the text vertically, with top negative: for a view height of 100, bottom 10 and
      // top -40, height becomes 90 and the baseline is (90 - 40) / 2 + 40 = 65.
      int baseline = (height + top) / 2 - top;
      int end = hintText.length();
      int right = getWidth() - getPaddingRight();
      // Adding scrollX keeps the hint pinned to the visible right edge when the content is
      // scrolled horizontally.
      canvas.drawText(hintText, 0, end, right + getScrollX(), baseline, hintPaint);

      canvas.restore();
    }
  }
}
