/*
 * Stand-alone view helpers: a blue gradient button background, reading a text appearance's font,
 * screen size, line spacing and recursive enabling. The methods do not depend on each other and
 * share only the two gradient arrays.
 */
package com.selmetix.lib.pui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.pui.R;

import java.io.InputStream;

/**
 * 文件：UITools.java
 *
 */
public class UITools {

  /**
   * Colour resource ids are resolved to colours when the background is bound. The entries pair up
   * by index with the positions below, so both arrays must keep the same length.
   */
  public static final int[] BLUE_BUTTON_GRADIENT_COLORS = {
      R.color.w3c_color_blue_gradient_btn_1,
      R.color.w3c_color_blue_gradient_btn_2,
      R.color.w3c_color_blue_gradient_btn_3,
      R.color.w3c_color_blue_gradient_btn_4
  };
  public static final float[] BLUE_BUTTON_GRADIENT_POSITIONS = {0.12f, 0.5f, 0.83f, 1.0f};

  @SuppressLint("NewApi") // GradientDrawable.setColors(int[], float[])
  public static void bindBlueGradientBg(@NonNull View view) {
    Context context = view.getContext();
    int[] gradientColors = new int[BLUE_BUTTON_GRADIENT_COLORS.length];
    for (int i = 0; i < BLUE_BUTTON_GRADIENT_COLORS.length; i++) {
      gradientColors[i] = ContextCompat.getColor(context, BLUE_BUTTON_GRADIENT_COLORS[i]);
    }

    // BL_TR: left bottom - right top
    GradientDrawable gradient = new GradientDrawable();
    gradient.setOrientation(GradientDrawable.Orientation.BL_TR);

    // Explicit stop positions are applied only from Android Q onward; on earlier versions the same
    // colours are spread evenly along the gradient.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      gradient.setColors(gradientColors, BLUE_BUTTON_GRADIENT_POSITIONS);
    } else {
      gradient.setColors(gradientColors);
    }
    gradient.setCornerRadius(SizeUtils.dp2px(2));

    view.setBackground(gradient);
  }

  public static int getFontResId(Context context, int style) {
    // Reads fontFamily from the style as a resource id and returns 0 when the style sets none.
    final TypedArray typedArray = context.obtainStyledAttributes(style, R.styleable.TextAppearance);
    int fontResId = typedArray.getResourceId(R.styleable.TextAppearance_fontFamily, 0);
    typedArray.recycle();
    return fontResId;
  }

  public static Size getScreenSize(Context ctx) {
    // A null context falls back to the application context. getRealSize reports the full display
    // including system bars, so the result can be larger than the usable window.
    if (ctx == null) {
      ctx = Utils.getApp();
    }
    WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
    Point point = new Point();
    wm.getDefaultDisplay().getRealSize(point);
    return new Size(point.x, point.y);
  }

  @Nullable
  public static InputStream loadFontFromStyleRes(Context context, int style) {
    TypedArray typedArray = context.obtainStyledAttributes(style, R.styleable.TextAppearance);
    int fontResId = typedArray.getResourceId(R.styleable.TextAppearance_fontFamily, 0);
    typedArray.recycle();

    // Only a positive id is opened as a raw resource; a style without fontFamily yields null.
    if (fontResId > 0) {
      return context.getResources().openRawResource(fontResId);
    }

    return null;
  }

  public static void setLineHeight(TextView textView, int lineHeightInPx) {
    if (textView == null) {
      return;
    }
    Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
    float fontHeight = fm.bottom - fm.top + fm.leading;
    // Spacing is only ever added. With a font height of 40px and a target of 56px, 16px of extra
    // spacing is set; a font already 56px or taller leaves the view unchanged.
    if (fontHeight >= lineHeightInPx) {
      return;
    }
    textView.setLineSpacing(lineHeightInPx - fontHeight, 1.0f);
  }

  /**
   * Descends into nested groups, so the group and every descendant view end with the same enabled
   * state.
   */
  public static void setViewGroupEnable(ViewGroup viewGroup, boolean enable) {
    viewGroup.setEnabled(enable);
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View child = viewGroup.getChildAt(i);
      if (child instanceof ViewGroup) {
        setViewGroupEnable((ViewGroup) child, enable);
      } else {
        child.setEnabled(enable);
      }
    }
  }
}
