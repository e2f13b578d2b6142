/*
 * A FrameLayout that inflates a layout holding a SwipeToLoadLayout and a RecyclerView, then wires
 * pull-to-refresh and load-more around them. Construction inflates the children, and
 * onFinishInflate must then run to look them up, attach a vertical LinearLayoutManager and
 * register the scroll listener and refresh listener. While scrolling, onScrolled records the
 * latest dy and last visible position. onScrollStateChanged reads these to call loadMore at the
 * list's end and to fire the idle and active hooks. onInterceptTouchEvent starts a refresh from a
 * downward drag at the top.
 */
package com.selmetix.lib.adf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.adf.R;
import com.selmetix.lib.adf.view.swipeloadlayout.OnRefreshListener;
import com.selmetix.lib.adf.view.swipeloadlayout.SwipeToLoadLayout;

public abstract class AbsBaseRefreshRecyclerView extends FrameLayout implements OnRefreshListener {
    /**
     * 加载更多的容器
     */
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 列表容器
     */
    public RecyclerView recyclerView;
    /**
     * Created in onFinishInflate and null before it; the scroll listener dereferences it without a
     * check.
     */
    public LinearLayoutManager layoutManager;
    public Context context;
    /**
     * 加载更多是否开启
     */
    public boolean loadMoreEnabled = true;
    public int lastVisiblePosition = -1;
    /**
     * Holds only the dy of the most recent onScrolled call, overwritten each time; it is positive
     * when the content moved toward later items and zero before any scroll.
     */
    public int scrollDistance = 0;
    /**
     * 按下Y
     */
    public float downY = -1;
    /**
     * 下拉模式：正在处理中
     */
    public boolean refreshing = false;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (recyclerView.getAdapter() == null || !loadMoreEnabled) {
                return;
            }
            // The hook fires only after a scroll toward later items, so dragging back toward the
            // top never reports active.
            if ((newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    && scrollDistance > 0) {
                onScrollActive(true);
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // With 20 items, an idle state, last visible index 19 and last dy 12, loadMore
                // runs. The same end position reached with a negative dy does not trigger it.
                if (lastVisiblePosition == layoutManager.getItemCount() - 1 && scrollDistance > 0) {
                    loadMore();
                }
            }
            // Runs on every idle state, after any loadMore call above.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScrollIdle();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollDistance = dy;
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    };

    /**
     * 准备加载更多
     */
    public abstract void loadMore();

    /**
     * Empty hooks for subclasses to override.
     */
    public void onScrollIdle() {
    }

    public void onScrollActive(boolean cancel) {
    }

    /**
     * Read once in onFinishInflate; from the one-argument constructor this happens before subclass
     * field initializers run, so an override should not rely on them.
     */
    public String getLoadText() {
        return "";
    }

    public int getRefreshTipHeight() {
        return 0;
    }

    /**
     * Calls onFinishInflate itself because the framework calls it only for views inflated from
     * XML.
     */
    public AbsBaseRefreshRecyclerView(Context context) {
        super(context, null);
        this.context = context;
        initView();
        onFinishInflate();
    }

    /**
     * Relies on the framework's post-inflation onFinishInflate call to find the children.
     */
    public AbsBaseRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initView();
    }

    public AbsBaseRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void initView() {
        // Passing this as the root attaches the inflated children to this frame, which the
        // findViewById calls in onFinishInflate depend on.
        LayoutInflater.from(context).inflate(R.layout.rtc_layout_refresh_list, this);
    }

    /**
     * 滚动到指定位置
     */
    public void scrollToPosition(int pos) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(pos);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_lay);

        if (recyclerView == null || swipeToLoadLayout == null) {
            throw new RuntimeException(
                    "BaseInfoListViewWrapper 's subClass layout must contains id:swipe_target and id:swipe_to_load_lay");
        }

        // The scroll listener needs findLastVisibleItemPosition, so this manager must stay a
        // LinearLayoutManager.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        // This class implements OnRefreshListener without defining onRefresh, so concrete
        // subclasses supply the refresh handling.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setHeaderText(getLoadText());
        swipeToLoadLayout.setRefreshTipHeight(getRefreshTipHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Refresh starts when a drag moves more than 30 px below the ACTION_DOWN point while the
        // list is at its top and not scrolling toward later items. The refreshing flag keeps it to once per
        // gesture, and down, up and cancel clear it.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // For example, a touch down at y 100 and a move to y 135 gives 35, which passes
                // the 30 px threshold.
                float deltY = event.getY() - downY;
                if (scrollDistance <= 0 && !refreshing && deltY > 30
                        && recyclerView != null && !recyclerView.canScrollVertically(-1)) {
                    refreshing = true;
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                refreshing = false;
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                refreshing = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                refreshing = false;
                break;
        }
        // If the superclass throws, the trace is printed and the event is not intercepted.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Before onFinishInflate has found the list, this does nothing.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setRefreshEnable(boolean refreshEnable) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(refreshEnable);
        }
    }
}
