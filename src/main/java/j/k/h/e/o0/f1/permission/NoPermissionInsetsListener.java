/*
 * Window insets listener for the no-permission fragment. It logs the incoming insets and the
 * computed height, then pads the bottom of the sheet_container LinearLayout by the navigation-bar
 * inset.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.selmetix.midavex.live.room.ui.permisson.LiveNoPermissionFragment;

import app.client.feature.live.R;
import app.log.LogFacade;

/**
 * - add bottom padding by current system navigation bar height
 *
 */
public final class NoPermissionInsetsListener implements OnApplyWindowInsetsListener {

    public final LiveNoPermissionFragment fragment;

    public NoPermissionInsetsListener(LiveNoPermissionFragment f) {
        fragment = f;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat wi) {
        LiveNoPermissionFragment fragment = this.fragment;
        LogFacade.warnWithTag("LiveNoPermissionFragment", "onActivityCreated OnApplyWindowInsetsListener: " + wi);
        Insets insets = wi.getInsets(WindowInsetsCompat.Type.navigationBars());

        // Bottom minus top of the navigation-bar insets. For example, top 0 and bottom 63 yields
        // 63 px of padding; a result of 0 or less skips padding entirely.
        int navBarHeight = insets.bottom - insets.top;
        LogFacade.warnWithTag("LiveNoPermissionFragment", "onActivityCreated OnApplyWindowInsetsListener navBarHeight: " + navBarHeight);
        if (navBarHeight > 0) {
            View view = fragment.getView();
            // The view is null before creation or after destruction, and the container cast
            // assumes a LinearLayout; if the view or container is missing, nothing is padded.
            LinearLayout contentLayout = view == null ? null : (LinearLayout) view.findViewById(R.id.sheet_container);
            if (contentLayout != null) {
                // Left, top and right padding are reset to 0, overriding any padding from the
                // layout.
                contentLayout.setPadding(0, 0, 0, navBarHeight);
            }
        }
        // The insets are passed back unchanged, so they are left unconsumed.
        return wi;
    }
}
