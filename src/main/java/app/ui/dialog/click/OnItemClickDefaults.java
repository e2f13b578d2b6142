/*
 * Default bodies for the bottom-sheet item click callback. The three-argument form drops the item
 * and passes only the position to the listener's onItemClick. The position-only form does nothing.
 */
package app.ui.dialog.click;

import com.selmetix.lib.pui.dialog.RtcBottomSheetAdapter;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;

public final class OnItemClickDefaults {

    public static void onItemClick(RtcBottomSheetAdapter.OnItemClickListener listener, int position, RtcBottomSheetDialog.Item item) {
        listener.onItemClick(position);
    }

    public static void onItemClick(RtcBottomSheetAdapter.OnItemClickListener listener, int position) {
    }
}
