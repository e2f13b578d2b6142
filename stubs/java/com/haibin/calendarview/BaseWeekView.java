/*
 * Stand-in for com.haibin:calendarview's BaseWeekView (not served): one week of days, each q
 * pixels wide. A tap selects a day; a horizontal swipe moves to the week before or after.
 * g() = update (redraw); i paints the selected day's mark, k the selected day's number.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWeekView extends View {
    /** Width of one day. */
    protected int q;
    protected final Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint k = new Paint(Paint.ANTI_ALIAS_FLAG);
    final List<Calendar> items = new ArrayList<>();
    CalendarView calendarView;
    private float downX;

    public BaseWeekView(Context context) {
        super(context);
        i.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        k.setColor(Color.WHITE);
        k.setFakeBoldText(true);
        k.setTextAlign(Paint.Align.CENTER);
        k.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void g() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In this stub the height is fixed at 64 dp, whereas in the library the height comes from
        // the calendar's item-height setting.
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        q = (w - getPaddingLeft() - getPaddingRight()) / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (q == 0 && getWidth() > 0) {
            q = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        }
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            int x = getPaddingLeft() + i * q;
            boolean selected = calendarView != null && day.equals(calendarView.getSelectedCalendar());
            if (selected) {
                drawSelected(canvas, day, x);
            }
            drawText(canvas, day, x, selected);
        }
    }

    abstract void drawSelected(Canvas canvas, Calendar day, int x);

    abstract void drawText(Canvas canvas, Calendar day, int x, boolean selected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && calendarView != null) {
            float dx = event.getX() - downX;
            // Here a swipe wider than one day moves the week from inside this view; in the library
            // the week pager handles such swipes.
            if (q > 0 && Math.abs(dx) > q) {
                calendarView.moveWeek(dx < 0 ? 1 : -1);
            } else if (q > 0) {
                int index = (int) ((event.getX() - getPaddingLeft()) / q);
                if (index >= 0 && index < items.size()) {
                    calendarView.select(items.get(index), true);
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
