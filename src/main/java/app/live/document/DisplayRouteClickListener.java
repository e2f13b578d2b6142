/*
 * Turns auto-follow back on for the portrait document display when clicked, then reports the click
 * with an event code and a fixed Page label.
 */
package app.live.document;

import android.view.View;

import com.selmetix.midavex.live.document.BaseLiveDocumentFragment;
import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class DisplayRouteClickListener implements View.OnClickListener {
    public final LiveDocumentDisplayFragment fragment;

    public DisplayRouteClickListener(LiveDocumentDisplayFragment liveDocumentDisplayFragment) {
        this.fragment = liveDocumentDisplayFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseLiveDocumentFragment baseLiveDocumentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseLiveDocumentFragment, "this$0");
        // This reverses the setAutoFollow(false) made in DocumentScrollGestureListener when the
        // current file is scrolled vertically.
        baseLiveDocumentFragment.getDocumentViewModel().setAutoFollow(true);
        // The click is reported through the handle provider rather than through ActionReporter,
        // unlike the create and upload clicks.
        baseLiveDocumentFragment.getHandleProvider().reportEvent("922603190463", MapsKt.mapOf(new Pair("Page", "路演-文档演示")));
    }
}
