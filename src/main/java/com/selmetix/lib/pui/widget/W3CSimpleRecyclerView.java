package com.selmetix.lib.pui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A vertical list with pull-to-refresh: a pull calls onRefresh, and a scroll that reaches the last item
 * calls onLoadMore.
 */
public class W3CSimpleRecyclerView extends SwipeRefreshLayout {

    public interface OnRefreshLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private OnRefreshLoadMoreListener listener;
    private int listBackgroundRes;

    public W3CSimpleRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public W3CSimpleRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && listener != null && !view.canScrollVertically(1)) {
                    listener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * false turns pull-to-refresh off; load-more stays on.
     */
    public void setRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    public int getListBackgroundRes() {
        return listBackgroundRes;
    }

    public void setListBackgroundRes(int res) {
        listBackgroundRes = res;
        recyclerView.setBackgroundResource(res);
    }
}
