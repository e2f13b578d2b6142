/*
 * A scroll view that caps its own height and tells a listener whether the bottom has been reached.
 * onMeasure sets the layout height to maxHeight once the content is taller than it. If the content
 * fits and the cap was never applied, it reports the bottom as reached at once, because there is
 * nothing to scroll.
 */
package com.selmetix.lib.adf.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollView4Dialog extends ScrollView {
	public interface OnScrollToBottomListener {
		void onScrollToBottom(boolean isBottom);
	}

	/**
	 * Starts at 0, so a view measured before setMaxHeight is called gets any positive height
	 * capped to 0.
	 */
	public int maxHeight;
	public boolean maxHeightApplied;
	public OnScrollToBottomListener scrollToBottomListener;

	public ScrollView4Dialog(Context context) {
		super(context, null);
	}

	public ScrollView4Dialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getMeasuredHeight() > maxHeight) {
			// This only changes the layout params, so the cap takes effect on the next layout
			// pass; the view must already have layout params from its parent.
			getLayoutParams().height = maxHeight;
			maxHeightApplied = true;
		} else if (scrollToBottomListener != null && !maxHeightApplied) {
			scrollToBottomListener.onScrollToBottom(true);
		}
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// clampedY is true when the scroll hit a vertical edge. Skipping scrollY 0 leaves out the
		// top edge, so a true value here means the bottom.
		if (scrollY != 0 && scrollToBottomListener != null) {
			scrollToBottomListener.onScrollToBottom(clampedY);
		}
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
		this.scrollToBottomListener = listener;
	}
}
