/*
 * ViewGroup whose child 0 is the content and whose other children are menu items revealed by
 * swiping. onMeasure sizes the view to the content plus padding, so onLayout places the menu
 * outside the visible bounds: to the right when leftSwipe is set, otherwise to the left.
 * dispatchTouchEvent scrolls the whole group with the finger, clamped to [0, menuWidth] or
 * [-menuWidth, 0]. On release, fling speed or the 40% threshold picks open or close, which animate
 * scrollX. The static openedLayout and touchInProgress are shared by every instance.
 */
package com.selmetix.midavex.live.room.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import app.live.nav.Check;

public class SwipeMenuLayout extends ViewGroup {

    // 当前布局是否可用。
    public boolean swipeEnable;

    // 初始阈值
    public int touchSlop;

    public int maxFlingVelocity;//惯性滑动的最大速度

    /**
     * 上一次触摸点（屏幕坐标）
     */
    public PointF lastPoint = new PointF();

    /**
     * Set in onMeasure only when child 0 is visible, and null before the first measure; open and
     * close check for null.
     */
    public View contentView;

    // 菜单总宽度
    public int menuWidth;
    /**
     * Integer 40% of menuWidth: a menu 350 px wide gives 140, so a slow release at scrollX 150
     * opens and one at 120 closes.
     */
    public int closeThreshold; // 拉动超过这个距离就打开菜单

    /**
     * Height of the tallest visible child, not the sum.
     */
    public int maxChildHeight;// 子项高度

    /**
     * 显示当前侧滑item的手指的id
     */
    public int pointerId;

    /**
     * When true, a touch that closes another instance's open menu is swallowed instead of
     * scrolling this one.
     */
    public boolean iosStyle;
    public boolean tapEnabled = true;//本次触摸是否仍可视为点击
    public boolean moved;

    public boolean leftSwipe;//侧滑方向

    /**
     * Set by open and cleared by close and by detaching the open instance. Because it is static,
     * every instance sees the same menu.
     */
    public static SwipeMenuLayout openedLayout; //当前展开的菜单View
    /**
     * Raised on an accepted ACTION_DOWN and lowered on UP or CANCEL. While it is up, any other
     * instance refuses its own DOWN.
     */
    public static boolean touchInProgress; // 是否已有触摸事件正在处理

    public ValueAnimator openAnimator;
    public ValueAnimator closeAnimator;

    /**
     * iOS风格下，关闭其他菜单后屏蔽本次触摸
     */
    public boolean ignoreTouch;
    /**
     * Unlike lastPoint, which moves with each MOVE to give step deltas, this stays at the down
     * position and measures the total drag against touchSlop.
     */
    public PointF downPoint = new PointF();//手指按下的点

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Slop and maximum fling speed come from ViewConfiguration, already scaled for screen
        // density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        swipeEnable = true;
        iosStyle = true;
        leftSwipe = true;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
            Check.swipe_menu_layout, defStyleAttr, 0);
        // All three flags default to true; only attributes actually present in XML override them.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr ==Check.swipe_menu_layout_swipeEnable) {
                swipeEnable = typedArray.getBoolean(attr, true);
            }else if (attr ==Check.swipe_menu_layout_ios) {
                iosStyle = typedArray.getBoolean(attr, true);
            }else if (attr ==Check.swipe_menu_layout_leftSwipe) {
                leftSwipe = typedArray.getBoolean(attr, true);
            }
        }
        // The TypedArray must be recycled once its values are read.
        typedArray.recycle();
    }

    /**
     * Returns the instance whose menu is currently recorded as open, or null.
     */
    public static SwipeMenuLayout getViewCache() {
        return openedLayout;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Making this group and every child clickable means they consume ACTION_DOWN, so this view
        // keeps getting the rest of the gesture.
        setClickable(true);//让自己可点击。FLAG_CLIKCABLE
        menuWidth = 0;
        maxChildHeight = 0;
        final int childCount = getChildCount();
        //高度不是精确值时，match_parent的子项需要重新测量
        final boolean measureMatchParentChildren =
            MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        // Set when the height is not EXACTLY and some child asks for MATCH_PARENT height; those
        // children need a second pass once this view's height is known.
        boolean isNeedMeasureChildHeight = false;
        int contentWidth = 0;
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            childView.setClickable(true);//要处理菜单的点击事件，该View的前辈View应可点击。
            if (childView.getVisibility() != GONE) {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                final MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                //当有多个子项时，这里算出自适应高度值，是所有子项的最大高度，并不是简单相加！
                maxChildHeight = Math.max(maxChildHeight, childView.getMeasuredHeight());
                if (measureMatchParentChildren && lp.height == LayoutParams.MATCH_PARENT) {
                    isNeedMeasureChildHeight = true;
                }
                // Index 0 becomes the content. Every other visible child adds its measured width
                // to menuWidth, with margins ignored.
                if (i > 0) {
                    menuWidth += childView.getMeasuredWidth();//不考虑margin!!!
                } else {
                    contentView = childView;
                    contentWidth = childView.getMeasuredWidth();
                }
            }
        }
        // The width leaves out the menu. With content 1080 and menus 200 and 150, the view is 1080
        // plus padding wide and menuWidth is 350.
        setMeasuredDimension(
            getPaddingLeft() + getPaddingRight() + contentWidth,
            maxChildHeight + getPaddingBottom() + getPaddingTop()
        );
        closeThreshold = menuWidth * 4 / 10;//阈值是菜单宽度的40%

        if (isNeedMeasureChildHeight) {
            // Second pass: MATCH_PARENT children get an exact height equal to this view's measured
            // height. lp.width is pinned to the current measured width during the call, so the
            // remeasure keeps the width, then it is restored.
            int measureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
            for (int i = 0; i < childCount; i++) {
                final View childView = getChildAt(i);
                if (childView.getVisibility() != GONE) {
                    final MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                    if (lp.height == LayoutParams.MATCH_PARENT) {
                        int oldWidth = lp.width;
                        //将它临时变为明确子项宽
                        lp.width = childView.getMeasuredWidth();
                        measureChildWithMargins(childView, widthMeasureSpec, 0, measureSpec, 0);
                        lp.width = oldWidth;
                    }
                }
            }
        }
    }

    /**
     * 依次摆放ContentView和MenuViews
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int left = getPaddingLeft();
        // left and right both start at the content's left edge. With leftSwipe, menus are appended
        // after the content: with widths 1080, 200 and 150 they sit at 1080–1280 and 1280–1430.
        // Otherwise they are stacked leftwards into negative x.
        int right = getPaddingLeft();
        //初始时刻情况下用left，right分别记录ContentView的左右边界，按顺序/逆序摆放响应的MenuViews
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                if (i == 0) {
                    childView.layout(left, getPaddingTop(), left + childView.getMeasuredWidth(),
                        getPaddingTop() + childView.getMeasuredHeight());
                    left += childView.getMeasuredWidth();
                } else {
                    if (!leftSwipe) {
                        childView.layout(right - childView.getMeasuredWidth(), getPaddingTop(),
                            right, getPaddingTop() + childView.getMeasuredHeight());
                        right -= childView.getMeasuredWidth();
                    } else {
                        childView.layout(left, getPaddingTop(), left + childView.getMeasuredWidth(),
                            getPaddingTop() + childView.getMeasuredHeight());
                        left += childView.getMeasuredWidth();
                    }
                }
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children need MarginLayoutParams because onMeasure casts to that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 在分发事件前处理侧滑手势
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When swiping is disabled, every event goes straight to default dispatch.
        if (swipeEnable) {
            // Obtained lazily on the first event and recycled on UP or CANCEL, so there is one
            // tracker per gesture.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);

            switch (ev.getAction()) {


                case MotionEvent.ACTION_DOWN:
                    // 该次滑动事件容错设置false
                    moved = false;
                    //每次当前View开启一次新的事件传递都重置ignoreTouch
                    ignoreTouch = false;
                    tapEnabled = true;
                    //已有手指在处理，屏蔽多指操作
                    if (touchInProgress) {
                        // Returning false on DOWN means this view receives nothing more of this
                        // gesture.
                        return false;
                    }
                    touchInProgress = true;
                    //保存本次手指按下的点
                    //touchmove的时候来计算 当次事件手指滑动的距离。
                    lastPoint.set(ev.getRawX(), ev.getRawY());
                    downPoint.set(ev.getRawX(), ev.getRawY());
                    // If a menu is open, parents are blocked from intercepting. If that menu
                    // belongs to another instance, it is closed, and under iosStyle this gesture
                    // is ignored.
                    if (openedLayout != null) {
                        //有其他菜单打开时先关闭它，iOS风格下屏蔽本次滑动
                        if (openedLayout != this) {
                            openedLayout.close();
                            ignoreTouch = iosStyle;
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    
                    // The id of the first pointer, used later to read that pointer's velocity.
                    pointerId = ev.getPointerId(0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    
                    // An ignored gesture is passed on without scrolling.
                    if (ignoreTouch) {
                        return super.dispatchTouchEvent(ev);
                    }
                    //本次移动的距离，正数向左
                    final float dx = lastPoint.x - ev.getRawX();
                    //滑动明显时，禁止父布局拦截
                    if (Math.abs(dx) > 10 || Math.abs(getScrollX()) > 10) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    //超过滑动阈值就不再算作点击
                    if (Math.abs(dx) > touchSlop) {
                        tapEnabled = false;
                    }
                    //此处代码是跟着手指move移动来执行item内容页的移动。
                    //参数正 向左移动，负 向右移动
                    scrollBy((int) (dx), 0);

                    // Clamping after scrollBy keeps scrollX within the menu. With menuWidth 350,
                    // scrollX 340 plus dx 30 gives 370, which is reset to 350.
                    if (leftSwipe) {
                        //不能向反方向滑动
                        if (getScrollX() < 0) {
                            scrollTo(0, 0);
                        }
                        //超过菜单总宽度
                        if (getScrollX() > menuWidth) {
                            scrollTo(menuWidth, 0);
                        }
                    } else {
                        // x为负数 判断是否超过菜单宽度总和
                        if (getScrollX() < -menuWidth) {
                            scrollTo(-menuWidth, 0);
                        }
                        //不能向反方向滑动
                        if (getScrollX() > 0) {
                            scrollTo(0, 0);
                        }
                    }
                    //记录当前位置，用于计算下次移动的距离
                    lastPoint.set(ev.getRawX(), ev.getRawY());
                    
                    return super.dispatchTouchEvent(ev);
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //滑动距离超过阈值，认为本次是侧滑
                    if (Math.abs(ev.getRawX() - downPoint.x) > touchSlop) {
                        moved = true;
                    }
                    if (!ignoreTouch) {



                        //计算速度，单位：像素/秒
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        final float velocityX = velocityTracker.getXVelocity(pointerId);
                        if (Math.abs(velocityX) > 1000) {
                            if (velocityX < -1000) {
                                //快速向左滑
                                if (leftSwipe) {
                                    open();
                                } else {
                                    close();
                                }
                            } else {
                                //快速向右滑
                                if (leftSwipe) {
                                    close();
                                } else {
                                    open();
                                }
                            }
                        } else {
                            if (Math.abs(getScrollX()) > closeThreshold) {
                                open();
                            } else {
                                close();
                            }
                        }
                    }

                    //释放VelocityTracker
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    // Reset even for ignored gestures, so the next DOWN on any instance is
                    // accepted.
                    touchInProgress = false;
                    break;

            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnable) {
            switch (ev.getAction()) {
                // On UP with the menu opened beyond slop, a tap in the visible content area is
                // intercepted. With width 1080 and scrollX 350, that area is x below 730. The menu
                // closes only if the finger never dragged past slop.
                case MotionEvent.ACTION_UP:
                    //菜单打开时点击内容区域，关闭菜单并拦截
                    if (leftSwipe) {
                        if (getScrollX() > touchSlop && ev.getX() < getWidth() - getScrollX()) {
                            if (tapEnabled) {
                                close();
                            }
                            return true;
                        }
                    } else {
                        // Mirror case: the menu occupies x from 0 to -scrollX and the content lies
                        // to its right.
                        if (-getScrollX() > touchSlop && ev.getX() > -getScrollX()) {
                            if (tapEnabled) {
                                close();
                            }
                            return true;
                        }
                    }
                    // An UP that ends a swipe is intercepted, so children do not treat it as a
                    // click.
                    if (moved) {
                        //此次事件为侧滑事件，拦截事件

                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once the total drag passes slop, the gesture is taken from children, which
                    // then receive ACTION_CANCEL.
                    if (Math.abs(ev.getRawX() - downPoint.x) > touchSlop) {
                        //滑动超过阈值，拦截事件
                        return true;
                    }
            }
            //IOS风格，关闭了其他菜单时拦截本次事件
            if (ignoreTouch) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 如果当前菜单处于展开状态
     * 那么当布局上被移除，要回到初始状态
     */
    @Override
    public void onDetachedFromWindow() {
        // If this instance holds the open menu, it is closed and the shared reference cleared
        // before the view leaves the window.
        if (this == openedLayout) {
            openedLayout.close();
            openedLayout = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 取消正在运行的动画
     */
    public final void cancelAnimations() {
        // Cancelling first stops an old and a new animator from both writing scrollX.
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }
        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }
    }

    /**
     * 关闭Meun
     */
    public void close() {
        // Clears the shared reference whichever instance was open, then restores long-click on the
        // content.
        openedLayout = null;
        //恢复内容区域的长按

        if (contentView != null) {
            contentView.setLongClickable(true);
        }
        cancelAnimations();// 关闭动画前，清理前次动画状态残留的可能性
        // Animates from the current offset to 0 over 300 ms, speeding up towards the end.
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        //加速
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        closeAnimator.setDuration(300L);
        closeAnimator.start();
    }

    /**
     * 打开Menu
     */
    public void open() {
        // Records this instance as open and disables long-click on the content while the menu
        // shows.
        openedLayout = this;
        if (contentView != null) {
            contentView.setLongClickable(false);
        }
        cancelAnimations();// 打开动画前，清理前次动画状态残留的可能性
        //左滑时偏移量为正数
        openAnimator = ValueAnimator.ofInt(getScrollX(), leftSwipe ? menuWidth : -menuWidth);
        openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        //物体表现  向前冲一点，再退回来
        openAnimator.setInterpolator(new OvershootInterpolator());
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        openAnimator.setDuration(300);

        openAnimator.start();
    }

    /**
     * Null between gestures; created on the first event while swiping is enabled.
     */
    public VelocityTracker velocityTracker;

    //菜单被拉开时不响应长按
    @Override
    public boolean performLongClick() {
        // While the menu is pulled out beyond slop, long clicks are refused and reported as not
        // handled.
        if (Math.abs(getScrollX()) > touchSlop) {
            return false;
        }
        return super.performLongClick();
    }
}
