/*
 * Runnable that stores the given string as the view model's linkText only when the string is
 * non-empty and URLUtil does not recognize it as an http or https URL. In every other case
 * linkText keeps its value.
 */
package amtg.link;

import com.blankj.utilcode.util.UriUtils;
import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;
import android.webkit.URLUtil;

public final class SetUrlRunnable implements Runnable {
    public final AMTGLinkActivity activity;
    public final String link;

    @Override
    public final void run() {
        LinkViewModel viewModel = activity.getViewModel();
        if (link != null && link.length() != 0 && !URLUtil.isNetworkUrl(link)) {
            viewModel.linkText.setValue(link);
        }
    }

    public SetUrlRunnable(AMTGLinkActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }
}
