/*
 * Click listener for a bottom-sheet row. It first reports the holder's adapter position and the
 * item to the adapter's item-click listener, then runs the item's own click listener with the
 * clicked view. Neither listener is null-checked, and the order fixes which callback sees the
 * click first.
 */
package app.ui.dialog.click;

import android.view.View;

import com.selmetix.lib.pui.dialog.RtcBottomSheetAdapter;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;

public final class RtcItemClickForwarder implements View.OnClickListener {

    public final RtcBottomSheetAdapter.ItemViewHolder holder;

    public final RtcBottomSheetDialog.Item item;

    public RtcItemClickForwarder(RtcBottomSheetAdapter.ItemViewHolder holder, RtcBottomSheetDialog.Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // 执行监听回调接口
        holder.adapter.mOnItemClickListener.onItemClick(holder.getAdapterPosition(), item);
        // 执行子项点击回调
        item.onClickListener.onClick(view);
    }
}
