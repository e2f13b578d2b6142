/*
 * Window insets listener for the audit fragment. It pads the bottom of the sheet_container layout
 * by the navigation-bar inset so the sheet content clears the system bar.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.selmetix.midavex.live.room.ui.permisson.NoPermissionAuditFragment;

import app.client.feature.live.R;

/**
 * - add bottom padding by current system navigation bar height
 *
 */
public final class NoPermissionAuditInsetsListener implements OnApplyWindowInsetsListener {

    public final NoPermissionAuditFragment fragment;

    public NoPermissionAuditInsetsListener(NoPermissionAuditFragment f) {
        this.fragment = f;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat wi) {
        NoPermissionAuditFragment fragment = this.fragment;
        Insets insets = wi.getInsets(WindowInsetsCompat.Type.navigationBars());
        // Height is bottom minus top of the navigation-bar insets. For example, bottom 48 and top
        // 0 gives 48 px of padding, while a bar with no bottom inset gives 0 and no padding.
        int navBarHeight = insets.bottom - insets.top;
        if (navBarHeight > 0) {
            View view = fragment.getView();
            // The fragment view is null before creation or after destruction, and the container
            // may be missing, so each lookup is null-checked.
            ConstraintLayout constraintLayout = view == null ? null : (ConstraintLayout) view.findViewById(R.id.sheet_container);
            if (constraintLayout != null) {
                // Left, top and right padding are set to 0, replacing any padding from the layout.
                constraintLayout.setPadding(0, 0, 0, navBarHeight);
            }
        }
        // The insets are returned unchanged, not consumed.
        return wi;
    }
}
