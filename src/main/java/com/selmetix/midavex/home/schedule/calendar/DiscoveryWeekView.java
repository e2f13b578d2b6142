/*
 * Draws a week row of a com.haibin.calendarview WeekView with no schedule data. Each day number
 * sits at textBaseline, in red for today, in the weekend paint for weekend days and in the default
 * paint otherwise. The selected day is framed by a red stroked rounded square drawn in l. There is
 * no view model or observer, so the attach and detach hooks only call the superclass.
 */
package com.selmetix.midavex.home.schedule.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import app.live.nav.ColorRes2;
import app.util.AppUtils2;

public class DiscoveryWeekView extends WeekView {

    public Paint defaultPaint = new Paint();
    public Paint currentDayPaint = new Paint();
    public Paint weekendPaint = new Paint();
    public Paint redFillPaint = new Paint();
    public Paint bluePaint = new Paint();
    public Paint goldenPaint = new Paint();
    public Paint strokePaint = new Paint();

    public int circleSize;     // 圆角矩形边长
    public int cornerRadius;
    public float textBaseline;
    public int centerY;

    public DiscoveryWeekView(Context context) {
        super(context);

        // 默认日期画笔
        defaultPaint.setTextSize(dpToPx(context, 16));
        defaultPaint.setColor(ContextCompat.getColor(context, ColorRes2.color_33));
        defaultPaint.setAntiAlias(true);
        defaultPaint.setFakeBoldText(true);
        defaultPaint.setTextAlign(Paint.Align.CENTER);

        // 当前天 红字
        currentDayPaint.setAntiAlias(true);
        currentDayPaint.setTextSize(dpToPx(context, 16));
        currentDayPaint.setColor(ContextCompat.getColor(context, ColorRes2.midavex_common_red));
        currentDayPaint.setFakeBoldText(true);
        currentDayPaint.setTextAlign(Paint.Align.CENTER);

        // 周末
        weekendPaint.setAntiAlias(true);
        weekendPaint.setTextSize(dpToPx(context, 16));
        weekendPaint.setColor(ContextCompat.getColor(context, ColorRes2.color_96));
        weekendPaint.setFakeBoldText(true);
        weekendPaint.setTextAlign(Paint.Align.CENTER);

        redFillPaint.setAntiAlias(true);
        redFillPaint.setStyle(Paint.Style.FILL);
        redFillPaint.setTextAlign(Paint.Align.CENTER);
        redFillPaint.setColor(ContextCompat.getColor(context, ColorRes2.midavex_common_red));

        bluePaint.setAntiAlias(true);
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setTextAlign(Paint.Align.CENTER);
        bluePaint.setColor(ContextCompat.getColor(context, ColorRes2.lib_home_schedule_blue));

        goldenPaint.setAntiAlias(true);
        goldenPaint.setStyle(Paint.Style.FILL);
        goldenPaint.setTextAlign(Paint.Align.CENTER);
        goldenPaint.setColor(ContextCompat.getColor(context, ColorRes2.lib_home_schedule_golden));

        // 圆角矩形的边框
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ContextCompat.getColor(context, ColorRes2.midavex_common_red));
        strokePaint.setStrokeWidth(dpToPx(context, 1));


        dpToPx(context, 2);

        // At density 2 this is 72 px and cornerRadius is 4 px.
        circleSize = dpToPx(context, 36);

        cornerRadius = dpToPx(context, 2);

        centerY = dpToPx(context, 20);

        dpToPx(context, 4);

        // Only defaultPaint's metrics set the baseline. currentDayPaint and weekendPaint share its
        // 16 dp size and fake bold, so one baseline lines up all three.
        Paint.FontMetrics fontMetrics = defaultPaint.getFontMetrics();
        float descentOffset = centerY - fontMetrics.descent;
        textBaseline = AppUtils2.scaleWithOffset(fontMetrics.bottom, fontMetrics.top, 2, descentOffset);

    }

    /**
     * Same rounding as CustomWeekView.dpToPx: dp times density, plus 0.5, truncated to int.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void j() {
        dpToPx(getContext(), 16);
    }

    @Override
    public boolean l(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // This uses the same horizontal centre as m, so the outline frames the day number.
        int cx = x + q / 2;
        // 选中的天画圆角矩形边框
        canvas.drawRoundRect(new RectF(cx - circleSize / 2, centerY - circleSize / 2,
                        cx + circleSize / 2, centerY + circleSize / 2),
                cornerRadius, cornerRadius, strokePaint);

        return true;
    }

    @Override
    public void m(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;

        // ------------- Draw the Day Number -------------
        if (calendar.isCurrentDay()) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    textBaseline, currentDayPaint);
        } else if (calendar.isWeekend()) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseline, weekendPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseline, defaultPaint);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void k(Canvas canvas, Calendar calendar, int y) {
        // empty
    }

}
