/*
 * Draws 17 rounded white bars centred in the view and animates them as a sound wave. While
 * animating, a Handler re-posts message 1000 every 200 ms. Each tick advances the phase and
 * requests a redraw. onDraw then scales each bar by the sine of that phase, with neighbouring bars
 * moving in opposite directions.
 */
package com.selmetix.midavex.live.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import j.k.e.j.w.e;

/**
 * Description: 声波动画
 */

public class SoundWaveView extends View implements Handler.Callback {
    public Paint linePaint;
    public int lineWidth;
    public int lineGap;
    public int maxBarHeight;
    public int minBarHeight;
    /**
     * Seventeen base half-heights that rise and fall twice. At density 1 the step is (20 - 2) / 4
     * = 4 px, giving 2, 6, 10, 14, 20, 16, 12, 6, 2, 6, 10, 16, 20, 16, 12, 6, 2.
     */
    public int[] barHeights;
    public int totalWidth;
    public Handler animHandler = new Handler(this);
    public boolean animating = false;
    public double phaseStep;
    public double phase = 0.0;
    public double phaseRange = 0.0;
    public boolean idle = false;

    public SoundWaveView(Context context) {
        this(context, null);
    }

    public SoundWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        lineWidth = dpToPx(3);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        phaseRange = 360.0;
        //px
        lineGap = dpToPx(5);
        maxBarHeight = dpToPx(20);
        minBarHeight = dpToPx(2);

        int barDelta = (maxBarHeight - minBarHeight) / 4;

        barHeights = new int[]{minBarHeight, minBarHeight + barDelta, minBarHeight + 2 * barDelta, minBarHeight + 3 * barDelta,
                maxBarHeight, maxBarHeight - barDelta, maxBarHeight - 2 * barDelta,
                minBarHeight + barDelta, minBarHeight, minBarHeight + barDelta, minBarHeight + 2 * barDelta, maxBarHeight - barDelta,
                maxBarHeight, maxBarHeight - barDelta, maxBarHeight - 2 * barDelta, minBarHeight + barDelta,
                minBarHeight};
        // Span of 17 bar widths and 16 gaps, e.g. (3 + 5) * 17 - 5 = 131 px at density 1.
        totalWidth = (lineWidth + lineGap) * 17 - lineGap;
        // 360 / 16 = 22.5 degrees per tick, so one wave cycle takes 16 ticks of 200 ms.
        phaseStep = phaseRange / 16.0;
    }

    public final int dpToPx(int dp) {
        return SizeUtils.dp2px(dp);
    }

    /**
     * Setting idle makes onDraw paint nothing, and removing message 1000 ends the tick loop.
     */
    public void stop() {
        idle = true;
        animating = false;
        animHandler.removeMessages(1000);
        invalidate();
    }

    public void start() {
        idle = false;
        // Clearing any pending tick first keeps a single loop running. Two chains would advance
        // the phase twice as fast.
        animHandler.removeMessages(1000);
        animHandler.sendEmptyMessageDelayed(1000, 200);
        animating = true;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1000) {
            phase += phaseStep;
            // This wraps only above 360, so a phase of exactly 360 is drawn once before 382.5
            // becomes 22.5.
            if (phase > phaseRange) {
                phase -= phaseRange;
            }
            postInvalidateOnAnimation();
            if (animating) {
                animHandler.sendEmptyMessageDelayed(1000, 200);
            }

        }
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        e.i("SoundWaveView", "onAttachedToWindow");
        // Restarts the tick loop on attach but leaves idle as it is, so a view that was stopped
        // stays blank until start is called.
        animHandler.removeMessages(1000);
        animHandler.sendEmptyMessageDelayed(1000, 200);
        animating = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        e.i("SoundWaveView", "onDetachedFromWindow");
        animating = false;
        animHandler.removeMessages(1000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!idle) {
            int halfWidth = getWidth() / 2;
            int halfHeight = getHeight() / 2;
            int xStart = (halfWidth - totalWidth / 2) - lineWidth / 2 - lineGap;
            double waveUp = Math.sin(Math.toRadians(phase));
            double waveDown = Math.sin(Math.toRadians(phase + 180));
            for (int i = 0; i < 17; ++i) {
                xStart = xStart + lineGap + lineWidth;
                // The half-height ranges from h/2 to 3h/2. Even bars use -sin(phase) and odd bars
                // use sin(phase). For example, at phase 90 bar 0 (2 px) draws 1 px and bar 1 (6
                // px) draws 9 px.
                double randHeight = barHeights[i] + (i % 2 == 0 ? barHeights[i] * waveDown : barHeights[i] * waveUp) / 2;
                canvas.drawLine(xStart, halfHeight - (float) randHeight, xStart, halfHeight + (float) randHeight, linePaint);
            }
        }
    }
}
