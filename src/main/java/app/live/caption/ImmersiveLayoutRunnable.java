/*
 * Lays out the live detail activity edge to edge. It pads the main container by the status bar
 * height, then shows the system bars and makes their backgrounds transparent.
 */
package app.live.caption;

import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;

import app.res.common.ViewIds;
import app.common.CommonUtils;

public final class ImmersiveLayoutRunnable implements Runnable {
    public final W3CLiveDetailActivity activity;

    public ImmersiveLayoutRunnable(W3CLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int statusBarHeight = CommonUtils.getStatusBarHeight(activity);
        LinearLayout container = (LinearLayout) activity.findViewById(ViewIds.live_main_container);
        // A missing container skips only the padding; the window changes still run.
        if (container != null) {
            // Only the top padding is set, and the left, right and bottom padding are reset to
            // zero.
            container.setPadding(0, statusBarHeight, 0, 0);
        }
        Window window = activity.getWindow();
        if (window != null) {
            new WindowInsetsControllerCompat(window, window.getDecorView()).show(WindowInsetsCompat.Type.systemBars());
            // Leave fullscreen and translucent status, draw transparent system bar backgrounds
            window.clearFlags(1024);
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            // Set last, because this call replaces the decor view's whole system UI visibility
            // value instead of adding bits to it.
            window.getDecorView().setSystemUiVisibility(1536);
        }
    }
}
