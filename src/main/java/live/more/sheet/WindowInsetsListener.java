/*
 * Pads the sheet for the navigation bar each time insets are dispatched to the view.
 */
package live.more.sheet;

import android.view.View;
import android.view.WindowInsets;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

// Handles window insets for LiveMoreVerticalSheet
    public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
        public final LiveMoreVerticalSheet sheet;

        public WindowInsetsListener(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            sheet.applyNavigationBarPadding(v);
            // The insets are returned unchanged rather than consumed, so child views still receive
            // them.
            return insets;
        }
    }
