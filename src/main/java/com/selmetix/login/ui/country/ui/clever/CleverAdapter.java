package com.selmetix.login.ui.country.ui.clever;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;

import app.module.login.country.ui.adapter.holder.BaseCountryHolder;
import app.module.login.country.ui.adapter.holder.OnItemClickListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 为 ViewHolder 设置条目点击监听，以及添加一些快速的方法
 */
public abstract class CleverAdapter<VH extends BaseCountryHolder, DataType> extends RecyclerView.Adapter {

    /**
     * dataList is a CopyOnWriteArrayList, so it can be iterated while setData appends to it. A
     * replace swaps in a new copy instead of clearing the list.
     */
    public List<DataType> dataList;
    public Context context;
    public OnItemClickListener itemClickListener;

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
        BaseCountryHolder baseHolder = (BaseCountryHolder) holder;
        // Holders are recycled, so on every bind the current listener is set and clickRegistered
        // is cleared before registering.
        baseHolder.itemClickListener = itemClickListener;
        baseHolder.clickRegistered = false;
        if(baseHolder.itemClickListener != null) {
            baseHolder.registerItemClick();
        }
        bindItem((VH)baseHolder, position);
    }

    public void setData(List<DataType> items, boolean replace) {
        // Null input is ignored and triggers no refresh. A replace copies items, so later edits to
        // the caller's list do not reach the adapter.
        if(items == null) { return; }
        if(replace) {
            dataList = new CopyOnWriteArrayList<>(items);
        }
        else {
            dataList.addAll(items);
        }
        super.notifyDataSetChanged();
    }

    public abstract void bindItem(VH holder, int position);
}
