/*
 * Sends the user from the hot speaker list screen to live-room search. It keeps the activity it
 * was built with so the navigator has a context to start from.
 */
package app.analyst.speaker.list.listener;

import android.view.View;

import com.selmetix.midavex.live.analyst.list.HotSpeakerListActivity;

import app.dispatch.NavigatorProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNavigateClick implements View.OnClickListener {
    public final HotSpeakerListActivity activity;

    public ActivityNavigateClick(HotSpeakerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        NavigatorProvider.InstanceHolder instanceHolder = null;
        // An empty query is passed, so search opens with no preset text. The clicked view itself
        // is never read.
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSearchLiveRoom(activity, "");
    }
}
