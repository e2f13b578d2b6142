/*
 * Runnable that toasts whether meeting info is open or closed; only the open case also reports an
 * action with a page label.
 */
package app.meeting.invite;

import com.selmetix.lib.pui.toast.PUIToast;

import app.cache.ActionReporter;
import app.meeting.listener2.StringRes2;

import java.util.HashMap;

public final class MeetingInfoToastTask implements Runnable {
    public final Boolean open;

    @Override
    public final void run() {
        Boolean bool=open;

        // Unboxing means a null open throws here, before any toast shows.
        if (bool.booleanValue()) {
            PUIToast.showShortToast(StringRes2.lib_meeting_mai_open);
            HashMap hashMap = new HashMap();
            hashMap.put("Page", "参会信息页");
            ActionReporter.saveAction("922603190465", hashMap);
            return;
        }
        PUIToast.showShortToast(StringRes2.lib_meeting_mai_close);
    }

    public MeetingInfoToastTask(Boolean open) {
        this.open = open;
    }

}
