/*
 * Feeds a list of bottom-sheet items into a RecyclerView, one text row per item, with each row's
 * text and colour taken from its item. Title items are not clickable. Other items use their own
 * click listener when they have one, and otherwise report the position and item to the adapter's
 * listener. setData replaces the contents but does not notify observers, so a caller must notify
 * for an attached list to redraw.
 */
package com.selmetix.lib.pui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.pui.R;

import java.util.ArrayList;
import java.util.List;

public class RtcBottomSheetAdapter extends RecyclerView.Adapter {
    public OnItemClickListener mOnItemClickListener;
    //数据源
    private List<RtcBottomSheetDialog.Item> mData;
    private Context mContext;

    public RtcBottomSheetAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.setData(mData.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rtc_bottom_sheet, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not seen; null leaves the adapter empty.
     */
    public void setData(List<RtcBottomSheetDialog.Item> items) {
        mData.clear();
        if (items != null) mData.addAll(items);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView itemName;
        /**
         * Keeps a reference to the adapter that created this holder.
         */
        public final RtcBottomSheetAdapter adapter = RtcBottomSheetAdapter.this;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
        }

        /**
         * The item's own listener takes priority over the adapter listener, which is read at click
         * time. getAdapterPosition can return -1 if the row was removed before the click is
         * handled.
         */
        public void setData(RtcBottomSheetDialog.Item item) {
            itemName.setText(item.showTxt);
            itemName.setTextColor(item.txtColor);
            if (!item.isTitle) {
                if (item.onClickListener != null)
                    itemName.setOnClickListener(v -> item.onClickListener.onClick(v));
                else itemName.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition(), item);
                    }
                });
            } else {
                // Holders are recycled, so a listener left over from an earlier non-title item has
                // to be cleared here.
                itemName.setOnClickListener(null);
                itemName.setClickable(false);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Both methods have defaults that forward to OnItemClickDefaults, and the adapter only ever
     * calls the two-argument form.
     */
    public interface OnItemClickListener {
        default void onItemClick(int position) {
            app.ui.dialog.click.OnItemClickDefaults.onItemClick(this, position);
        }

        default void onItemClick(int position, RtcBottomSheetDialog.Item item) {
            app.ui.dialog.click.OnItemClickDefaults.onItemClick(this, position, item);
        }
    }


}
