/*
 * Base load-more footer with no behavior of its own: a FrameLayout implementing LoadMoreFooter and
 * SwipeView in which every callback is empty, so subclasses override only the hooks they need.
 */
package com.selmetix.lib.adf.view.swipeloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.lib.module.adf.swipe.trigger.LoadMoreFooter;
import app.lib.module.adf.swipe.trigger.SwipeView;

public class SwipeLoadMoreFooterLayout extends FrameLayout implements LoadMoreFooter, SwipeView {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attributes and style 0, so subclasses only
     * need to call this one.
     */
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onMove(int yScrolled, boolean isLoading, boolean automatic) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void reset() {

    }
}
