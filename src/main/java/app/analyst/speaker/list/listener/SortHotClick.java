/*
 * Switches the hot speaker list to the HOT sort. It marks the sort_hot tab selected and sort_name
 * deselected, then asks the content fragment to reload with sort set to HOT. SortNameClick does
 * the reverse, so exactly one tab stays selected.
 */
package app.analyst.speaker.list.listener;

import android.view.View;
import android.widget.TextView;

import com.selmetix.midavex.live.analyst.list.HotSpeakerListActivity;
import com.selmetix.midavex.live.analyst.list.SpeakerListFragment;

import kotlin.Pair;

import app.live.nav.IdRes2;

import app.log2.CollectionUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class SortHotClick implements View.OnClickListener {
    public final HotSpeakerListActivity activity;

    public SortHotClick(HotSpeakerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((TextView) activity.findViewById(IdRes2.sort_hot)).setSelected(true);
        ((TextView) activity.findViewById(IdRes2.sort_name)).setSelected(false);
        SpeakerListFragment contentFragment = activity.getContentFragment();
        // If the fragment does not exist yet, only the tab state changes and no sort parameter is
        // sent.
        if (contentFragment != null) {
            contentFragment.updateParams(CollectionUtils2.mapOf(new Pair<>("sort", "HOT")));
        }
    }
}
