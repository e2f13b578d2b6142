/*
 * Clips an image view's drawing to a rounded rectangle whose corner radius is a fixed 2dp.
 * onMeasure rebuilds the clip path from the measured size on each pass, and onDraw applies that
 * path before the image is drawn, so the path always reflects the latest measure.
 */
package com.selmetix.lib.pui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

public class RoundedImageView extends AppCompatImageView {
    private Path mRoundedRectPath;
    private RectF mRectF;
    private float mRadius;

    public RoundedImageView(Context context) {
        super(context);
        init(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor funnels here, so the path and the rect exist before onMeasure or onDraw
     * use them.
     */
    private void init(Context context) {
        mRadius = SizeUtils.dp2px(2);
        mRoundedRectPath = new Path();
        mRectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clipping before super.onDraw makes the image and anything drawn by the parent class
        // respect the rounded corners.
        canvas.clipPath(mRoundedRectPath);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured size; e.g. 100x60 px yields a 100x60 rect whose four corners each have
        // a radius of 2dp converted to px.
        mRectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        mRoundedRectPath.reset();
        mRoundedRectPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW);
    }
}
