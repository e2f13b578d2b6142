/*
 * Pull-to-refresh header that switches between two child panels as the swipe container calls its
 * hooks: a progress row (arrow, spinner, success icon, status text) and a tip row holding one
 * message. onFinishInflate must run before any hook, because every hook uses the child views it
 * looks up, while the constructor loads the three animations. During a drag, onMove flips the
 * arrow once each time it crosses pullThreshold, with arrowRotated as the shared state. onRefresh
 * shows the spinner, onComplete the success icon and showTip the tip row. reset hides both panels
 * and clears the arrow state.
 */
package com.selmetix.lib.adf.view.swipeloadlayout;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.adf.util.CommonValue;

import app.common.style.util.StyleResUtils;
import app.res.common.AnimIds;
import app.res.common.ColorIds;
import app.res.common.DrawableIds;
import app.res.common.ViewIds;

public class ClassicRefreshHeaderView extends SwipeRefreshHeaderLayout {

    public View refreshLayout;
    public View refreshTipLayout;
    /** 刷新提示 */
    public TextView tipText;
    public TextView refreshTipView;
    /** 箭头 */
    public ImageView arrowView;
    public ImageView successView;
    /** 刷新动画 */
    public ProgressBar progressBar;
    /** 箭头是否旋转 */
    public boolean arrowRotated = false;

    /** 下拉多少距离开始刷新 */
    public int pullThreshold = SizeUtils.dp2px(80.0F);

    public Animation rotateUpAnim;
    public Animation rotateDownAnim;

    public Animation updateTextAnim;
    /**
     * Optional label for onRefresh; when null or empty, the default loading text is shown instead.
     */
    public String headerText;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rotateUpAnim = AnimationUtils.loadAnimation(context, AnimIds.rotate_up);
        rotateDownAnim = AnimationUtils.loadAnimation(context, AnimIds.rotate_down);
        updateTextAnim = AnimationUtils.loadAnimation(context, AnimIds.update_text_animation);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // Once the swipe has completed, further moves leave the finished state (success icon,
        // completion text) on screen.
        if (isComplete){
            return;
        }
        refreshLayout.setVisibility(VISIBLE);
        refreshTipLayout.setVisibility(GONE);

        arrowView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

        successView.setVisibility(GONE);
        applyTextColor();
        // arrowRotated makes the arrow animate only when the drag changes side, so repeated moves
        // past the threshold don't restart it. Example with a 240px threshold (80dp at density 3):
        // 250 rotates it up once, 260 does nothing new, 200 rotates it back down.
        if (yScrolled > pullThreshold) {
            tipText.setText("松开立刻刷新");
            if (!arrowRotated) {
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateUpAnim);
                arrowRotated = true;
            }
        } else if (yScrolled < pullThreshold) {
            if (arrowRotated) {
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateDownAnim);
                arrowRotated = false;
            }
            tipText.setText("下拉刷新");
        }
    }

    @Override
    public void showTip(String msg) {
        refreshLayout.setVisibility(GONE);
        refreshTipLayout.setVisibility(VISIBLE);
        refreshTipView.setText(msg);
        // Clearing first lets the text animation replay from its start when tips arrive in quick
        // succession.
        refreshTipView.clearAnimation();
        refreshTipView.startAnimation(updateTextAnim);
    }

    @Override
    public void reset() {
        // The flag must be cleared together with the arrow's animation, so that the next drag's
        // first crossing of the threshold rotates the arrow up again.
        arrowRotated = false;
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);

        refreshLayout.setVisibility(GONE);
        refreshTipLayout.setVisibility(GONE);
    }

    /**
     * Re-applies the level-1 black/white text color pair whenever a state is shown, so the level-2
     * pair set in onFinishInflate only lasts until the first hook runs. Returns early when there
     * are no resources or no tip view.
     */
    public final void applyTextColor() {
        Resources resources = getContext().getResources();
        if (resources == null) {
            return;
        }

        if (tipText != null) {
            tipText.setTextColor(StyleResUtils.getColor(resources, ColorIds.txt_color_black_1, ColorIds.txt_color_white_1));
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        // Cleared because the arrow is hidden and its animation dropped, the same as in reset.
        arrowRotated = false;
        refreshLayout.setVisibility(VISIBLE);
        refreshTipLayout.setVisibility(GONE);

        successView.setVisibility(VISIBLE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        applyTextColor();
        tipText.setText("加载完成");
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Looks up every child that the hooks use; the inflated layout has to contain each of
        // these ids for the later calls to work.
        refreshLayout = findViewById(ViewIds.refresh_layout);
        refreshTipLayout = findViewById(ViewIds.refresh_tip_layout);
        refreshTipView = (TextView) findViewById(ViewIds.refresh_tip);

        tipText = (TextView) findViewById(ViewIds.tvRefresh);
        tipText.setTextColor(StyleResUtils.getColor(getResources(), ColorIds.txt_color_black_2, ColorIds.txt_color_white_2));
        arrowView = (ImageView) findViewById(ViewIds.ivArrow);
        successView = (ImageView) findViewById(ViewIds.ivSuccess);
        int b = DrawableIds.swipe_refresh_success_b;
        int w = DrawableIds.swipe_refresh_success_w;
        // Chooses the success drawable once, at inflation, from the global style: the b variant
        // for STYLE_BLACK, w for any other style.
        successView.setBackgroundResource(CommonValue.defaultStyle == CommonValue.StyleType.STYLE_BLACK ? b : w);
        progressBar = (ProgressBar) findViewById(ViewIds.progressbar);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setVisibility(VISIBLE);
        refreshTipLayout.setVisibility(GONE);
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);

        progressBar.setVisibility(VISIBLE);

        applyTextColor();
        // TextUtils.isEmpty treats both null and "" as unset.
        if (TextUtils.isEmpty(headerText)) {
            tipText.setText("正在加载");
        } else {
            tipText.setText(headerText);
        }
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Has no effect until onFinishInflate has found the tip view.
     */
    public void setTipViewHeight(int height) {
        if (refreshTipView != null) {
            refreshTipView.setHeight(height);
        }
    }
}
