/*
 * Exposes a single layout id, R.layout.utils_toast_view, under its own name.
 */
package app.res.view;

public final class ToastIds {
  public static final int utils_toast_view = R.layout.utils_toast_view;
}
