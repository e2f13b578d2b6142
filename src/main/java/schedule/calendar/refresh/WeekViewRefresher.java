/*
 * Redraws a CalendarWeekView whenever an observed map changes, without reading the map's contents.
 */
package schedule.calendar.refresh;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.home.schedule.calendar.CalendarWeekView;

import java.util.Map;

/**
 * 数据变化时刷新{@link CalendarWeekView}
 */
public final class WeekViewRefresher implements Observer<Map<?, ?>> {
    public final CalendarWeekView view;

    public WeekViewRefresher(CalendarWeekView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Map<?, ?> map) {
        // The view is invalidated only while attachedToWindow is set, so changes that arrive while
        // the flag is clear cause no redraw.
        if (view.attachedToWindow) {
            view.invalidate();
        }
    }
}
