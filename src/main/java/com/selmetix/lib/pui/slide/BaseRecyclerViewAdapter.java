/*
 * Keeps the rows as a list of T and builds every row from the one layout. onBindViewHolder sets
 * the tap listener, then hands the item to the subclass's onBindData. setmData, removeData and
 * clear change the list and then send the matching notification.
 */
package com.selmetix.lib.pui.slide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: rows are inflated from layoutId, bound by onBindData and
 * report taps to the item click listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    protected final Context context;
    protected final List<T> mData;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        // A null list becomes an empty one. A given list is kept as it is, so changes made through
        // this adapter also show in the caller's list.
        this.mData = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    public abstract void onBindData(RecyclerViewHolder holder, T data, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public T getPositionData(int position) {
        return mData.get(position);
    }

    public void setmData(List<T> data) {
        // Copying first keeps the call working when passed mData itself, which clear would
        // otherwise empty.
        List<T> copy = new ArrayList<>(data);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    public void removeData(T data) {
        // Only the first equal item is removed; an item not in the list is ignored.
        int position = mData.indexOf(data);
        if (position >= 0) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The position is read at tap time, so a row shifted by removeData reports where it is
        // now, not where it was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        onBindData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
