/*
 * An expandable list with a pull-down header that starts a refresh, a footer that loads more, and
 * reports of which item ranges came into view or left it. Touch moves resize the header, and
 * releasing past the header content height calls DragRefreshListener.onRefresh. A Scroller,
 * stepped in computeScroll, then animates the header back. The footer is added on the first
 * setAdapter call, and updateFooterState drives its state. Scroll-state callbacks record the
 * visible range when a touch scroll begins and, once scrolling stops, compare it with the new
 * range to call ScrollStateChangeListener, shifting positions by one for the header.
 */
package com.selmetix.lib.adf.view.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.selmetix.lib.adf.R;

public class DragRefreshExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
	public static final int TYPE_NORMAL = 0;
	public ScrollStateChangeListener scrollStateListener;
	public Scroller scroller;
	public float touchY = -1;
	public boolean refreshEnabled = true;
	public boolean refreshing = false;
	public boolean footerAdded = false;
	public DragRefreshListener refreshListener;
	public boolean footerLoadEnabled;
	public boolean loadingMore;
	public int totalItemCount;
	public boolean headerEnabled = true;
	public ListViewHeader headerView;
	public ListViewFooter footerView;
	public RelativeLayout headerContent;
	public TextView refreshTimeView;
	public int headerContentHeight;
	public boolean pullUpReady;
	public int previousFirstVisible;
	public int previousLastVisible;
	public int currentFirstVisible;
	public int currentLastVisible;
	public int lastItemIndex;
	public boolean dataChanged = false;
	public boolean scrollHandled = false;
	public int scrollState = 0;
	public boolean sizeChanged = false;

	{
		new Handler() {
			public void handleMessage(Message msg) {
				if (loadingMore) {
					loadingMore = false;
					updateFooterState(0, null);
				}
			}
		};
	}

	public DragRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DragRefreshExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DragRefreshExpandableListView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 设置更新时间
	 */
	private void setRefreshTime(String time) {
		refreshTimeView.setText(time);
	}

	/**
	 * Runs from every constructor. The header is added here, before any adapter is set, while the
	 * footer is only created here and added later in setAdapter.
	 */
	public final void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);
		headerView = new ListViewHeader(context);
		headerContent = (RelativeLayout) headerView.findViewById(R.id.listview_header);
		refreshTimeView = (TextView) headerView.findViewById(R.id.listview_header_time);
		addHeaderView(headerView);
		footerView = new ListViewFooter(context);
		// headerContentHeight stays 0 until the first layout. The listener removes itself after
		// one call, so later header resizing does not overwrite the measured height.
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headerContentHeight = headerContent.getHeight();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	/**
	 * 还原HeaderView位置
	 */
	public final void resetHeaderHeight() {
		// Example: height 300 and content height 120 while refreshing animates from 300 by -180
		// over 400 ms, down to 120; when not refreshing it animates by -300, down to 0.
		int height = headerView.getVisiableHeight();
		if (height == 0) // not visible.
			return;
		if (refreshing && height <= headerContentHeight) { // visible.
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		if (refreshing && height > headerContentHeight) {
			finalHeight = headerContentHeight;
		}
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		// trigger computeScroll
		invalidate();
	}

	/**
	 * 添加页面滚动监听
	 */
	public void setScrollStateChangeListener(ScrollStateChangeListener l) {
		scrollStateListener = l;
	}

	/**
	 * notify listener
	 */
	public final void notifyScrollPosition(AbsListView view) {
		// Compares the range saved when the touch scroll began with the current one. Positions
		// count the header as 0, so item indexes are position minus 1, floored at 0.
		if (scrollStateListener == null)
			return;
		currentFirstVisible = view.getFirstVisiblePosition();
		currentLastVisible = view.getLastVisiblePosition();
		boolean scrollUp;
		// The two ranges overlap exactly when each one's end is at or past the other's start.
		if (currentLastVisible >= previousFirstVisible && previousLastVisible >= currentFirstVisible) {
			// old and new visible ranges overlap
			scrollUp = false;
			if (currentFirstVisible != previousFirstVisible || currentLastVisible != previousLastVisible) {
				// Example: previous 3..8, current 5..10 gives onScrollHidden(2, 3, false), then
				// onScrollVisible(4, 10, false).
				if (currentFirstVisible <= previousLastVisible && previousLastVisible < currentLastVisible && previousFirstVisible < currentFirstVisible) { // 向上拖动空白
					int firstItem = previousFirstVisible - 1 < 0 ? 0 : previousFirstVisible - 1;//向上拉空白要减1
					int lastItem = currentFirstVisible - 1 - 1 < 0 ? 0 : currentFirstVisible - 1 - 1;//向上拉空白要减2:1个减去headerView,另一个根据实际情况定
					scrollUp = false;
					scrollStateListener.onScrollHidden(firstItem, lastItem, scrollUp);//通知隐藏前1或者多个item
					int f = previousLastVisible - 1 + 1;//要减header数量
				} else if (previousFirstVisible <= currentLastVisible && currentFirstVisible < previousFirstVisible && currentLastVisible < previousLastVisible) {
					int firstItem = currentLastVisible - 1 + 1 > lastItemIndex - 1 ? lastItemIndex - 1 : currentLastVisible - 1 + 1;
					int lastItem = previousLastVisible - 1 > lastItemIndex - 1 ? lastItemIndex - 1 : previousLastVisible - 1;
					scrollUp = true;
					scrollStateListener.onScrollHidden(firstItem, lastItem, scrollUp);//通知隐藏前1或者多个item
					int f = currentFirstVisible - 1;
				}
			}
		} else {
			// Example: previous 10..15, current 2..7 gives scrollUp true, onScrollHidden(9, 14,
			// true) when lastItemIndex is 20, then onScrollVisible(1, 7, true).
			scrollUp = currentLastVisible < previousFirstVisible;
			int firstItem = previousFirstVisible - 1 < 0 ? 0 : previousFirstVisible - 1;//要减header数量
			int lastItem = previousLastVisible - 1 > lastItemIndex - 1 ? lastItemIndex - 1 : previousLastVisible - 1;
			scrollStateListener.onScrollHidden(firstItem, lastItem, scrollUp);//通知隐藏前1或者多个item
			int f = currentFirstVisible - 1;
		}
		// If the range has not changed, only this call is made, with scrollUp false.
		scrollStateListener.onScrollVisible(currentFirstVisible - 1 < 0 ? 0 : currentFirstVisible - 1, currentLastVisible, scrollUp);
	}

	@Override
	public void computeScroll() {
		// The invalidate in resetHeaderHeight starts this. Each frame sets the header to the
		// scroller's current height and posts another invalidate until the animation ends.
		if (scroller.computeScrollOffset()) {
			headerView.setVisiableHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, int totalItemCount) {
		// dataChanged is never cleared, so scrollHandled alone limits this to one report after
		// each adapter change; the DataSetObserver clears it again.
		if (dataChanged && !scrollHandled) {
			scrollHandled = true;
			// Counts include the header and footer rows, so more than 2 means at least one adapter
			// row.
			if (scrollStateListener != null && totalItemCount > 2) {//总数大于两项开始绘制
				final int itemCount = totalItemCount;
				int f = firstVisibleItem - 1;
				f = f < 0 ? 0 : f;
				// Example: firstVisibleItem 0, visibleItemCount 6, total 12 gives f = 0 and last =
				// 5.
				int last = firstVisibleItem + visibleItemCount;
				last = last > itemCount ? last - 2 : last - 1;//headerItem + footerItem - 1 = 1
				scrollStateListener.onScrollVisible(f, last, true);
			}
		} else if (sizeChanged) {
			sizeChanged = false;
			if (scrollStateListener != null && totalItemCount > 2) {//总数大于两项开始绘制
				final int itemCount = totalItemCount;
				int f = firstVisibleItem - 1;
				f = f < 0 ? 0 : f;
				int last = firstVisibleItem + visibleItemCount;
				last = last > itemCount ? last - 2 : last - 1;//headerItem + footerItem - 1 = 1
				scrollStateListener.onScrollVisible(f, last, true);
			}
		}
		// Drops the header and footer rows and floors at 0, for example total 12 gives 10.
		// notifyScrollPosition uses it to clamp hidden ranges.
		lastItemIndex = totalItemCount - 2 >= 0 ? totalItemCount - 2 : 0;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// this.scrollState is a local code: 0 touch scrolling, 1 flinging, 2 already reported. A
		// touch during a fling keeps the range saved before the fling.
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {//滚动
			if (this.scrollState != 1) {
				previousFirstVisible = view.getFirstVisiblePosition();
				previousLastVisible = view.getLastVisiblePosition();
				this.scrollState = 0;
			}
		} else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {//还原不动时,通知位置
			// Skips the report when a fling that reached an end already made it, so each gesture
			// reports once.
			if (this.scrollState != 2) {
				resetHeaderHeight();
				notifyScrollPosition(view);
				this.scrollState = 2;
			}
		} else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {//用户最终抬起了手指
			this.scrollState = 1;
			if (view.getFirstVisiblePosition() == 0 || view.getLastVisiblePosition() == view.getCount() - 1) {//到头或尾是还原
				resetHeaderHeight();
				notifyScrollPosition(view);
				this.scrollState = 2;
			}
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		sizeChanged = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no gesture is in progress. If the first event seen is not DOWN, this starts
		// from its position so the first move does not jump.
		if (touchY == -1) {
			touchY = ev.getY();
			pullUpReady = false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchY = ev.getY();
				pullUpReady = false;
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getY() - touchY;
				touchY = ev.getY();
				if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0) && headerEnabled) {
					// The header grows by two thirds of the finger movement; for example, a 90 px
					// drag down adds 60 px.
					headerView.setVisiableHeight(headerView.getVisiableHeight() + (int) (deltaY / 1.5F));
					if (refreshEnabled && !refreshing) {
						if (headerView.getVisiableHeight() > headerContentHeight) {
							headerView.setState(1);
						} else {
							headerView.setState(0);
						}
					}
					// Keeps the list pinned to the top while the header grows.
					setSelection(0); // scroll to top each time
				} else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
					pullUpReady = true;
				}
				break;
			default:
				// Any action other than DOWN or MOVE ends the gesture.
				touchY = -1; // reset
				if (getFirstVisiblePosition() == 0 && headerEnabled) {
					if (refreshEnabled && headerView.getVisiableHeight() > headerContentHeight) {
						refreshing = true;
						headerView.setState(2);
						if (refreshListener != null) {
							// Footer state 2 clears footerLoadEnabled, so a pull-up cannot start
							// loading while the refresh runs.
							setFooterViewState(2);
							refreshListener.onRefresh();
						}
					}
					resetHeaderHeight();
				} else if (getLastVisiblePosition() == totalItemCount - 1 && pullUpReady && footerLoadEnabled) {
					updateFooterState(1, null);
					if (refreshListener != null) {
						refreshListener.onLoadMore();
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	public void setDragRefreshListViewListener(DragRefreshListener l) {
		refreshListener = l;
	}

	public void setFooterViewState(int paramInt) {
		updateFooterState(paramInt, null);
	}

	public void setFooterViewColor(int color) {
		TextView localTextView = (TextView) footerView.findViewById(R.id.listview_footer_textview);
		localTextView.setTextColor(color);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// footerAdded keeps repeated setAdapter calls from adding the footer twice. Adding it
		// before super.setAdapter puts it in the wrapped adapter.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
		dataChanged = true;
		ListAdapter a = adapter;
		// Each change in the adapter's data re-arms the one-time visible-range report in onScroll.
		a.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				dataChanged = true;
				scrollHandled = false;
			}
		});
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
		dataChanged = true;
		if (adapter != null) {
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					super.onChanged();
					dataChanged = true;
					scrollHandled = false;
				}
			});
		}
	}

	public void updateFooterState(int state, String tips) {
		// loadingMore and footerLoadEnabled are cleared first, so each state sets only what it
		// needs. State 0 allows loading by pull-up or click, 1 marks loading, 3 removes the click
		// listener, and 2 leaves the click listener as it was.
		footerView.updateState(state, null);
		loadingMore = false;
		footerLoadEnabled = false;
		switch (state) {
			case 0://可以加载时
				footerLoadEnabled = true;
				footerView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Moving to state 1 removes this click listener, so another tap during
						// loading does nothing.
						updateFooterState(1, null);//开始加载时状态
						if (refreshListener != null) {
							refreshListener.onLoadMore();
						}
					}
				});
				break;
			case 1:
				loadingMore = true;
				footerView.setOnClickListener(null);
				break;
			case 2:
				break;
			case 3:
				footerView.setOnClickListener(null);
				break;
		}
	}

	public View getFooterView() {
		return footerView;
	}

	/**
	 * Header get current state
	 */
	public int getHeaderViewState() {
		return headerView.getState();
	}

	public void setHeaderViewEnable(boolean enable) {
		headerEnabled = enable;
	}

	/**
	 * onRefresh is called on a release past the header content height. onLoadMore is called on a
	 * pull-up release or a footer click while in state 0.
	 */
	public interface DragRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	public interface OnDragRefreshScrollListener extends AbsListView.OnScrollListener {
	}

	public interface ScrollStateChangeListener {
		// range of items currently visible (header excluded)
		void onScrollVisible(int firstVisible, int lastVisible, boolean scrollUp);

		// range of items that left the screen
		void onScrollHidden(int firstHide, int lastHide, boolean srcollUp);
	}
}
