/*
 * Shows toasts through the utility library's shared default maker. Text messages are inflated into
 * the library's toast layout with a 20dp line height and shown centred or near the top, while
 * views built by the caller are shown as they are. Overloads without a Context use the application
 * context. String-resource overloads resolve the text first and then follow the same String path,
 * which ends in the private six-argument show.
 */
package com.selmetix.lib.pui.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.widget.TextViewCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.pui.R;

/**
 * toast
 *
 */
public class PUIToast {

  private static View buildView(Context context, CharSequence message) {
    LayoutInflater inflate = LayoutInflater.from(context);

    View v = inflate.inflate(R.layout.lib_pui_toast, null);
    TextView title = v.findViewById(R.id.content);
    // Line height is set explicitly on the content view so multi-line messages are spaced at 20dp.
    TextViewCompat.setLineHeight(title, SizeUtils.dp2px(20f));
    title.setText(message);

    return v;
  }

  private static void show(Context ctx, String mag, boolean isLong) {
    show(ctx, mag, isLong, Gravity.CENTER, 0, 0);
  }

  private static void showCustom(View view, boolean isLong) {
    if (view == null) {
      return;
    }

    // The default maker is shared between calls, so each caller sets gravity and duration itself
    // just before showing.
    ToastUtils defaultMaker = ToastUtils.getDefaultMaker();
    defaultMaker.setGravity(Gravity.CENTER, 0, 0);
    defaultMaker.setDurationIsLong(isLong);
    defaultMaker.show(view);
  }

  public static void showCustomLongToast(View view) {
    showCustom(view, true);
  }

  public static void showCustomShortToast(View view) {
    showCustom(view, false);
  }

  public static void showLongToast(@StringRes int res) {
    showLongToast(Utils.getApp(), res);
  }

  public static void showShortToast(@StringRes int res) {
    showShortToast(Utils.getApp(), res);
  }

  private static void showTopMsg(Context ctx, String mag, boolean isLong) {
    // Top messages are offset 50dp down from the top edge.
    show(ctx, mag, isLong, Gravity.TOP, 0, SizeUtils.dp2px(50f));
  }

  public static void showTopShortToast(String mag) {
    showTopShortToast(Utils.getApp(), mag);
  }

  /**
   * Unlike the text path, a caller's view is placed at the top edge with no offset; a null view
   * shows nothing.
   */
  public static void showTopToast(View view, boolean isLong) {
    if (view == null) {
      return;
    }
    ToastUtils defaultMaker = ToastUtils.getDefaultMaker();
    defaultMaker.setGravity(Gravity.TOP, 0, 0);
    defaultMaker.setDurationIsLong(isLong);
    defaultMaker.show(view);
  }

  private static void show(Context ctx, String msg, boolean isLong, int gravity, int xOffset,
      int yOffset) {
    // Null or empty text shows nothing, so callers may pass a message without checking it.
    if (TextUtils.isEmpty(msg)) {
      return;
    }

    View view = buildView(ctx, msg);
    ToastUtils defaultMaker = ToastUtils.getDefaultMaker();
    defaultMaker.setGravity(gravity, xOffset, yOffset);
    defaultMaker.setDurationIsLong(isLong);
    defaultMaker.show(view);
  }

  public static void showLongToast(String mag) {
    showLongToast(Utils.getApp(), mag);
  }

  public static void showShortToast(String mag) {
    showShortToast(Utils.getApp(), mag);
  }

  public static void showLongToast(final Context ctx, final @StringRes int res) {
    String resStr = ctx.getString(res);
    showLongToast(ctx, resStr);
  }

  public static void showShortToast(final Context ctx, final @StringRes int res) {
    String resStr = ctx.getString(res);

    showShortToast(ctx, resStr);
  }

  public static void showTopShortToast(final @StringRes int res) {
    final Context ctx = Utils.getApp();
    String resStr = ctx.getString(res);
    showTopShortToast(ctx, resStr);
  }

  public static void showLongToast(Context ctx, String mag) {
    show(ctx, mag, true);
  }

  /**
   * 显示短toast。
   *
   */
  public static void showShortToast(Context ctx, String mag) {
    // A message containing either of these digit strings is replaced by the network-retry resource
    // text followed by a fixed suffix; any other message is shown as given. Only the short String
    // path does this, but the resource-based and context-free short overloads reach it as well.
    if (!TextUtils.isEmpty(mag) && (mag.contains(String.valueOf(500101)) || mag
        .contains(String.valueOf(500100)))) {
      mag = ctx.getString(R.string.err_network_retry) + ":-100001";
    }
    show(ctx, mag, false);
  }

  /**
   * Works like the two-argument top variant, but with offsets chosen by the caller and measured
   * from the top edge.
   */
  public static void showTopToast(View view, boolean isLong, int xOffset, int yOffset) {
    if (view == null) {
      return;
    }
    ToastUtils defaultMaker = ToastUtils.getDefaultMaker();
    defaultMaker.setGravity(Gravity.TOP, xOffset, yOffset);
    defaultMaker.setDurationIsLong(isLong);
    defaultMaker.show(view);
  }

  public static void showTopShortToast(Context ctx, final @StringRes int res) {
    String resStr = ctx.getString(res);
    showTopShortToast(ctx, resStr);
  }

  public static void showTopShortToast(Context ctx, String mag) {
    showTopMsg(ctx, mag, false);
  }
}
