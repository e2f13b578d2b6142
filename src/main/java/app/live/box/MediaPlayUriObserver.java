/*
 * Chooses what the top area of the media screen shows each time the observed play URI changes: a
 * player when a URI is present, otherwise an error or processing placeholder chosen from the
 * current media info. The chosen fragment replaces the child in box_media_top_content_container
 * under the tag box_media_top_content, the same container and tag that MediaStatusObserver uses,
 * so whichever observer fires last decides what is shown. Every change is logged with the new
 * value.
 */
package app.live.box;

import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.log.LogFacade;
import app.live.nav.IdRes2;
import live.amtg.download.model.DownloadItem;

import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment;
import com.selmetix.midavex.live.box.W3CBoxMediaTopPlayerFragment;
import com.selmetix.midavex.live.box.W3CBoxMediaTopWrapFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayUriObserver implements Observer {
    public final W3CBoxMediaTopWrapFragment topWrapFragment;

    public MediaPlayUriObserver(W3CBoxMediaTopWrapFragment topWrapFragment) {
        this.topWrapFragment = topWrapFragment;
    }

    @Override
    public final void onChanged(Object t) {
        String data = (String) t;
        LogFacade.debugWithTag("ALPT/W3CBoxMediaTopWrapFragment", Intrinsics.stringPlus("on MediaPlayURIData change: ", data));

        W3CBoxMediaBaseFragment srcFragment;
        // TextUtils.isEmpty treats null and empty text alike, so both fall through to the
        // placeholder checks.
        if (!TextUtils.isEmpty(data)) {
            srcFragment = new W3CBoxMediaTopPlayerFragment();
        } else {
            DownloadItem itemValue = topWrapFragment.getViewModel().getMediaInfo().getValue();
            Integer index;
            if (null == itemValue) {
                index = null;
            } else {
                index = itemValue.index;
            }

            // Only an index of exactly -1 selects the error view; a missing media item, a null
            // index or any other index shows the processing view.
            if (index != null && index.intValue() == -1) {
                srcFragment = new BoxMediaTopErrorFragment();
            } else {
                srcFragment = new BoxMediaTopProcessingFragment();
            }
        }

        FragmentTransaction beginTransaction = topWrapFragment.getChildFragmentManager().beginTransaction();
        beginTransaction.replace(IdRes2.box_media_top_content_container, srcFragment, "box_media_top_content").commit();
    }
}
