/*
 * Watches the media download item and switches the top content area to the error view when the
 * item reports index -1 and has no display name.
 */
package app.live.box;

import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import live.amtg.download.model.DownloadItem;

import com.selmetix.midavex.live.box.W3CBoxMediaTopWrapFragment;

public final class MediaStatusObserver implements Observer {
    public final W3CBoxMediaTopWrapFragment topWrapFragment;

    public MediaStatusObserver(W3CBoxMediaTopWrapFragment topWrapFragment) {
        this.topWrapFragment = topWrapFragment;
    }

    @Override
    public final void onChanged(Object t) {
        DownloadItem item = (DownloadItem) t;
        // Any other item, including null, leaves the top content untouched; this observer never
        // switches back to the player or processing view.
        if (item != null && item.index == -1 && TextUtils.isEmpty(item.getDisplayName())) {

            FragmentTransaction beginTransaction = topWrapFragment.getChildFragmentManager().beginTransaction();
            BoxMediaTopErrorFragment fragment = new BoxMediaTopErrorFragment();
            beginTransaction.replace(IdRes2.box_media_top_content_container, fragment, "box_media_top_content").commit();
        }
    }
}
