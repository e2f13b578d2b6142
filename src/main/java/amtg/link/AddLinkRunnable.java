/*
 * Records a newly found link on the activity's view model. It cancels the pending timeout callback
 * and sets the state to 3. It appends the link to detectedLinks unless a link with the same URI
 * path is already there, and makes the link the selected one when nothing is selected yet.
 */
package amtg.link;

import android.net.Uri;

import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class AddLinkRunnable implements Runnable {
    public final AMTGLinkActivity activity;
    public final String link;

    @Override
    public final void run() {
        activity.handler.removeCallbacks(activity.getTimeoutRunnable());
        activity.getViewModel().setState(3);
        LinkViewModel viewModel = activity.getViewModel();
        List<String> value = viewModel.detectedLinks.getValue();
        // Works on a mutable copy of the current list, and a new value is published only when a
        // link is actually added.
        List<String> links = value == null ? null : CollectionsKt.toMutableList(value);
        if (links == null) {
            links = new ArrayList<>();
        }
        // A link counts as known when its path equals the path of a link already in the list
        boolean isLinkExist = false;
        for (String it : links) {
            String addedLink = Uri.parse(link).getPath();
            if (addedLink == null) {
                addedLink = "";
            }
            String linkExist = Uri.parse(it).getPath();
            if (linkExist == null) {
                linkExist = "";
            }
            // Host and query are ignored, so a.com/v.mp4?x=1 and b.com/v.mp4 share the path
            // /v.mp4, and the second link is not added.
            if (addedLink.equals(linkExist)) {
                isLinkExist = true;
                break;
            }
        }
        if (!isLinkExist) {
            links.add(link);
            viewModel.detectedLinks.setValue(links);
        }
        if (viewModel.selectedLink.getValue() == null) {
            viewModel.selectedLink.setValue(link);
        }
    }

    public AddLinkRunnable(AMTGLinkActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }
}
