/*
 * A custom View that works out its square frame from its own size each time it draws. The frame is
 * two thirds of the shorter side and centred in the view. The line's height comes from the wall
 * clock, so the setters only change paints and the period. onDraw keeps animating by scheduling
 * its own redraw.
 */
package com.selmetix.qr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame over the camera preview: four corners and a line that sweeps down the frame once
 * every lineSpeed milliseconds.
 */
public class ScanView extends View {
    private final Paint cornerPaint = new Paint();
    private final Paint linePaint = new Paint();
    private int type;
    private int lineSpeed = 3000;
    private int lineStyle;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerPaint.setStrokeWidth(8);
        linePaint.setStrokeWidth(4);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCornerColor(int color) {
        cornerPaint.setColor(color);
    }

    public void setLineSpeed(int speed) {
        // Clamped to at least 1 because onDraw takes the clock modulo lineSpeed and then divides
        // by it, and a modulo by 0 would throw. For example, setLineSpeed(0) stores 1.
        lineSpeed = Math.max(1, speed);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setScanLineStyle(int style) {
        lineStyle = style;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 900 by 1200 view gives size 600, left 150, top 300 and arm 75.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        int arm = size / 8;
        // Each corner is two strokes of length arm from the same vertex, one horizontal and one
        // vertical, both pointing into the square.
        canvas.drawLine(left, top, left + arm, top, cornerPaint);
        canvas.drawLine(left, top, left, top + arm, cornerPaint);
        canvas.drawLine(left + size, top, left + size - arm, top, cornerPaint);
        canvas.drawLine(left + size, top, left + size, top + arm, cornerPaint);
        canvas.drawLine(left, top + size, left + arm, top + size, cornerPaint);
        canvas.drawLine(left, top + size, left, top + size - arm, cornerPaint);
        canvas.drawLine(left + size, top + size, left + size - arm, top + size, cornerPaint);
        canvas.drawLine(left + size, top + size, left + size, top + size - arm, cornerPaint);
        // The fraction of the current period that has passed. With lineSpeed 3000, a clock 1500 ms
        // into a period puts y at top + size / 2, and the line jumps back to top when the period
        // wraps. size times the remainder is computed as a long.
        float y = top + size * (System.currentTimeMillis() % lineSpeed) / (float) lineSpeed;
        canvas.drawLine(left, y, left + size, y, linePaint);
        // Asks for another draw about 16 ms later, so the view keeps redrawing itself for as long
        // as it is drawn.
        postInvalidateDelayed(16);
    }
}
