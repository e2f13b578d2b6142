package com.selmetix.lib.pui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses bind the rows in getView with inflater.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    public final LayoutInflater inflater;
    public List<T> datas = new ArrayList<>();

    public CommonBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public CommonBaseAdapter(Context context, List<T> data) {
        this(context);
        setDatas(data);
    }

    /** Replaces the items (none for null) and redraws the rows. */
    public void setDatas(List<T> data) {
        datas = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
