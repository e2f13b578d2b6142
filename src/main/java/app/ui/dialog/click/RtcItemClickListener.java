/*
 * Click listener for a bottom-sheet row that only reports the holder's adapter position and the
 * item to the adapter's item-click listener. Unlike RtcItemClickForwarder, it does not run the
 * item's own click listener.
 */
package app.ui.dialog.click;

import android.view.View;

import com.selmetix.lib.pui.dialog.RtcBottomSheetAdapter;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;

public final class RtcItemClickListener implements View.OnClickListener {

    public final RtcBottomSheetAdapter.ItemViewHolder holder;

    public final RtcBottomSheetDialog.Item item;

    public RtcItemClickListener(RtcBottomSheetAdapter.ItemViewHolder holder, RtcBottomSheetDialog.Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The position is read when the click happens, not when the listener is created, so it
        // follows any later reordering of the list.
        holder.adapter.mOnItemClickListener.onItemClick(holder.getAdapterPosition(), item);
    }
}
