/*
 * Draws one week row of a com.haibin.calendarview WeekView, with every day number centred on the
 * same row at circleCenterY. A day that is today but not selected gets a ring in borderPaint.
 * Under each day, up to three coloured dots show which of hasLive, hasMeeting and hasSurvey its
 * ScheduleSummaryItem sets. Dot data is read at draw time from ScheduleViewModel.summaryLiveData,
 * a map keyed by CalendarDateUtils.formatDate of the day. The constructor fixes paints and sizes,
 * j() sets selectionRadius, and the attach and detach hooks add and remove the refresher as an
 * observer of that data.
 */
package com.selmetix.midavex.home.schedule.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.selmetix.midavex.home.schedule.api.data.ScheduleSummaryItem;

import app.live.nav.ColorRes2;
import app.home.calendar.live.ScheduleViewModel;
import app.util.AppUtils2;
import schedule.calendar.refresh.CalendarDateUtils;
import schedule.calendar.refresh.CustomWeekViewRefresher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomWeekView extends WeekView {
    /**
     * Radius of the today ring and of the circle drawn in l, and it sets how far below the row the
     * dots go; it stays 0 until j() runs.
     */
    public int selectionRadius;
    public Paint textPaint = new Paint();
    public Paint redPaint = new Paint();
    public Paint bluePaint = new Paint();
    public Paint goldenPaint = new Paint();
    public Paint borderPaint = new Paint();
    public float dotRadius;

    public ScheduleViewModel viewModel;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    public boolean attached = false;
    /**
     * Null unless the constructor saw an AppCompatActivity context. The same instance is passed to
     * observe and to removeObserver, so the two calls match.
     */
    private CustomWeekViewRefresher refresher;

    public float textBaseline;

    public int circleCenterY;
    public int dotSpacing;

    public CustomWeekView(Context context) {
        super(context);

        textPaint.setTextSize(dpToPx(context, 14));
        textPaint.setColor(ContextCompat.getColor(context, ColorRes2.color_33));
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setTextAlign(Paint.Align.CENTER);
        redPaint.setColor(ContextCompat.getColor(context, ColorRes2.midavex_common_red));

        bluePaint.setAntiAlias(true);
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setTextAlign(Paint.Align.CENTER);
        bluePaint.setColor(ContextCompat.getColor(context, ColorRes2.lib_home_schedule_blue));

        goldenPaint.setAntiAlias(true);
        goldenPaint.setStyle(Paint.Style.FILL);
        goldenPaint.setTextAlign(Paint.Align.CENTER);
        goldenPaint.setColor(ContextCompat.getColor(context, ColorRes2.lib_home_schedule_golden));

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(context, ColorRes2.midavex_common_red));
        borderPaint.setStrokeWidth(dpToPx(context, 1));


        // All sizes are in pixels through dpToPx, so on a density-2 screen dotRadius is 4,
        // circleCenterY is 40 and dotSpacing is 8.
        dotRadius = dpToPx(context, 2);

        circleCenterY = dpToPx(context, 20);

        dotSpacing = dpToPx(context, 4);

        // The baseline is worked out once, from textPaint's font metrics and circleCenterY through
        // AppUtils2.scaleWithOffset, so changing the text size or circleCenterY later means
        // recomputing it here.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float descentOffset = circleCenterY - fontMetrics.descent;
        textBaseline = AppUtils2.scaleWithOffset(fontMetrics.bottom, fontMetrics.top, 2, descentOffset);

        // Only an AppCompatActivity context gets a view model. Otherwise viewModel stays null and
        // no dots are ever drawn. The observer is registered while the view is attached to a window.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            viewModel = new ViewModelProvider(activity).get(ScheduleViewModel.class);
            refresher = new CustomWeekViewRefresher(this);

        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 14 dp at density 2.75 is
     * 38.5, plus 0.5 gives 39.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public void j() {
        // 16 dp is 32 px at density 2, and m reuses this value for both the ring and the dot
        // offset.
        selectionRadius = dpToPx(getContext(), 16);
    }

    @Override
    public boolean l(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Draws a circle of selectionRadius with paint i, centred at x + q / 2 and circleCenterY,
        // the same centre m uses for the number, and returns true.
        int cx = x + q / 2;
        canvas.drawCircle(cx, circleCenterY, selectionRadius, i);
        return true;
    }

    @Override
    public void m(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        int cy = circleCenterY;

        // Draw "Today" Highlight Border
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, selectionRadius, borderPaint);
        }

        // ------------- Draw the Day Number -------------
        if (isSelected) {
            // The selected day's number uses paint k in place of textPaint, at the same baseline.
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    textBaseline, k);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseline, textPaint);
        }

        // ------------- Draw Schedule Dots -------------
        if(viewModel != null) {
            Map<String, ScheduleSummaryItem> map = viewModel.summaryLiveData.getValue();
            if (map != null) {
                ScheduleSummaryItem summary = map.get(CalendarDateUtils.formatDate(calendar));
                if (summary != null) {
                    // Dots go left to right as live (red), meeting (blue) and survey (golden), for
                    // the flags that are set only; if none is set the list is empty and the loop
                    // draws nothing.
                    List<DotPainter> dotPainterList = new ArrayList<>();
                    if (summary.hasLive) {
                        dotPainterList.add(new RedDot());
                    }
                    if (summary.hasMeeting) {
                        dotPainterList.add(new BlueDot());
                    }
                    if (summary.hasSurvey) {
                        dotPainterList.add(new GoldenDot());
                    }
                    // width is half the span from the first dot centre to the last, so the row is
                    // centred on cx; dotSpacing / 2 is integer division. At density 2 with three
                    // dots, width is (4 + 4) * 2 = 16, which puts the centres at cx - 16, cx and
                    // cx + 16, and dotCy is 40 + 32 + 8 + 4 = 84, below the ring.
                    float width = (dotRadius + dotSpacing / 2) * (dotPainterList.size() - 1);
                    float dotCy = cy + selectionRadius + dotSpacing + dotRadius;
                    for (int i = 0; i < dotPainterList.size(); i++) {
                        canvas.drawCircle(cx - width + i * (2 * dotRadius + dotSpacing),
                                dotCy, dotRadius, dotPainterList.get(i).getPaint());
                    }
                }
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (viewModel != null) {
            // The activity is the lifecycle owner, and this cast matches the constructor, which
            // only sets viewModel when the context is an AppCompatActivity.
            viewModel.summaryLiveData.observe((AppCompatActivity) getContext(), refresher);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (viewModel != null) {
            // Pairs with the observe call in onAttachedToWindow, using the same refresher
            // instance.
            viewModel.summaryLiveData.removeObserver(refresher);
        }
    }

    @Override
    public void k(Canvas canvas, Calendar calendar, int y) {
        // empty
    }

    /**
     * Each dot kind returns one of the outer view's paints. The implementations are inner classes,
     * so each needs a CustomWeekView instance to be created.
     */
    public interface DotPainter {
        Paint getPaint();
    }

    public class RedDot implements DotPainter {
        @Override
        public Paint getPaint() {
            return redPaint;
        }
    }

    public class BlueDot implements DotPainter {
        @Override
        public Paint getPaint() {
            return bluePaint;
        }
    }

    public class GoldenDot implements DotPainter {
        @Override
        public Paint getPaint() {
            return goldenPaint;
        }
    }

}
