/*
 * Draws three rounded vertical bars centred in the view, their heights rising and falling on
 * offset sine waves. Attaching to a window starts a looping animator that rewrites the shared bar
 * heights and requests a redraw, onDraw reads those heights, and detaching ends the animator.
 */
package com.selmetix.lib.pui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

public class LivingView extends View {

    /**
     * Current bar heights in pixels, left to right, written by the animator listener and read by
     * onDraw; all zero until the first update.
     */
    private float[] mColumns = new float[3];//长度数组
    private int mDelta = 0;//最大值和最小值的差值
    private int mMax;
    private int mMin;
    private int mColumnWidth;//矩形宽度
    private int mMargin = 0;//间距
    private Paint mLinePaint;
    private ValueAnimator mAnimator = null;

    public LivingView(Context context) {
        this(context,null);
    }

    private static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public LivingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mMax = dp2px(9);
        mMin = dp2px(2);
        mDelta = mMax - mMin;
        mColumnWidth = dp2px(2);
        mMargin = dp2px(1);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#FFC91818"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mColumnWidth);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void startAnimation(){
        // Ending any earlier animator first keeps a repeated attach from running two animators on
        // the same array.
        stopAnimation();

        // |sin| repeats every π, so one 0..π pass is a full cycle and repeats join smoothly; each
        // height stays within mMin..mMax, and at 0 the bars are mMin, mMax and about mMin +
        // 0.71·mDelta.
        mAnimator = ValueAnimator.ofFloat(0,(float) Math.PI);
        mAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();

            mColumns[0] = (float) (mMin + mDelta * Math.abs(Math.sin(fraction)));
            mColumns[1] = (float) (mMin + mDelta * Math.abs(Math.sin(fraction + Math.PI / 2)));
            mColumns[2] = (float) (mMin + mDelta * Math.abs(Math.sin(fraction + Math.PI / 4)));
            postInvalidateOnAnimation();
        });

        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();
    }

    private void stopAnimation(){
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        canvas.translate(width / 2, height / 2);

        // Integer division; every bar ends at this y and grows upward by its height, sharing a
        // bottom edge.
        float centerY = mMax / 2;
        float startY = centerY - mColumns[0];
        // Outer bars sit one stroke width plus margin either side of the centre bar.
        float startX = -(mColumnWidth + mMargin);
        canvas.drawLine(startX, startY, startX, centerY, mLinePaint);


        canvas.drawLine(0, centerY - mColumns[1], 0, centerY, mLinePaint);


        canvas.drawLine(mColumnWidth + mMargin, centerY - mColumns[2], mColumnWidth + mMargin, centerY, mLinePaint);
    }
}
