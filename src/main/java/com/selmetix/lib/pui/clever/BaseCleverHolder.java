package com.selmetix.lib.pui.clever;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CleverAdapter: keeps the bound item and reports taps on the row and on the child
 * views of bindItemChildClick to the adapter's ItemClickListener.
 */
public class BaseCleverHolder<T> extends RecyclerView.ViewHolder implements CleverHolder<T> {

    public ItemClickListener itemClickListener;
    public boolean clickRegistered;
    public T data;

    public BaseCleverHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    /**
     * Ids of the child views whose taps go to onItemChildClick; null for none.
     */
    public int[] bindItemChildClick() {
        return null;
    }

    public void registerItemClick() {
        if (clickRegistered || itemClickListener == null) {
            return;
        }
        clickRegistered = true;
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        });
        int[] ids = bindItemChildClick();
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            View child = itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemChildClick(v, getAdapterPosition());
                    }
                });
            }
        }
    }
}
