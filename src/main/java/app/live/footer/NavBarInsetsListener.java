/*
 * Applies navigation bar insets to the footer fragment's root view. It sets the bottom padding to
 * the inset's bottom minus its top, and the other three paddings to zero. A result of zero or less
 * leaves the padding as it is. The insets are returned unchanged, so later handlers still receive
 * them.
 */
package app.live.footer;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.room.LiveFooterNaviBar;

public final class NavBarInsetsListener implements OnApplyWindowInsetsListener {
    public final LiveFooterNaviBar navBar;

    public NavBarInsetsListener(LiveFooterNaviBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Fragment fragment = this.navBar;
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        int bottomPadding = insets.bottom - insets.top;
        if (bottomPadding > 0) {
            View root = fragment.getView();
            if (root != null) {
                root.setPadding(0, 0, 0, bottomPadding);
            }
        }
        return windowInsetsCompat;
    }
}
