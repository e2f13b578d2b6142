/*
 * A FrameLayout that pairs a pull-to-refresh layout with a RecyclerView and an empty-state view,
 * and appends a single end-of-list footer row through FooterAdapterWrap. setAdapter registers an
 * observer on the caller's adapter. Each content change then refreshes the wrapper, ends any
 * refresh or load-more animation, and re-reads refresh and load-more enablement from the listener.
 * After that, onDataChanged switches between the empty and list containers and recomputes
 * noMoreData. The footer shows only when the list was refreshed or scrolled down and the listener
 * reports no more data. setLayoutManager must come before setAdapter for grid span handling to
 * apply.
 */
package com.selmetix.lib.pui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRecyclerView extends FrameLayout {

    /**
     * Footer text, read on each footer bind; an empty or null value keeps the text already in the
     * footer layout.
     */
    private String bottomTitle;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View llEmptyContainer;
    private View llListContainer;
    private TextView smt_tvEmpty;
    private ImageView smt_ivEmpty;
    private SmartRefreshLoadMoreListener smartRefreshLoadMoreListener;
    /**
     * hasRefreshed and hasScrolled only become true here, from a pull refresh, a downward scroll
     * or setRefreshed(true). They are never reset by the view itself.
     */
    private boolean hasRefreshed = false;
    private boolean hasScrolled = false;
    /**
     * Recomputed only in onDataChanged, and only when the content has items and a listener is set.
     */
    private boolean noMoreData = false;
    /**
     * Hides only the footer's text, not its row, so the footer still takes a position in the list.
     */
    private boolean mEndFooterSwitch = true;
    /**
     * Null until setAdapter runs; observerShowFooter checks for this, but onDataChanged relies on
     * it being set.
     */
    private FooterAdapterWrap mAdapter;

    public SmartRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SmartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SmartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public int getItemDecorationCount() {
        return recyclerView.getItemDecorationCount();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Every constructor calls this, so the delegating methods such as addItemDecoration can be
     * used right after construction. The inflated layout must contain all the ids looked up here.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_smart_recyclerview, this);
        llListContainer = findViewById(R.id.smt_llListContainer);
        llEmptyContainer = findViewById(R.id.smt_llEmptyContainer);
        smt_ivEmpty = findViewById(R.id.smt_ivEmpty);
        smt_tvEmpty = findViewById(R.id.smt_tvEmpty);
        recyclerView = findViewById(R.id.smt_recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll (dy > 0) counts toward showing the footer; upward scrolls
                // and zero deltas are ignored.
                if (dy > 0) {
                    hasScrolled = true;
                    observerShowFooter();
                }
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.smt_refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (smartRefreshLoadMoreListener != null) {
                    smartRefreshLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (smartRefreshLoadMoreListener != null) {
                    smartRefreshLoadMoreListener.onRefresh();
                }
                // Set whether or not a listener exists, so a pull refresh alone makes the footer
                // eligible.
                hasRefreshed = true;
                observerShowFooter();
            }
        });
    }

    /**
     * Posting runs showFooter on a later main-thread pass, outside the scroll, refresh or data
     * callback that triggered it, where an adapter notification could be rejected. Example:
     * hasRefreshed true, hasScrolled false, noMoreData true gives a footer; with noMoreData false
     * it is hidden.
     */
    private void observerShowFooter() {
        post(() -> { if (mAdapter != null) mAdapter.showFooter((hasRefreshed || hasScrolled) && noMoreData); });
    }

    private void onDataChanged() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter contentAdapter = mAdapter.getContentAdapter();
        if (contentAdapter != null) {
            // With zero items only the empty container shows, and noMoreData keeps its previous
            // value.
            if (contentAdapter.getItemCount() == 0) {
                llEmptyContainer.setVisibility(VISIBLE);
                llListContainer.setVisibility(GONE);
            } else {
                llEmptyContainer.setVisibility(GONE);
                llListContainer.setVisibility(VISIBLE);
                if (smartRefreshLoadMoreListener != null) {
                    // Example: the listener says canLoadMore() is false, so noMoreData becomes
                    // true and the footer can appear.
                    noMoreData = !smartRefreshLoadMoreListener.canLoadMore();
                    observerShowFooter();
                }
            }
        } else {
            llEmptyContainer.setVisibility(VISIBLE);
            llListContainer.setVisibility(GONE);
        }
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.removeOnScrollListener(listener);
    }


    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * The observer goes on the caller's adapter, not on the wrapper, so the caller notifies its
     * own adapter as usual. Every range callback collapses into onChanged, so any insert, remove
     * or move rebinds the whole wrapped list.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            throw new RuntimeException("adapter must not be null.");
        }
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    // Both animations are ended on any data change, since the view cannot tell
                    // whether a refresh or a load-more produced it.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (smartRefreshLoadMoreListener != null) {
                    // The listener's answers must already reflect the new data when the caller
                    // notifies, because they are read here on every change.
                    refreshLayout.setEnableLoadMore(smartRefreshLoadMoreListener.canLoadMore());
                    refreshLayout.setEnableRefresh(smartRefreshLoadMoreListener.canRefresh());
                }
                onDataChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
        mAdapter = new FooterAdapterWrap(adapter);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Takes effect on the next footer bind; nothing is re-rendered here.
     */
    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    /**
     * The image is always replaced; a null or empty title keeps the current empty-state text.
     */
    public void setEmptyMode(String title, int drawableId) {
        smt_ivEmpty.setImageResource(drawableId);
        if (title != null && title.length() > 0) {
            smt_tvEmpty.setText(title);
        }
    }

    public void setEndFooterSwitch(boolean mEndFooterSwitch) {
        this.mEndFooterSwitch = mEndFooterSwitch;
    }

    /**
     * The wrapper reads the layout manager when it is attached to the RecyclerView, so a grid
     * manager set after setAdapter misses the full-width footer span.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (layout == null) {
            throw new RuntimeException("LayoutManager must not be null.");
        }
        recyclerView.setLayoutManager(layout);
    }

    /**
     * Does not re-evaluate the footer; the change shows up on the next scroll, pull refresh or
     * data change.
     */
    public void setRefreshed(boolean hasRefreshed) {
        this.hasRefreshed = hasRefreshed;
    }

    /**
     * With a null listener, noMoreData is never recomputed and refresh and load-more enablement
     * are left unchanged.
     */
    public void setSmartRefreshLoadMoreListener(SmartRefreshLoadMoreListener listener) {
        smartRefreshLoadMoreListener = listener;
    }

    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * canLoadMore() returning false both disables load-more and marks the list as having no more
     * data.
     */
    public interface SmartRefreshLoadMoreListener {
        boolean canLoadMore();

        boolean canRefresh();

        void onLoadMore();

        void onRefresh();
    }

    /**
     * An inner class, so binding reads the outer bottomTitle and mEndFooterSwitch. Positions
     * 0..n-1 belong to the content adapter, and position n is the footer when it is shown.
     */
    public class FooterAdapterWrap extends RecyclerView.Adapter {
        /**
         * Content adapters must not use this value as a view type, or their rows would be created
         * and bound as footers.
         */
        private static final int VIEW_TYPE_FOOT = 10086;
        private RecyclerView.Adapter mContentAdapter;
        private boolean mShowBottomFooter = false;

        public FooterAdapterWrap(RecyclerView.Adapter adapter) {
            mContentAdapter = adapter;
        }

        public RecyclerView.Adapter getContentAdapter() {
            return mContentAdapter;
        }

        @Override
        public int getItemCount() {
            // 1. 当 mContentAdapter 没有数据时, 不需要加 Footer, 否则加;
            // 2. 判断 mShowBottomFooter 再觉得加不加 Footer 数据.
            int count = (mContentAdapter == null) ? 0 : mContentAdapter.getItemCount();
            // Example: 5 content items give 6 with the footer on and 5 with it off. 0 items give 0
            // even with the footer on, so only the empty view shows.
            if (count == 0) {
                return 0;
            }
            return count + (mShowBottomFooter ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (mContentAdapter == null) {
                return VIEW_TYPE_FOOT;
            }

            // Footer view type.
            if (mShowBottomFooter && position == mContentAdapter.getItemCount()) {
                return VIEW_TYPE_FOOT;
            }

            return mContentAdapter.getItemViewType(position);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The existing span lookup is wrapped, so any span size other than 1 that it returns
            // is kept. Otherwise the footer, which is the last position while shown, spans the
            // whole row. Example: span count 3, 4 items plus footer, so position 4 gets 3 and the
            // others get 1.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager glm = (GridLayoutManager) layoutManager;
                GridLayoutManager.SpanSizeLookup spanSizeLookup = glm.getSpanSizeLookup();
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (spanSizeLookup != null) {
                            int result = spanSizeLookup.getSpanSize(position);
                            if (result != 1) {
                                return result;
                            }
                        }
                        return mShowBottomFooter && position == getItemCount() - 1 ? glm.getSpanCount() : 1;
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mContentAdapter == null) {
                return;
            }

            // Footer view 只需要处理类型. 其它的初始化等交给实际的 Adapter 处理.
            if (position < mContentAdapter.getItemCount()) {
                mContentAdapter.onBindViewHolder(holder, position);
                return;
            }
            if (getItemViewType(position) == VIEW_TYPE_FOOT) {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                if (!TextUtils.isEmpty(bottomTitle)) {
                    footerHolder.tvBottom.setText(bottomTitle);
                }
                // Either branch is needed because holders are recycled, so a previous visibility
                // would otherwise persist.
                if (mEndFooterSwitch) {
                    footerHolder.tvBottom.setVisibility(VISIBLE);
                } else {
                    footerHolder.tvBottom.setVisibility(GONE);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only the footer type is inflated here; every other type is created by the content
            // adapter.
            if (viewType == VIEW_TYPE_FOOT) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smart_recycle_footer, parent, false);
                return new FooterViewHolder(view);
            }
            return mContentAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Footer holders were never created by the content adapter, so they are not forwarded
            // to it.
            if (!(holder instanceof FooterViewHolder)) {
                try {
                    mContentAdapter.onViewAttachedToWindow(holder);
                } catch (Exception e) {
                    // 忽略内容 Adapter 抛出的异常.
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (!(holder instanceof FooterViewHolder)) {
                try {
                    mContentAdapter.onViewDetachedFromWindow(holder);
                } catch (Exception e) {
                    // 忽略内容 Adapter 抛出的异常.
                }
            }
        }

        /**
         * Notifies only on an actual change, so repeated scroll events do not trigger repeated
         * full rebinds.
         */
        public void showFooter(boolean showFooter) {
            if (mShowBottomFooter != showFooter) {
                mShowBottomFooter = showFooter;
                notifyDataSetChanged(); // 需要刷新.
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            public TextView tvBottom;

            public FooterViewHolder(@NonNull View itemView) {
                super(itemView);
                // The footer layout must contain this id, or tvBottom is null and the footer bind
                // fails.
                tvBottom = itemView.findViewById(R.id.smt_tvBottomLine);
            }
        }

    }

}
