/*
 * Base refresh header with no behavior: a FrameLayout implementing RefreshHeader and SwipeView in
 * which every callback, including showTip, is empty. ClassicRefreshHeaderView extends it and
 * overrides the hooks that draw its states.
 */
package com.selmetix.lib.adf.view.swipeloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.lib.module.adf.swipe.trigger.RefreshHeader;
import app.lib.module.adf.swipe.trigger.SwipeView;

public class SwipeRefreshHeaderLayout extends FrameLayout implements RefreshHeader, SwipeView {
    public SwipeRefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attributes and style 0, so subclasses only
     * need to call this one.
     */
    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showTip(String inf) {

    }

    @Override
    public void reset() {

    }
}
