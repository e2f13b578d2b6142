package com.selmetix.lib.pui.list.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of a PCLBaseListFragment's list; its rows of T are the subclass's.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
