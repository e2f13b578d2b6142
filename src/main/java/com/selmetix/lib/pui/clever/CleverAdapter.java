/*
 * Base RecyclerView adapter that keeps its rows in a copy-on-write list and gives one shared click
 * listener to each holder as it is bound. onBindViewHolder resets the holder's click state,
 * registers the listener when one is set, then passes the holder and position to the subclass's
 * onBindHolder. The data methods change the list and send the matching notify call. setData either
 * swaps in a fresh copy or appends; addData, remove and update signal the single row they find by
 * index.
 */
package com.selmetix.lib.pui.clever;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 为 ViewHolder 设置条目点击监听，以及添加一些快速的方法
 */
public abstract class CleverAdapter<VH extends BaseCleverHolder, DataType> extends RecyclerView.Adapter {

    /**
     * Starts as an empty copy-on-write list, so getItemCount and the data methods work before any
     * setData. setData with replace assigns a new list, so a reference taken earlier from getData
     * stops tracking the adapter.
     */
    public List<DataType> dataList;
    public Context context;
    public ItemClickListener itemClickListener;

    public CleverAdapter(Context context) {
        this.context = context;
        LayoutInflater.from(this.context);
        dataList = new CopyOnWriteArrayList<>();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(dataList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCleverHolder baseHolder = (BaseCleverHolder) holder;
        baseHolder.itemClickListener = itemClickListener;
        // Reset on each bind because holders are recycled, so registerItemClick runs again for the
        // listener just assigned. With a null listener the holder keeps the null and skips
        // registration.
        baseHolder.clickRegistered = false;
        if(baseHolder.itemClickListener != null) {
            baseHolder.registerItemClick();
        }
        onBindHolder((VH)baseHolder, position);
    }

    public void setData(List<DataType> items, boolean replace) {
        if(items == null) { return; }
        if(replace) {
            // Copies items, so later changes to the caller's list do not reach the adapter. The
            // append branch keeps the existing list instead.
            dataList = new CopyOnWriteArrayList<>(items);
        }
        else {
            dataList.addAll(items);
        }
        // Both branches end in a full refresh, even when appending, since no range notification is
        // sent.
        super.notifyDataSetChanged();
    }

    public List<DataType> getData() {
        return dataList;
    }

    /** Replaces the data, as setData(items, true). */
    public void setData(List<DataType> items) {
        setData(items, true);
    }

    public void addData(DataType item) {
        dataList.add(item);
        // The new item is last, so its row is size minus one: after adding to a list of 3, row 3
        // is inserted.
        notifyItemInserted(dataList.size() - 1);
    }

    public void remove(DataType item) {
        // indexOf matches by equals and finds the first match, so with duplicates only the
        // earliest equal item is removed. An absent item changes nothing and sends no
        // notification.
        int position = dataList.indexOf(item);
        if (position >= 0) {
            dataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Rebinds the row that shows item, after the item changed in place. */
    public void update(DataType item) {
        int position = dataList.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * The data item at position, or null outside the data.
     */
    public DataType getItem(int position) {
        // Reads the field once, so the bounds check and get use the same list even if setData
        // replaces it meanwhile. For example, with 2 items, position 2 or -1 gives null.
        List<DataType> list = dataList;
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    /**
     * refresh rebinds the shown rows, so they take the new listener at once.
     */
    public void setItemClickListener(ItemClickListener listener, boolean refresh) {
        itemClickListener = listener;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public abstract void onBindHolder(VH holder, int position);
}
