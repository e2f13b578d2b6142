package com.selmetix.lib.pui.clever;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class CleverHeaderAdapter<DataType> extends CleverAdapter<BaseCleverHolder, DataType> {

    public SparseArray<View> headerViewsByType = new SparseArray<>();
    public List<View> headerViewList = new ArrayList<>();
    public boolean dataSet;
    /** The view below the data rows, if any (setFooter). */
    public View footerView;

    public CleverHeaderAdapter(Context context) {
        super(context);
    }

    /**
     * Counts null as 0 and lists, collections and maps by their size. Any other object counts as
     * 1.
     */
    public static int size(Object o) {
        if(null == o) { return 0; }
        if (o instanceof List) {
            return ((List<?>) o).size();
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).size();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).size();
        }
        return 1;
    }

    @Override
    public void onBindHolder(BaseCleverHolder holder, int position) {
        if(dataSize() > 0) {
            // Header and footer rows reach here too and are skipped; data rows are shifted by the
            // header count. With two headers, position 3 gives 1. Exceptions from bindDataItem
            // are printed and dropped.
            position = position - headerSize();
            if (position < 0 || position >= dataSize()) {
                return;
            }
            try {
                onBindDataHolder(holder, position);
            }
            catch (Exception cause) {
                cause.printStackTrace();
                cause.getMessage();
            }
        }
    }

    public int dataSize() {
        return size(dataList);
    }

    public abstract void onBindDataHolder(BaseCleverHolder holder, int position);

    @Override
    public int getItemCount() {
        int headerSize = headerSize();
        // The footer view, when one is set, is one row below the data.
        int footerSize = size(footerView);
        int dataSize = dataSize();
        return headerSize + dataSize + footerSize;
    }

    @Override
    public int getItemViewType(int position) {
        int headerSize = headerSize();
        if (headerSize > position) {
            // A header's type is 8000 plus its position, so header 0 is 8000 and header 2 is 8002.
            // The view is cached by type because onCreateViewHolder only receives the type.
            int type = position + 8000;
            headerViewsByType.put(type, headerViewList.get(position));
            return type;
        }
        int realPosition = position - headerSize;
        if (realPosition >= dataSize()) {
            int footerSize = size(footerView);
            if (footerSize > 0) {
                return 2333;
            }
        }
        return getItemDataType(realPosition);
    }

    /** The view type of the data row at position (an index into the data). */
    public int getItemDataType(int position) {
        return getDefaultViewType();
    }

    /** Adds a view above the data rows, after the headers added before it. */
    public void addHeader(View header) {
        headerViewList.add(header);
        notifyDataSetChanged();
    }

    /** Sets the view shown below the data rows. */
    public void setFooter(View footer) {
        footerView = footer;
        notifyDataSetChanged();
    }

    public int headerSize() {
        return size(headerViewList);
    }

    /**
     * All data rows share this type. An override must stay outside 8000 to 8000 plus the header
     * count.
     */
    public int getDefaultViewType() {
        return 1;
    }

    public abstract BaseCleverHolder onCreateDataHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(9999 == viewType) {
            viewHolder = new HeaderViewHolder(null);
        }
        else if(viewType >= 8000 && (viewType < 8000 + headerSize())) {
            View headerView = headerViewsByType.get(viewType);
            viewHolder = new HeaderViewHolder(headerView);
        }
        else if(2333 == viewType) {
            viewHolder = new HeaderViewHolder(footerView);
        }
        else {
            viewHolder = onCreateDataHolder(group, viewType);
        }
        return viewHolder;
    }

    public static class HeaderViewHolder extends BaseCleverHolder {

        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public void setData(List items, boolean replace) {
        // This is set before the null check in super, so even setData(null, ...) marks the data as
        // set.
        this.dataSet = true;
        super.setData(items, replace);
    }
}
