/*
 * Opens a test activity that it finds by class name at run time, so this code compiles without a
 * direct reference to that class.
 */
package app.mine;

import android.content.Intent;
import android.view.View;

import com.selmetix.lib.active.mine.DeveloperSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperTestEntryListener implements View.OnClickListener {
    public final DeveloperSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A missing class or a failed start is caught and only printed, so the click does nothing
        // visible when the activity is unavailable.
        try {
            activity.startActivity(new Intent(activity, Class.forName("com.selmetix.midavex.meeting.monitor.W3CPrivateMeetingTestActivity")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DeveloperTestEntryListener(DeveloperSettingsActivity activity) {
        this.activity = activity;
    }
}
