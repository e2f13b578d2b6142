/*
 * Reacts to changes of the detected-link list. On every change to a non-empty list it posts a new
 * DelayedCheckTask on the activity's handler, so the link-detected sheet opens 500 ms later. A
 * null or empty list schedules nothing.
 */
package amtg.link;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;

import java.util.List;

public final class LinkListObserver implements Observer<List<String>> {
    public final AMTGLinkActivity activity;

    @Override
    public final void onChanged(List<String> links) {
        boolean isLinkNull = links == null || links.isEmpty();
        if (links != null) {
            String defaultLink = activity.getViewModel().selectedLink.getValue();
        }
        if (!isLinkNull) {
            activity.handler.postDelayed(new DelayedCheckTask(activity), 500L);
        }
    }

    public LinkListObserver(AMTGLinkActivity activity) {
        this.activity = activity;
    }
}
