/*
 * LiveData observer that ignores the emitted value and asks the schedule fragment to refresh its
 * schedule on every change.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.home.HomeFragmentSchedule;

public final class ScheduleRefreshObserver implements Observer {
    public final HomeFragmentSchedule fragment;

    public ScheduleRefreshObserver(HomeFragmentSchedule homeFragmentSchedule) {
        this.fragment = homeFragmentSchedule;
    }

    @Override
    public final void onChanged(Object obj) {
        this.fragment.refreshSchedule();
    }
}
