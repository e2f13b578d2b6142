/*
 * Picks a representative colour from a bitmap and applies it to a view's background, and also
 * judges whether a colour is dark. Generation runs asynchronously, and the chosen colour goes to
 * the optional callback before it is set on the view.
 */
package com.selmetix.lib.pui.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

/**
 * <pre>
 * 文件：PaletteHelper.java
 *
 */
public class PaletteHelper {

  /**
   * Among the swatches found, the most populous one wins. This order only settles ties, because a
   * later swatch replaces the current choice only when its population is strictly larger.
   */
  private static final Target TARGET_PRIORITY[] = {
      Target.VIBRANT,
      Target.MUTED,
      Target.LIGHT_VIBRANT,
      Target.LIGHT_MUTED,
      Target.DARK_VIBRANT,
      Target.DARK_MUTED
  };

  public interface PaletteColorGenerateCallback {
    void onColorGenerate(@ColorInt int rgb);
  }

  public static void getBitmapColor(Bitmap va, View bg, @ColorInt int defaultColor, PaletteColorGenerateCallback callback) {
    Palette.from(va).maximumColorCount(10)
        .generate(palette -> {
          Palette.Swatch selectSwatch = null;
          for (Target target : TARGET_PRIORITY) {
            Palette.Swatch swatch = palette.getSwatchForTarget(target);
            if (swatch == null) {
              continue;
            }
            if (selectSwatch == null || selectSwatch.getPopulation() < swatch.getPopulation()) {
              selectSwatch = swatch;
            }
          }

          // When no target yields a swatch, the caller's default colour is used at full opacity
          // instead.
          if (selectSwatch != null) {
            if (callback != null) {
              callback.onColorGenerate(selectSwatch.getRgb());
            }
            Drawable bgDrawable = new ColorDrawable(selectSwatch.getRgb());
            // 255 * 4 / 5 = 204 in integer math, about 80% opacity.
            bgDrawable.setAlpha(255 * 4 / 5);
            bg.setBackground(bgDrawable);
          } else {
            if (callback != null) {
              callback.onColorGenerate(defaultColor);
            }
            bg.setBackgroundColor(defaultColor);
          }
        });
  }

  /**
   * @param rgb   颜色
   * @return 是否为深色风格
   */
  public static boolean isColorDarkStyle(@ColorInt int rgb) {
    // Weighted brightness below 192 counts as dark: pure red gives 255 × 0.299 ≈ 76 and is dark,
    // white gives 255 and is not, and mid grey at 128 counts as dark.
    return Color.red(rgb) * 0.299 + Color.green(rgb) * 0.587 + Color.blue(rgb) * 0.114 < 192;
  }
}
