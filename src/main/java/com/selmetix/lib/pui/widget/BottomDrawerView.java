/*
 * A vertical LinearLayout that slides its content in and out along the Y axis: expandView animates
 * translationY to 0 and collapseView animates it to the measured height of the last child, both
 * over 300 ms. Every open, close, touch, setup and setTranslationY call is reported through
 * mProxy, which calls the single listener from setListener first and then each listener added with
 * addDrawerListener. An optional outside view is made visible and clickable 300 ms after an open,
 * and a click on it collapses the drawer; collapseView and resetCollapse hide it again.
 * isDrawerOpened records the last requested state, not whether an animation has finished.
 */
package com.selmetix.lib.pui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomDrawerView extends LinearLayout {

    /**
     * Kept so a running open animation can be detected or cancelled.
     */
    private ObjectAnimator mOpenTransYAnimator;

    /**
     * Kept so collapseView can see a running close and the reset methods can cancel it.
     */
    private ObjectAnimator mCloseTransYAnimator;

    /**
     * Set when an open or close starts, before its animation ends, and read by setupOutSide.
     */
    private boolean isDrawerOpened;

    private List<DrawerListener> mListeners = new ArrayList<>();

    /**
     * Notified before every listener in mListeners.
     */
    private DrawerListener mListener;

    /**
     * Armed (visible and clickable) only after an open; released by collapses and resets to
     * closed.
     */
    private View mOutSideWindowView;

    /**
     * Every event reaches listeners through here: each callback goes to mListener first, then to
     * the list in insertion order.
     */
    private DrawerListener mProxy = new DrawerListener() {
        @Override
        public void onDrawerClosed() {
            if (mListener != null) {
                mListener.onDrawerClosed();
            }
            dispatchDrawerCloseEvent();
        }

        @Override
        public void onDrawerOpened() {
            if (mListener != null) {
                mListener.onDrawerOpened();
            }
            dispatchDrawerOpenEvent();
        }

        @Override
        public void onMoveTouch() {
            if (mListener != null) {
                mListener.onMoveTouch();
            }
            dispatchDrawerMoveTouchEvent();
        }

        @Override
        public void setupView() {
            if (mListener != null) {
                mListener.setupView();
            }
            dispatchDrawerSetupViewEvent();
        }

        @Override
        public void translateY(float offset) {
            if (mListener != null) {
                mListener.translateY(offset);
            }
            dispatchDrawerTranslateYEvent(offset);
        }
    };

    private void dispatchDrawerMoveTouchEvent() {
        for (DrawerListener listener : mListeners) {
            listener.onMoveTouch();
        }
    }

    private void dispatchDrawerTranslateYEvent(float offset) {
        for (DrawerListener listener : mListeners) {
            listener.translateY(offset);
        }
    }

    private void dispatchDrawerSetupViewEvent() {
        for (DrawerListener listener : mListeners) {
            listener.setupView();
        }
    }

    private void dispatchDrawerOpenEvent() {
        for (DrawerListener listener : mListeners) {
            listener.onDrawerOpened();
        }
    }

    private void dispatchDrawerCloseEvent() {
        for (DrawerListener listener : mListeners) {
            listener.onDrawerClosed();
        }

    }

    public BottomDrawerView(Context context) {
        super(context);
        initView();
    }

    public BottomDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Replaces the previous single listener; null stops its calls.
     */
    public void setListener(DrawerListener listener) {
        mListener = listener;
    }

    public void addDrawerListener(DrawerListener listener) {
        // Duplicates are judged by equals, so the same listener is not called twice per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeDrawerListener(DrawerListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * All current children are dropped first; a null array leaves the drawer empty and skips
     * setupView.
     */
    public void addViews(View... views) {
        removeAllViews();
        if (views == null)
            return;
        for (View view : views) {
            addView(view);
        }
        if (mProxy != null) {
            mProxy.setupView();
        }
    }

    /**
     * The outside view is released even when the drawer is empty or already closed.
     */
    public void collapseView() {
        releaseOutSide();
        if (getChildCount() == 0)
            return;
        if (!isDrawerOpened) {
            return;
        }
        int childHeightIndex = getChildCount() - 1;
        // A spec of 0 is UNSPECIFIED with size 0, so the last child reports its natural height
        // however tall the drawer is.
        getChildAt(childHeightIndex).measure(MeasureSpec.makeMeasureSpec(0, 0),
                MeasureSpec.makeMeasureSpec(0, 0));
        // That height is the slide distance: a 200 px last child animates translationY from 0 to
        // 200.
        collapseView(getChildAt(childHeightIndex).getMeasuredHeight());
    }


    public void expandView() {
        if (getParent() == null) {
            return;
        }

        if (mOpenTransYAnimator != null && mOpenTransYAnimator.isRunning()) {
            // already running
            return;
        }
        // The parent's height is compared with the bottom edge. The 10 px gives a tolerance.
        float parentHeight = ((ViewGroup) getParent()).getHeight();
        // Example: parent height 1000, bottom 1000 and translation 0 give 1000 <= 1010, so nothing
        // happens; translation 200 gives 1200 and the drawer animates open.
        if (getBottom() + getTranslationY() <= parentHeight + 10) {
            // already show
            return;
        }
        // Starting from the current translation avoids a jump when the drawer is partly shown.
        mOpenTransYAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0f);
        mOpenTransYAnimator.setDuration(300);
        mOpenTransYAnimator.start();
        // Listeners hear of the open when the animation starts, not when it ends.
        if (mProxy != null) {
            mProxy.onDrawerOpened();
        }
        isDrawerOpened = true;
        // The delay matches the 300 ms animation; setupOutSide rechecks isDrawerOpened, so a
        // collapse in between leaves the outside view off.
        postDelayed(this::setupOutSide, 300);
    }

    public void hide() {
        // INVISIBLE keeps the layout space and leaves isDrawerOpened unchanged.
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public boolean isDrawerOpened() {
        return isDrawerOpened;
    }

    /**
     * Only the open and close callbacks must be implemented; the other three default to helpers
     * that receive the listener.
     */
    public interface DrawerListener {
        void onDrawerClosed();

        void onDrawerOpened();

        default void onMoveTouch() {
            app.ui.drawer.DrawerListenerDefaults.onMoveTouch(this);
        }

        default void setupView() {
            app.ui.drawer.DrawerListenerDefaults.setupView(this);
        }

        default void translateY(float offset) {
            app.ui.drawer.DrawerListenerDefaults.translateY(this, offset);
        }
    }

    /**
     * The offset uses the height from the measure call below.
     */
    public void resetCollapse() {
        releaseOutSide();
        if (getChildCount() == 0)
            return;
        int childHeightIndex = getChildCount() - 1;
        getChildAt(childHeightIndex).measure(MeasureSpec.makeMeasureSpec(0, 0),
                MeasureSpec.makeMeasureSpec(0, 0));
        float height = getChildAt(childHeightIndex).getMeasuredHeight();
        resetCollapse(height);
    }

    /**
     * Jumps open without animation; both animators are cancelled first so neither keeps writing
     * translationY afterwards.
     */
    public void resetExpand() {
        if (mCloseTransYAnimator != null) {
            mCloseTransYAnimator.cancel();
        }
        if (mOpenTransYAnimator != null) {
            mOpenTransYAnimator.cancel();
        }
        setTranslationY(0);

        if (mProxy != null) {
            mProxy.onDrawerOpened();
        }

        isDrawerOpened = true;
        postDelayed(this::setupOutSide, 300);
    }

    /**
     * The same instant jump, but closed, and no outside view is armed.
     */
    private void resetCollapse(float height) {
        if (mCloseTransYAnimator != null) {
            mCloseTransYAnimator.cancel();
        }
        if (mOpenTransYAnimator != null) {
            mOpenTransYAnimator.cancel();
        }
        setTranslationY(height);

        if (mProxy != null) {
            mProxy.onDrawerClosed();
        }

        isDrawerOpened = false;
    }

    private void collapseView(float height) {
        if (getParent() == null) {
            return;
        }
        if (mCloseTransYAnimator != null && mCloseTransYAnimator.isRunning()) {
            // already running
            return;
        }
        // Compared with the parent's bottom using the same 10 px tolerance; an already hidden
        // drawer returns without telling listeners.
        float parentHeight = ((ViewGroup) getParent()).getBottom();
        if (getBottom() + getTranslationY() >= parentHeight + 10) {
            // already hide
            return;
        }
        // This animation always starts from 0, whatever the current translation.
        mCloseTransYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, height);
        mCloseTransYAnimator.setDuration(300);
        mCloseTransYAnimator.start();
        if (mProxy != null) {
            mProxy.onDrawerClosed();
        }
        isDrawerOpened = false;
    }

    /**
     * The view reference is kept, so the next open can arm it again.
     */
    private void releaseOutSide() {
        if (mOutSideWindowView != null) {
            mOutSideWindowView.setClickable(false);
            mOutSideWindowView.setOnClickListener(null);
            mOutSideWindowView.setVisibility(INVISIBLE);
        }
    }

    private void setupOutSide() {
        if (mOutSideWindowView != null && isDrawerOpened) {
            mOutSideWindowView.setVisibility(VISIBLE);
            mOutSideWindowView.setClickable(true);
            mOutSideWindowView.setOnClickListener(v -> {
                if (mOutSideWindowView != null) {
                    // Clickability is dropped at once, so a second tap cannot start another
                    // collapse.
                    mOutSideWindowView.setClickable(false);
                    collapseView();
                }
            });
        }
    }

    /**
     * Only the current outside view is released and forgotten; any other view is just made
     * unclickable.
     */
    public void removeOutSideWindowView(View view) {
        if (mOutSideWindowView != null && mOutSideWindowView == view) {
            releaseOutSide();
            mOutSideWindowView = null;
        } else {
            if (view != null) {
                view.setClickable(false);
            }
        }

    }

    /**
     * A new outside view starts released and is armed only by the next open.
     */
    public void setOutSideWindowView(View outSideWindowView) {
        mOutSideWindowView = outSideWindowView;
        releaseOutSide();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        if (mProxy != null) {
            mProxy.translateY(translationY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Each DOWN and MOVE is reported as onMoveTouch before normal dispatch; nothing is
        // consumed here.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mProxy != null) {
                    mProxy.onMoveTouch();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
