/*
 * Draws the cells of the schedule week calendar: each day number in one of three paints, a
 * rounded-square outline from l, and up to three dots under the number for lives, meetings and
 * surveys. Dot data is a map in ScheduleViewModel.summaryLiveData keyed by formatted date, read on
 * every m call. A WeekViewRefresher observes that live data from attach to detach. Sizes are
 * converted from dp once in the constructor, except dotWidth, which is set in j.
 */
package com.selmetix.midavex.home.schedule.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.selmetix.midavex.home.R;
import app.home.calendar.live.ScheduleViewModel;
import schedule.calendar.refresh.CalendarDateUtils;
import schedule.calendar.refresh.WeekViewRefresher;
import com.selmetix.midavex.home.schedule.api.data.ScheduleSummaryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 绘制当天日期的样式
 */
public class CalendarWeekView extends WeekView {

    /**
     * Built once per view and set up in the constructor. The three text paints share 16dp size,
     * fake bold and centre alignment, so the single textBaseline serves all of them.
     */
    public final Paint dayTextPaint = new Paint();
    public final Paint todayTextPaint = new Paint();
    public final Paint weekendTextPaint = new Paint();
    public final Paint redDotPaint = new Paint();
    public final Paint blueDotPaint = new Paint();
    public final Paint goldenDotPaint = new Paint();
    public final Paint selectedStrokePaint = new Paint();

    public final float textBaseline;

    public final float dotRadius;
    public final int selectedCircleSize;
    public final int selectedCornerRadius;
    public final int selectedCenterY;
    public final int dotSpacing;
    /**
     * Not final: it stays 0 until j runs, and m reads it when placing dots.
     */
    public int dotWidth;

    /**
     * ViewModelProvider gives every view built with the same activity the same ScheduleViewModel,
     * so all cells read one map.
     */
    public ScheduleViewModel viewModel;
    public boolean attachedToWindow = false;
    /**
     * Set together with viewModel, so a non-null refresher means viewModel is non-null in the
     * attach and detach hooks.
     */
    private WeekViewRefresher refresher;

    public CalendarWeekView(Context context) {
        super(context);
        dayTextPaint.setTextSize(dpToPx(context, 16));
        dayTextPaint.setColor(ContextCompat.getColor(context, R.color.color_33));
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setFakeBoldText(true);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);

        todayTextPaint.setAntiAlias(true);
        todayTextPaint.setTextSize(dpToPx(context, 16));
        todayTextPaint.setColor(ContextCompat.getColor(context, R.color.midavex_common_red));
        todayTextPaint.setFakeBoldText(true);
        todayTextPaint.setTextAlign(Paint.Align.CENTER);

        weekendTextPaint.setAntiAlias(true);
        weekendTextPaint.setTextSize(dpToPx(context, 16));
        weekendTextPaint.setColor(ContextCompat.getColor(context, R.color.color_96));
        weekendTextPaint.setFakeBoldText(true);
        weekendTextPaint.setTextAlign(Paint.Align.CENTER);

        redDotPaint.setAntiAlias(true);
        redDotPaint.setStyle(Paint.Style.FILL);
        redDotPaint.setTextAlign(Paint.Align.CENTER);
        redDotPaint.setColor(ContextCompat.getColor(context, R.color.midavex_common_red));

        blueDotPaint.setAntiAlias(true);
        blueDotPaint.setStyle(Paint.Style.FILL);
        blueDotPaint.setTextAlign(Paint.Align.CENTER);
        blueDotPaint.setColor(ContextCompat.getColor(context, R.color.lib_home_schedule_blue));

        goldenDotPaint.setAntiAlias(true);
        goldenDotPaint.setStyle(Paint.Style.FILL);
        goldenDotPaint.setTextAlign(Paint.Align.CENTER);
        goldenDotPaint.setColor(ContextCompat.getColor(context, R.color.lib_home_schedule_golden));

        selectedStrokePaint.setAntiAlias(true);
        selectedStrokePaint.setStyle(Paint.Style.STROKE); // 设置样式为描边
        selectedStrokePaint.setColor(ContextCompat.getColor(context, R.color.midavex_common_red)); // 设置颜色
        selectedStrokePaint.setStrokeWidth(dpToPx(context, 1)); // 设置描边宽度

        dotRadius = dpToPx(context, 2);
        selectedCircleSize = dpToPx(context, 36);
        selectedCornerRadius = dpToPx(context, 2);
        selectedCenterY = dpToPx(context, 20);
        dotSpacing = dpToPx(context, 4);

        // The middle of the text's top-to-bottom box lands at selectedCenterY + (bottom −
        // descent). Example: selectedCenterY 40, top −34, bottom 9, descent 8 give a baseline of
        // 21.5 + 32 = 53.5, and the box middle is 53.5 − 12.5 = 41.
        Paint.FontMetrics fontMetrics = dayTextPaint.getFontMetrics();

        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        float offset = (selectedCenterY - fontMetrics.descent);
        textBaseline = fontHeight / 2 + offset;
        // Only an AppCompatActivity context gets the activity-scoped view model and the observer.
        // Otherwise viewModel stays null and no dots are drawn. The observer follows the activity
        // lifecycle while this view is attached to a window.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            viewModel = new ViewModelProvider(activity).get(ScheduleViewModel.class);
            refresher = new WeekViewRefresher(this);
        }
    }

    /**
     * Rounds half up to whole pixels: 4dp at density 2.625 is 10.5 + 0.5 = 11.0, giving 11; 2dp
     * gives 5.25 + 0.5, giving 5.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The only place dotWidth is set; it pushes the dot row down in m.
     */
    @Override
    public void j() {
        dotWidth = dpToPx(getContext(), 16);
    }

    @Override
    public boolean l(
            Canvas canvas,
            Calendar calendar,
            int x,
            boolean hasScheme
    ) {
        // cx is the horizontal middle shared by the outline, the text and the dots. Integer
        // division halves the size, so odd sizes lose a pixel: 36dp at density 2.625 is 95px, and
        // 95 / 2 = 47 makes the square 94 wide.
        int cx = x + q / 2;
        // 绘制圆角矩形hollow
        RectF rect = new RectF(
                cx - selectedCircleSize / 2, selectedCenterY - selectedCircleSize / 2,
                cx + selectedCircleSize / 2, selectedCenterY + selectedCircleSize / 2
        );
        canvas.drawRoundRect(
                rect, selectedCornerRadius, selectedCornerRadius, selectedStrokePaint
        );
        return true;
    }

    /**
     * Left empty, so this hook draws nothing.
     */
    @Override
    public void k(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    public void m(
            Canvas canvas,
            Calendar calendar,
            int x,
            boolean hasScheme,
            boolean isSelected
    ) {
        int cx = x + q / 2;
        int top = selectedCenterY;

        // Today is tested before weekend, so a current day that falls on a weekend still uses
        // todayTextPaint.
        if (calendar.isCurrentDay()) {
            canvas.drawText(
                    String.valueOf(calendar.getDay()),
                    cx,
                    textBaseline,
                    todayTextPaint
            );
        } else if (calendar.isWeekend()) {
            canvas.drawText(
                    String.valueOf(calendar.getDay()),
                    cx,
                    textBaseline,
                    weekendTextPaint
            );
        } else {
            canvas.drawText(
                    String.valueOf(calendar.getDay()),
                    cx,
                    textBaseline,
                    dayTextPaint
            );
        }

        // If the map has no value yet or the date has no entry, no dots are drawn. Keys come from
        // CalendarDateUtils.formatDate. Dots run left to right as live, meeting, survey, each only
        // when its flag is set.
        if(viewModel != null){
            Map<String, ScheduleSummaryItem> summaryItemMap = viewModel.summaryLiveData.getValue();
            if(summaryItemMap != null) {
                ScheduleSummaryItem summaryItem = summaryItemMap.get(CalendarDateUtils.formatDate(calendar));
                if(summaryItem != null) {
                    List<DotPaint> paintList = new ArrayList<>();
                    if(summaryItem.hasLive) {
                        paintList.add(new RedDot());
                    }
                    if(summaryItem.hasMeeting) {
                        paintList.add(new BlueDot());
                    }
                    if(summaryItem.hasSurvey) {
                        paintList.add(new GoldenDot());
                    }
                    // Centres the row on cx, with dotSpacing + 2·dotRadius between dot centres. At
                    // density 2 (radius 4, spacing 8, spacing/2 = 4), three dots start at cx − 16
                    // and sit at cx − 16, cx and cx + 16; one dot sits at cx; with none the loop
                    // draws nothing.
                    float start = cx - (paintList.size() - 1) * (dotRadius + dotSpacing / 2);
                    // At density 2 with j already run, y is 40 + 32 + 18 + 4 = 94; while dotWidth
                    // is still 0, the row sits 32px higher.
                    float y = top + dotWidth + (dotSpacing * 2.25f) + dotRadius;
                    for(int i = 0; i < paintList.size();i++ ){
                        canvas.drawCircle(start + i * (dotSpacing + 2 * dotRadius), y, dotRadius, paintList.get(i).getPaint());
                    }
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The activity is the lifecycle owner, so updates arrive only while it is at least
        // started; with the matching removal on detach, each attachment registers the refresher
        // once.
        super.onAttachedToWindow();
        attachedToWindow = true;
        if (refresher != null && getContext() instanceof AppCompatActivity) {
            viewModel.summaryLiveData.observe((AppCompatActivity) getContext(), refresher);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters so a view that has left the window gets no more updates from the
        // activity-scoped live data.
        super.onDetachedFromWindow();
        attachedToWindow = false;
        if (refresher != null) {
            viewModel.summaryLiveData.removeObserver(refresher);
        }
    }

    /**
     * Lets m collect dot kinds in a list; each inner class returns the view's existing paint, so
     * no Paint is created per draw.
     */
    public interface DotPaint {
        Paint getPaint();
    }

    public class RedDot implements DotPaint {
        @Override
        public Paint getPaint() {
            return redDotPaint;
        }
    }

    public class BlueDot implements DotPaint {
        @Override
        public Paint getPaint() {
            return blueDotPaint;
        }
    }

    public class GoldenDot implements DotPaint {
        @Override
        public Paint getPaint() {
            return goldenDotPaint;
        }
    }
}
