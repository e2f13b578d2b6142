/*
 * Forces each line it covers to a fixed pixel height by scaling the font's ascent and descent by
 * one shared ratio.
 */
package com.selmetix.lib.pui.text;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

/**
 * <pre>
 * 文件：W3CLineHeightSpan.java
 * 使用 {@link LineHeightSpan} 设置指定的行距
 *
 */
public class W3CLineHeightSpan implements LineHeightSpan  {

  @Px
  private final int mHeight;

  public W3CLineHeightSpan(@IntRange(from = 1) @Px int height) {
    mHeight = height;
  }

  @Px
  public int getHeight() {
    return mHeight;
  }

  @Override
  public void chooseHeight(@NonNull CharSequence text, int start, int end, int spanStartV,
      int lineHeight, @NonNull Paint.FontMetricsInt fm) {
    int originHeight = fm.descent - fm.ascent;
    // A zero or negative font height leaves the metrics alone, which also avoids dividing by zero.
    if (originHeight <= 0) {
      return;
    }
    float ratio = mHeight * 1.0f / originHeight;
    fm.descent = Math.round(fm.descent * ratio);
    // Ascent is derived from the rounded descent so the total is exactly mHeight: ascent -30,
    // descent 10 and height 60 give ratio 1.5, descent 15 and ascent -45.
    fm.ascent = fm.descent - mHeight;
  }
}
