/*
 * Shows a floating audio control that the user can drag and that snaps to the left or right edge
 * of its parent. It has a collapsed button and an expanded row holding the play icon, the label
 * and a close view. onInterceptTouchEvent decides when a gesture becomes a drag, and onTouchEvent
 * then moves the view by changing its FrameLayout margins; on release alignToEdge picks the side
 * and swaps child order and backgrounds. dockedRight and savedTop are static, so every instance
 * shares the last side and vertical position, and setExpand reads savedTop to place the expanded
 * row. Play state comes from MediaPlayerService.mediaPlayer, read each time the icons are
 * refreshed.
 */
package com.selmetix.lib.active.window;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.data.AudioFloatData;

import app.res.common.DrawableIds;
import app.res.common.LayoutIds;
import app.res.common.ViewIds;
import app.prirobex.ExpandClickListener;
import app.prirobex.FloatClickHandler;
import app.prirobex.PlayBroadcastListener;
import app.prirobex.PlayToggleListener;
import app.player.core.PlayerController;
import app.player.core.PlayerMarker;

public class AudioFloatView extends FrameLayout {

    public AudioFloatData data;

    /**
     * Minimum finger travel in pixels, from the system settings, before a move counts as a drag.
     */
    public int touchSlop;

    /**
     * Set only by setExpand. While true, horizontal travel does not start a drag and onTouchEvent
     * does not move the view.
     */
    public boolean expanded = false;

    public View collapsedLayout;
    public ViewGroup expandLayout;
    public ImageView icon;

    public ImageView expandIcon;
    public TextView label;
    public View closeView;

    public View parentView;
    // 手指按下时的初始位置
    public int downRawX, downRawY;
    // 上次移动的位置（用于计算增量）
    public int lastTouchX, lastTouchY;
    // 是否进入了拖拽模式
    public boolean dragging;

    /**
     * Shared by all instances and kept after the view is gone. It is true until the first drag
     * release picks a side.
     */
    public static boolean dockedRight = true;
    public static final int FLOAT_SIZE = SizeUtils.dp2px(56);
    /**
     * Top margin from the most recent drag, written by onTouchEvent and read by setExpand. It
     * stays 0 until the first drag.
     */
    public static int savedTop;

    public AudioFloatView(@NonNull Context context) {
        this(context, null);
    }

    public AudioFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, finds the child views and attaches their click
     * listeners, then sets the icons from the current player state. Side-dependent layout is done
     * later by alignToEdge.
     */
    public AudioFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(LayoutIds.lib_live_view_audio_pop, this);

        collapsedLayout = view.findViewById(ViewIds.controller_layout);
        collapsedLayout.setOnClickListener(ExpandClickListener.INSTANCE);

        icon = view.findViewById(ViewIds.icon);

        expandLayout = view.findViewById(ViewIds.expend_layout);

        expandIcon = view.findViewById(ViewIds.expend_icon);
        expandIcon.setOnClickListener(new PlayToggleListener(this));

        label = view.findViewById(ViewIds.label);
        label.setOnClickListener(new PlayBroadcastListener(this));

        closeView = view.findViewById(ViewIds.close);
        closeView.setOnClickListener(FloatClickHandler.INSTANCE);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();// 最小滚动距离

        updateIcons(getPlayingState());
    }

    /**
     * A null argument still refreshes the icons but leaves the old label text in place.
     */
    public void setData(AudioFloatData data) {
        this.data = data;
        if (data != null) {
            label.setText(data.title);
        }

        updateIcons(getPlayingState());
    }

    private boolean getPlayingState() {
        PlayerMarker mediaPlayer = MediaPlayerService.mediaPlayer;
        return mediaPlayer != null && ((PlayerController) mediaPlayer).isPlaying();
    }

    /**
     * The collapsed button becomes INVISIBLE, not GONE, so it keeps its place in the layout while
     * the row is shown. The top margin is adjusted only on expand; collapsing leaves the row's
     * last margin as it was.
     */
    public void setExpand(boolean expanded) {
        this.expanded = expanded;

        collapsedLayout.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
        expandLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);

        if (expanded) {
            int finalTop = savedTop;

            // With FLOAT_SIZE of 168 px, gap is 504. For a parent 2000 high and savedTop 1700,
            // 1700 + 504 exceeds 2000, so finalTop becomes 1700 + 168 - 504 = 1364, and the row's
            // bottom lines up with the bottom of the collapsed button.
            int gap = FLOAT_SIZE * 3;// 展开view的高度
            int height = getParentHeight();
            if (savedTop + gap > height) {
                //展开后底部会出屏幕
                finalTop = savedTop + FLOAT_SIZE - gap;
            }
            // This keeps savedTop when the row fits below it, else uses height - gap, so the row
            // sits flush with the parent bottom.
            // Example: height 600 and savedTop 200 give -136 above, then 96 here.
            if (finalTop < FLOAT_SIZE) {
                //展开后顶部会出屏幕
                finalTop = Math.min(savedTop, savedTop - (gap + savedTop - height));
            }
            FrameLayout.LayoutParams layoutParams = (LayoutParams) expandLayout.getLayoutParams();
            layoutParams.topMargin = finalTop;
            expandLayout.setLayoutParams(layoutParams);
        }
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    /**
     * Uses the display height when setParentView was never called, so the limits match the parent
     * only after a parent is set.
     */
    private int getParentHeight() {
        int height;
        if (parentView != null) {
            height = parentView.getHeight();
        } else {
            Resources resources = getContext().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Size screenSize = new Size(metrics.widthPixels, metrics.heightPixels);
            height = screenSize.getHeight();
        }
        return height;
    }

    /**
     * Needs this view to be attached already with FrameLayout.LayoutParams, as the casts require.
     * The outer margins are reset to 0 because dragging stored the offset from the edge in them,
     * so the view lands flush on the chosen side.
     */
    public void alignToEdge() {
        if (dockedRight) {
            // 贴到右边
            // 外层容器
            FrameLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
            layoutParams.gravity = Gravity.END;
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            setLayoutParams(layoutParams);

            // 缩小的hover view
            layoutParams = (LayoutParams) collapsedLayout.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            collapsedLayout.setLayoutParams(layoutParams);

            //　展开后的container
            layoutParams = (LayoutParams) expandLayout.getLayoutParams();
            layoutParams.gravity = Gravity.END;
            expandLayout.setLayoutParams(layoutParams);

            // 设置各个view的位置背景
            collapsedLayout.setBackgroundResource(DrawableIds.lib_active_shape_float_audio_right);
            expandLayout.setBackgroundResource(DrawableIds.lib_active_shape_float_audio_expand_right);

            // 交换expandView中的position
            expandLayout.removeView(expandIcon);
            expandLayout.removeView(closeView);
            MarginLayoutParams margins = (MarginLayoutParams) closeView.getLayoutParams();
            margins.rightMargin = 0;
            margins.leftMargin = SizeUtils.dp2px(5);
            closeView.setLayoutParams(margins);

            expandLayout.addView(expandIcon, 0);
            expandLayout.addView(closeView);
            expandLayout.setPadding(SizeUtils.dp2px(8), 0, 0, 0);
        } else {
            // 贴到左边
            // 外层容器
            FrameLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
            layoutParams.gravity = Gravity.START;
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            setLayoutParams(layoutParams);

            // 缩小的hover view
            layoutParams = (LayoutParams) collapsedLayout.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            collapsedLayout.setLayoutParams(layoutParams);

            //　展开后的container
            layoutParams = (LayoutParams) expandLayout.getLayoutParams();
            layoutParams.gravity = Gravity.START;
            expandLayout.setLayoutParams(layoutParams);

            // 设置各个view的位置背景
            collapsedLayout.setBackgroundResource(DrawableIds.lib_active_shape_float_audio_left);
            expandLayout.setBackgroundResource(DrawableIds.lib_active_shape_float_audio_expand_left);
            // 交换expandView中的position
            expandLayout.removeView(expandIcon);
            expandLayout.removeView(closeView);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) closeView.getLayoutParams();
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = SizeUtils.dp2px(5);
            closeView.setLayoutParams(marginLayoutParams);

            expandLayout.addView(closeView, 0);
            expandLayout.addView(expandIcon);
            expandLayout.setPadding(0, 0, SizeUtils.dp2px(8), 0);
        }
    }

    public final void updateIcons(boolean playing) {
        if (!playing) {
            icon.setImageResource(DrawableIds.ic_float_audio_play);
            expandIcon.setImageResource(DrawableIds.ic_float_audio_play_expand);
        } else {
            icon.setImageResource(DrawableIds.ic_float_audio_pause);
            expandIcon.setImageResource(DrawableIds.ic_float_audio_pause_expand);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs before the children see each event, so a tap still reaches the children's click
        // listeners until the slop is passed.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 重置状态
                dragging = false;
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();
                int deltaX = rawX - downRawX;
                int deltaY = rawY - downRawY;

                // The slop is compared with movement since the finger went down. Horizontal
                // motion starts a drag only while collapsed.
                if ((!expanded && Math.abs(deltaX) > touchSlop) || Math.abs(deltaY) > touchSlop) {
                    dragging = true;
                    collapsedLayout.setBackgroundResource(DrawableIds.lib_active_shape_float_audio_move);
                    // 更新 downRaw 以便下一次计算增量
                    downRawX = rawX;
                    downRawY = rawY;
                }
                // Returning true makes the framework send the child a cancel and deliver the rest
                // of the gesture to onTouchEvent.
                return dragging;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    collapsedLayout.setBackgroundResource(DrawableIds.lib_active_shape_float_audio_right);
                    dragging = false;
                    return true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so this view keeps getting events for the whole gesture once it owns
        // it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                // Both values are 0 when no down event reached this method, for example when a
                // child took the down and the drag was intercepted later. In that case the point
                // set when the drag began is used. With a drag that starts at (500, 800) and a
                // first move to (500, 830), deltaY is 30.
                if (lastTouchX == 0 && lastTouchY == 0) {
                    lastTouchX = downRawX;
                    lastTouchY = downRawY;
                }

                int deltaX = rawX - lastTouchX;
                int deltaY = rawY - lastTouchY;

                // 更新
                lastTouchX = rawX;
                lastTouchY = rawY;

                if (!expanded && (Math.abs(deltaX) > 0 || Math.abs(deltaY) > 0)) {
                    LayoutParams lp = (LayoutParams) getLayoutParams();

                    int maxHeight = getParentHeight();
                    // The vertical step is undone when it would leave the range 100 to parent
                    // height minus 200. With a parent 2000 high and a top of 1795, a step of 10
                    // gives 1805, which is above 1800, so the top stays 1795.
                    lp.topMargin += deltaY;
                    if (lp.topMargin < 100 || lp.topMargin > maxHeight - 200){
                        lp.topMargin -= deltaY;
                    }
                    savedTop = lp.topMargin;

                    // The margin counts from the docked edge. When docked right, moving the finger
                    // left (negative deltaX) grows rightMargin. Either margin is kept at 0 or
                    // more, so the view never passes its edge.
                    if (dockedRight) {
                        lp.rightMargin += -deltaX;
                        lp.rightMargin = Math.max(0, lp.rightMargin);
                    } else {
                        lp.leftMargin += deltaX;
                        lp.leftMargin = Math.max(0, lp.leftMargin);
                    }
                    setLayoutParams(lp);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                collapsedLayout.setBackgroundResource(dockedRight
                        ? DrawableIds.lib_active_shape_float_audio_right
                        : DrawableIds.lib_active_shape_float_audio_left);

                if (dragging) {
                    int width = getWidth();
                    // Picks the side from the view's horizontal centre. With a parent 1080 wide
                    // and a view 168 wide whose right is 400, the centre is 316, which is under
                    // 540, so it docks left. When no parent is set, parentWidth is 0 and any
                    // positive centre docks right.
                    int centerX = getRight() - width / 2;

                    int parentWidth = 0;
                    if (parentView != null) {
                        parentWidth = parentView.getWidth();
                    }

                    // 吸附到左或右
                    dockedRight = centerX > parentWidth / 2;

                    alignToEdge();
                }
                // A gesture that never became a drag counts as a tap on this view itself.
                if (!dragging) {
                    performClick();
                }

                // Resetting to 0 sets up the check on the next gesture's first move.
                lastTouchX = 0;
                lastTouchY = 0;

                downRawX = 0;
                downRawY = 0;
                break;
        }
        return true;
    }

}
