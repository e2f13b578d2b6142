/*
 * Turns auto-follow back on for the landscape document display when clicked. It reports the click
 * with the same event code and Page label as the portrait listener.
 */
package app.live.document;

import android.view.View;

import com.selmetix.midavex.live.document.BaseLiveDocumentFragment;
import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class LandscapeRouteClickListener implements View.OnClickListener {
    public final LiveDocumentLandscapeFragment fragment;

    public LandscapeRouteClickListener(LiveDocumentLandscapeFragment liveDocumentLandscapeFragment) {
        this.fragment = liveDocumentLandscapeFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseLiveDocumentFragment baseLiveDocumentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseLiveDocumentFragment, "this$0");
        // Auto-follow is set before reporting, so a failing report cannot leave it off.
        baseLiveDocumentFragment.getDocumentViewModel().setAutoFollow(true);
        baseLiveDocumentFragment.getHandleProvider().reportEvent("922603190463", MapsKt.mapOf(new Pair("Page", "路演-文档演示")));
    }
}
