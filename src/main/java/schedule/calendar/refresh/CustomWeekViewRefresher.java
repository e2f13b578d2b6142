/*
 * Redraws a CustomWeekView whenever an observed map changes, without reading the map's contents.
 */
package schedule.calendar.refresh;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.home.schedule.calendar.CustomWeekView;

import java.util.Map;

/**
 * 数据变化时刷新{@link CustomWeekView}
 */
public final class CustomWeekViewRefresher implements Observer<Map<?, ?>> {
    public final CustomWeekView view;

    public CustomWeekViewRefresher(CustomWeekView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Map<?, ?> map) {
        // The view is invalidated only while its attached flag is set, so changes that arrive
        // while the flag is clear cause no redraw.
        if (view.attached) {
            view.invalidate();
        }
    }
}
