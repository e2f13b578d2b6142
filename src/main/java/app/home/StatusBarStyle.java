/*
 * Lets a host set its status bar color and choose light or dark status bar styling.
 */
package app.home;

import androidx.annotation.ColorInt;

public interface StatusBarStyle {
    void setStatusBarColor(@ColorInt int color);
    void setLightStatusBar(boolean light);
}
