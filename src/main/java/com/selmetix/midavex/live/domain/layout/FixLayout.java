/*
 * Places one video view per entry of a user list inside a fixed 16:9 area whose size comes from
 * the display width. Mode 2 gives an equal grid, and any other mode gives picture-in-picture: one
 * large view plus a right-hand column of small ones. updateUsers or changeGameMode rebuilds the
 * children with fresh VideoContainer views whose edges are set directly. onLayout reapplies those
 * stored edges instead of computing positions. Each child's id and index equal its list position.
 * Dragging a child moves it within the area; on release it either snaps back or is animated into
 * the slot of the child it overlaps most.
 */
package com.selmetix.midavex.live.domain.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetix.midavex.live.domain.api.data.VideoOrderInfo;
import com.selmetix.midavex.live.domain.widget.VideoContainer;

import app.util.AppUtils2;
import app.log.LogFacade;
import j.k.h.e.caster.layout.ViewRect;
import j.k.h.e.caster.layout.SwapAnimationListener;
import app.live.nav.DrawableRes2;
import app.log2.CollectionUtils2;

import java.util.List;

public class FixLayout extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    public String logTag = "Kestrel/FixLayout";

    public List<VideoOrderInfo> users;

    /**
     * Mode 2 selects the equal grid; every other value, including this default of 3, takes the
     * picture-in-picture path.
     */
    public int layoutMode = 3;

    /**
     * Holds only the params of the last child created; each child gets its own instance during
     * layout.
     */
    public LayoutParams childLayoutParams;
    public int columnCount = 3;//默认三列

    /**
     * Cell size from the most recent layout pass; onTouch also uses it for the half-cell snap-back
     * threshold.
     */
    public int itemWidth, itemHeight;

    /**
     * Raw screen coordinates of the last touch point, reset on every move so each move applies
     * only the delta since the previous event.
     */
    public int downRawX, downRawY;

    //按下时View的位置
    public ViewRect downRect;

    //标准布局分割尺寸
    public int screenWidth, screenHeight;

    public FixLayout(Context context) {
        this(context, null);
    }

    public FixLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The area height is derived from the width at 16:9, not taken from the display height: a
     * width of 1920 gives 1920 * 9 / 16 = 1080.
     */
    public FixLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取屏幕宽高
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = screenWidth * 9 / 16;
    }

    /**
     * Branches on layoutMode, so callers must store the mode first, as updateUsers does.
     */
    private void setUsers(List<VideoOrderInfo> users) {
        removeAllViews();
        this.users = users;
        //不是画中画，直接分屏。
        LogFacade.errorWithTag(logTag, AppUtils2.newBuilderWith(" setBitmaps mLayoutMode:")
                .append(layoutMode).append("/mImagePieces.size:").append(this.users.size()).toString());
        if (layoutMode == 2) {
            layoutEqually();
        } else {
            //画中画，第1个占屏幕内容，其他的占1/5
            layoutInPicture();
        }
    }

    public void changeGameMode(int gameMode) {
        LogFacade.errorWithTag(logTag, AppUtils2.buildStringIntString("changeMode gameMode:", gameMode, "/mGameMode:")
                .append(layoutMode).toString());
        // The new mode is stored only when it differs and a user list exists; with no users the
        // call is ignored and the old mode stays.
        if (gameMode != this.layoutMode && users != null) {
            //切换布局
            this.layoutMode = gameMode;
            resetLayout();
        }
    }

    public void resetLayout() {
        LogFacade.errorWithTag(logTag, "reset");
        removeAllViews();
        if (layoutMode == 2) {
            layoutEqually();
        } else {
            layoutInPicture();
        }
    }

    /**
     * The column count follows the user count: 1 user gives 1 column, 2 to 4 give 2, and 5 or more
     * give 3. On a 1920 x 1080 area, 5 users give 640 x 360 cells.
     */
    public final void layoutEqually() {
        int size = users.size();
        if (size == 1) {
            columnCount = 1;
        } else if (size >= 2 && size <= 4) {
            columnCount = 2;
        } else if (size >= 5) {
            columnCount = 3;
        }
        LogFacade.errorWithTag(logTag, AppUtils2.buildStringIntString("setLayoutEqually size:", size, "/mCount:")
                .append(columnCount).toString());
        //均匀排列1x1（全屏）,1x2，2x2，2x3（一个占用空位），3x3
        int left, top, right, bottom;
        //每个格子默认宽高和16:9，因为size为2、5、6时基于默认宽度高度不一样，所以需要变
        itemWidth = screenWidth / columnCount;
        // Cells keep 16:9, so a partly filled grid does not reach the full area height and is
        // centred with offsetY.
        itemHeight = itemWidth * 9 / 16;

        VideoContainer imageChild;
        //当前布局使用几行
        int line = 0;

        //处理9x16比例未填满一行的情况
        int offsetX = 0;
        int offsetY = 0;
        // Example at 1920 x 1080: 2 users give 960 x 540 cells and offsetY = (1080 - 540) / 2 =
        // 270. 5 or 6 users give two 360-pixel rows and offsetY = (1080 - 720) / 2 = 180.
        if (size == 2) {
            offsetY = (screenHeight - itemHeight) / 2;
        } else if (size == 5 || size == 6) {
            offsetY = (screenHeight - itemHeight * 2 )/ 2;
        }

        for (int i = 0; i < size; i++) {
            imageChild = new VideoContainer(getContext());
            imageChild.setBackgroundResource(DrawableRes2.bg_stroke_white);
            imageChild.setOnClickListener(this);
            imageChild.setOnTouchListener(this);
            imageChild.bind(users.get(i), layoutMode);
            childLayoutParams = new LayoutParams(itemWidth, itemHeight);
            imageChild.setLayoutParams(childLayoutParams);
            // A new row starts each time the index reaches a multiple of the column count.
            if (i != 0 && i % columnCount == 0) {
                line++;
            }
            // With 3 users the third cell sits alone on the second row and is centred. At 1920
            // wide that is (1920 - 960) / 2 = 480.
            if (size == 3 && i == 2) {
                offsetX = (screenWidth - itemWidth) / 2;
            }
            left = i % columnCount * itemWidth + offsetX;
            right = left + itemWidth;
            top = line * itemHeight + offsetY;
            bottom = top + itemHeight;
            // Edges are set directly rather than through layout params, because onLayout copies
            // each child's current edges back when laying out.
            imageChild.setRight(right);
            imageChild.setLeft(left);
            imageChild.setBottom(bottom);
            imageChild.setTop(top);
            // The id doubles as the list position; onTouch treats id 0 as the large window in
            // picture-in-picture mode.
            imageChild.setId(i);
            imageChild.setIndex(i);
            addView(imageChild);
            LogFacade.errorWithTag(logTag, AppUtils2.buildStringMixedFive("setLayoutEqually left:", left, "/top:", top,
                    "/right:").append(right).append("/bottom:").append(bottom).toString());
        }
    }

    /**
     * Small windows are a fifth of the width at 16:9. At 1920 x 1080 that is 384 x 216, and the
     * large window is 1536 x 864.
     */
    public final void layoutInPicture() {
        final int size = users.size();
        int left, top, right, bottom;
        //大窗口占4/5，小窗口宽度为1/5
        itemWidth = screenWidth / 5;
        itemHeight = itemWidth * 9 / 16;

        VideoContainer imageChild;
        for (int i = 0; i < size; i++) {
            imageChild = new VideoContainer(getContext());
            imageChild.setBackgroundResource(DrawableRes2.bg_stroke_white);
            imageChild.setOnClickListener(this);
            imageChild.setOnTouchListener(this);
            imageChild.bind(users.get(i), layoutMode);
            if (i == 0) {
                //大窗口下，一个人为全屏
                if (size == 1) {
                    //单独处理一个人
                    childLayoutParams = new LayoutParams(screenWidth, screenHeight);
                    imageChild.setLayoutParams(childLayoutParams);
                    //全屏铺满
                    left = 0;
                    right = screenWidth;
                    top = 0;
                    bottom = screenHeight;
                } else {
                    childLayoutParams = new LayoutParams(screenWidth * 4 / 5, screenHeight * 4 / 5);
                    imageChild.setLayoutParams(childLayoutParams);
                    //第一个view占窗口的4/5，垂直居中
                    left = 0;
                    right = screenWidth * 4 / 5;
                    // Vertically centres the large window. At height 1080 the top is (1080 - 864)
                    // / 2 = 108.
                    top = (screenHeight - screenHeight * 4 / 5) / 2;
                    bottom = top + screenHeight * 4 / 5;
                }
            } else {
                childLayoutParams = new LayoutParams(itemWidth, itemHeight);
                imageChild.setLayoutParams(childLayoutParams);
                //设置顺序：从上到下(限定一列)
                //右边贴着边，上下需要计算间隔
                left = screenWidth - itemWidth;
                // Centres the stack of size - 1 small windows vertically. With 4 users at 216
                // pixels each, the stack starts at (1080 - 648) / 2 = 216, so the windows start at
                // 216, 432 and 648.
                top = (screenHeight - (size - 1) * itemHeight) / 2 + (i - 1) * itemHeight;
                right = screenWidth;
                bottom = top + itemHeight;
            }
            imageChild.setLeft(left);
            imageChild.setTop(top);
            imageChild.setRight(right);
            imageChild.setBottom(bottom);
            imageChild.setId(i);
            imageChild.setIndex(i);
            addView(imageChild);
            LogFacade.errorWithTag(logTag, AppUtils2.buildStringMixedFive("setLayoutInPicture left:", left, "/top:", top,
                    "/right:").append(right).append("/bottom:").append(bottom).toString());
        }
    }

    /**
     * Stores the mode before rebuilding, because setUsers reads it to choose the arrangement.
     */
    public void updateUsers(List<VideoOrderInfo> users, int mode) {
        this.layoutMode = mode;
        setUsers(users);
    }

    /**
     * 获取当前布局铺满宽度所用View个数
     */
    public int getCount() {
        // Only layoutEqually updates this value; picture-in-picture leaves the last grid count,
        // which starts at 3.
        return columnCount;
    }

    public int getDomainLayoutMode() {
        return layoutMode;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeAllViews();
        // Returns the mode to the picture-in-picture default; the user list is kept.
        layoutMode = 3;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Children of these types keep the edges preset on them (or moved by dragging); any
            // other child is stretched over the whole area.
            if ((getChildAt(i) instanceof FrameLayout) || (getChildAt(i) instanceof TextView)) {
                View childView = getChildAt(i);
                childView.layout(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
            } else {
                RelativeLayout childView = (RelativeLayout) getChildAt(i);
                childView.layout(0, 0, screenWidth, screenHeight);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the size the superclass just set, so the view is always screenWidth by
        // screenHeight regardless of the parent's measure specs.
        this.setMeasuredDimension(screenWidth, screenHeight);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //拖动交换位置，画中画模式下大窗口不可拖动
        if (layoutMode != 2 && v.getId() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //注意offset
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                // The starting bounds are kept so a short drag can restore them and a swap can
                // send the other view here.
                downRect = new ViewRect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                LogFacade.errorWithTag(logTag, AppUtils2.newBuilderWith("onTouch down left:").append(v.getLeft())
                        .append("/top:").append(v.getTop()).append("/right:").append(v.getRight()).append("/bottom:")
                        .append(v.getBottom()).toString());
                //需要设置最上层
                v.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:

                int offsetX = (int) event.getRawX() - downRawX;
                int offsetY = (int) event.getRawY() - downRawY;

                int l = v.getLeft() + offsetX;
                int b = v.getBottom() + offsetY;
                int r = v.getRight() + offsetX;
                int t = v.getTop() + offsetY;

                // Clamps the dragged view inside the area while keeping its size. For example, a
                // computed left of -20 becomes 0, and the right edge becomes the view's width.
                if (l < 0) {
                    l = 0;
                    r = l + v.getWidth();
                }
                if (t < 0) {
                    t = 0;
                    b = t + v.getHeight();
                }
                if (r > screenWidth) {
                    r = screenWidth;
                    l = r - v.getWidth();
                }
                if (b > screenHeight) {
                    b = screenHeight;
                    t = b - v.getHeight();
                }

                //View.layout(int l, int t, int r, int b)，需要View在其父Viewgroup内的坐标。
                v.layout(l, t, r, b);

                //下个onMove到时候，这个RawX也被改变了，因此不能再使用之前的值
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                //获取滑动距离，小于一半宽高，则复位
                int distanceX = v.getLeft() - downRect.left;
                int distanceY = v.getTop() - downRect.top;

                // A drag shorter than half a cell on both axes counts as no move. With
                // 640-pixel-wide grid cells, a horizontal move under 320 snaps back.
                if (Math.abs(distanceX) < itemWidth / 2 && Math.abs(distanceY) < itemHeight / 2) {
                    //恢复
                    v.layout(downRect.left, downRect.top, downRect.right, downRect.bottom);
                } else {
                    //计算该View与哪个View比较靠近，则是交换顺序，也是替换该位置
                    //该View区域
                    ViewRect rect = new ViewRect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    //和重叠面积最大的View交换
                    int maxPosition = 0;
                    float maxArea = 0;
                    View child;
                    ViewRect rect2;
                    for (int i = 0; i < getChildCount(); i++) {
                        // In picture-in-picture mode, child index 0 is never a candidate in the
                        // overlap search.
                        if (layoutMode != 2 && i == 0) {
                            continue;
                        }
                        child = getChildAt(i);
                        if (v == child) continue;
                        rect2 = new ViewRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                        if (CollectionUtils2.isOverlap(rect, rect2)) {
                            float size = CollectionUtils2.getOverlapArea(rect, rect2);
                            if (size > maxArea) {
                                maxArea = size;
                                maxPosition = i;
                            }
                        }
                        LogFacade.errorWithTag(logTag, AppUtils2.buildStringIntString("onTouch up i:", i, "/isOverlap:")
                                .append(CollectionUtils2.isOverlap(rect, rect2)).append("/")
                                .append(CollectionUtils2.getOverlapArea(rect, rect2)).toString());
                    }

                    // In grid mode a view dropped over no other child snaps back rather than
                    // swapping.
                    if (layoutMode == 2 && maxArea == 0) {
                        v.layout(downRect.left, downRect.top, downRect.right, downRect.bottom);
                        break;
                    }

                    //画中画模式下，相交面积不超过该View面积一半时与第一个View交换
                    if (layoutMode != 2) {
                        View maxChild = getChildAt(maxPosition);
                        //计算是不是超过矩形面积一半：先计算相交矩形的左上角坐标和右下角坐标，再计算面积
                        int childLeft = maxChild.getLeft();
                        int childTop = maxChild.getTop();
                        int childRight = maxChild.getRight();
                        int childBottom = maxChild.getBottom();

                        int childWidth = Math.abs(childLeft - childRight);
                        int childHeight = Math.abs(childTop - childBottom);

                        Point leftP = new Point();
                        Point rightP = new Point();
                        //左上角
                        leftP.x = Math.max(rect.left, childLeft);
                        leftP.y = Math.max(rect.top, childTop);

                        rightP.x = Math.min(rect.left + rect.width, childLeft + childWidth);
                        rightP.y = Math.min(rect.top + rect.height, childTop + childHeight);

                        float spaceArea = 0f;
                        if (rightP.x > leftP.x && rightP.y > leftP.y) {
                            spaceArea = (rightP.x - leftP.x) * (rightP.y - leftP.y);
                        }

                        float orgArea = rect.width * rect.height;
                        // Without any overlap the ratio is 0, which also falls below one half and
                        // selects child 0.
                        float areaK = spaceArea > 0 ? spaceArea / orgArea : 0;

                        if (areaK < 0.5) {
                            maxPosition = 0;
                        }
                    }

                    View maxChild = getChildAt(maxPosition);
                    LogFacade.errorWithTag(logTag, AppUtils2.newBuilderWith("onTouch up maxView left:")
                            .append(maxChild.getLeft()).append("/top:").append(maxChild.getTop())
                            .append("/right:").append(maxChild.getRight()).append("/bottom:").append(maxChild.getBottom()).toString());
                    rect2 = new ViewRect(maxChild.getLeft(), maxChild.getTop(), maxChild.getRight(), maxChild.getBottom());
                    final ViewRect rect1 = downRect;

                    LogFacade.errorWithTag(logTag, AppUtils2.newBuilderWith("animationView rect:").append(rect1.toString())
                            .append("/rect2:").append(rect2.toString()).toString());

                    //动画
                    ObjectAnimator xAnim = ObjectAnimator.ofFloat(maxChild, "TranslationX",
                            0, -(maxChild.getLeft() - rect1.left));
                    ObjectAnimator yAnim = ObjectAnimator.ofFloat(maxChild, "TranslationY",
                            0, -(maxChild.getTop() - rect1.top));
                    ObjectAnimator xAnimV = ObjectAnimator.ofFloat(v, "TranslationX",
                            0, -(v.getLeft() - rect2.left));
                    ObjectAnimator yAnimV = ObjectAnimator.ofFloat(v, "TranslationY",
                            0, -(v.getTop() - rect2.top));

                    AnimatorSet set = new AnimatorSet();

                    set.play(xAnim).with(yAnim)
                            .with(xAnimV).with(yAnimV);
                    set.setDuration(300);
                    // The listener receives this layout and both moved views, and all four
                    // animations run together for 300 ms.
                    set.addListener(new SwapAnimationListener(this, maxChild, v));
                    set.start();
                }
                break;
        }
        // Always returns false, so the child's own touch handling still receives every event.
        return false;
    }

}
