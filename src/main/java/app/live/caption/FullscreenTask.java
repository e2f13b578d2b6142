/*
 * Switches the live detail activity to an immersive layout when run: the main container loses its
 * padding and the system bars are hidden.
 */
package app.live.caption;

import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.live.nav.IdRes2;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenTask implements Runnable {

    public final W3CLiveDetailActivity activity;

    public FullscreenTask(final W3CLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final LinearLayout linearLayout = (LinearLayout)activity.findViewById(IdRes2.live_main_container);
        // The container is looked up by id, so a layout without it still goes on to hide the bars.
        if (linearLayout != null) {
            linearLayout.setPadding(0, 0, 0, 0);
        }
        final Window window = activity.getWindow();
        if (window != null) {
            // The compat controller works on the window and its decor view, and systemBars covers
            // both the status and the navigation bars.
            final WindowInsetsControllerCompat insetsControllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
            insetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
            insetsControllerCompat.setSystemBarsBehavior(2);
        }
    }
}
