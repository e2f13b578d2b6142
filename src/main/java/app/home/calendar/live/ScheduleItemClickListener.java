package app.home.calendar.live;

import android.content.Context;
import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.home.schedule.api.data.ScheduleItem;

import app.dispatch.NavigatorProvider;
import app.home.StringRes2;

public final class ScheduleItemClickListener implements View.OnClickListener {
    public final ScheduleItemAdapter presenter;

    public ScheduleItemClickListener(ScheduleItemAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        Object tag = v.getTag();
        ScheduleItem item;
        if (tag instanceof ScheduleItem) {
            item = (ScheduleItem) tag;
        } else {
            item = null;
        }
        if (item == null) {
            return;
        }
        String type = item.type;
        // Switching on a null String throws a NullPointerException, so this check must stay before
        // the switch.
        if (type == null) {
            return;
        }
        switch (type) {
            case "MEETING": {
                int state = item.state;
                // Only states 1 to 4 are handled. Any other state falls through every branch, and
                // the click is ignored without feedback.
                if (state == 1) {
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openUnstartedMeetingDetail(context, item.relationId);
                } else if (state == 2) {
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(context, item.relationId);
                } else if (state == 3) {
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openFinishedMeetingDetail(context, item.relationId);
                } else if (state == 4) {
                    // A canceled meeting has no screen to open, so the user gets only a short
                    // toast with the canceled-meeting text.
                    PUIToast.showShortToast(context, StringRes2.lib_home_calendar_meeting_canceled);
                }
                break;
            }
            case "LIVE":
                // The adapter's page-source category goes into the source argument, just as in
                // LiveItemClickListener.
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(context, item.relationId, presenter.getPageSource().getCategory());
                break;
            case "SURVEY":
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openResearchEntityDetail(context, item.relationId);
                break;
            default:
                break;
        }
    }
}
