/*
 * Updates the speaker section of the top search result fragment whenever a speaker result list
 * arrives. It follows the same two layouts as the column observer: the speaker summary with its
 * own header and more button, unless the top entity read from the fragment's view model is of type
 * 4, in which case the summary is hidden and the count goes onto the top entity header. Views are
 * fetched from the fragment's root view at each use and skipped when absent.
 */
package app.live.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.search.data.ILiveSearchEntity;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultTopFragment;

import app.res.IdRes;
import app.live.nav.StringResources;
import live.search.ui.ListFillerKt;
import app.live.list.items.SpeakerItemFactory;

import rtc.api.netservice.CommonList;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerListObserver implements Observer {
    public final LiveSearchResultTopFragment fragment;

    public SpeakerListObserver(LiveSearchResultTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        CommonList list = (CommonList) t;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean hasMore = false;
        // With no entity result the type stays null and the summary branch runs.
        ILiveSearchEntity liveSearchEntity = fragment.getViewModel().getEntityResult().getValue();
        Integer type = liveSearchEntity == null ? null : liveSearchEntity.type();
        // When the top entity is itself of type 4, the speaker summary is hidden and the count
        // is shown on the top entity header instead.
        if (type == null || type.intValue() != 4) {
            // The header count and more button appear only above three results; nothing here hides
            // them again when the total drops.
            if (list != null && list.totalSize > 3) {
                View view = fragment.getView();
                ImageView speaker_more = (ImageView) (view == null ? null : view.findViewById(IdRes.speaker_more));
                if (speaker_more != null) {
                    speaker_more.setVisibility(View.VISIBLE);
                    // Clicks on the speaker more button go to the expert listener, which only
                    // shows a toast through the fragment's presenter.
                    speaker_more.setOnClickListener(new ExpertTabClickListener(fragment));
                }
                View view2 = fragment.getView();
                TextView speaker_label = (TextView) (view2 == null ? null : view2.findViewById(IdRes.speaker_label));
                if (speaker_label != null) {
                    int totalSize = list.totalSize;
                    // Totals above 99 collapse to "99+", so 120 reads "99+" while 7 reads "7".
                    String size = totalSize <= 99 ? String.valueOf(totalSize) : "99+";
                    speaker_label.setText(speaker_label.getContext().getString(StringResources.lib_live_search_result_tab_speaker_format, size));
                }
            }
            View view3 = fragment.getView();
            LinearLayout search_speaker_summary = (LinearLayout) (view3 == null ? null : view3.findViewById(IdRes.search_speaker_summary));
            if (search_speaker_summary != null) {
                View view4 = fragment.getView();
                LinearLayout speaker_container = (LinearLayout) (view4 == null ? null : view4.findViewById(IdRes.speaker_container));
                if (speaker_container != null) {
                    SpeakerItemFactory itemFactory = (SpeakerItemFactory) fragment.speakerItemProvider.getValue();
                    // The filler receives the list unchanged, even when null, together with the
                    // factory from the fragment's speaker item provider.
                    ListFillerKt.fillList(search_speaker_summary, speaker_container, list, itemFactory);
                }
            }
        } else {
            View view5 = fragment.getView();
            LinearLayout search_speaker_summary2 = (LinearLayout) (view5 == null ? null : view5.findViewById(IdRes.search_speaker_summary));
            if (search_speaker_summary2 != null) {
                // GONE rather than INVISIBLE also frees the summary's space in the layout.
                search_speaker_summary2.setVisibility(View.GONE);
            }

            // The threshold drops to more than one here: a total of 3 sets hasMore, a total of 1
            // does not.
            if (list != null && list.totalSize > 1) {
                hasMore = true;
            }
            if (hasMore) {
                View view6 = fragment.getView();
                ImageView top_entity_more = (ImageView) (view6 == null ? null : view6.findViewById(IdRes.top_entity_more));
                if (top_entity_more != null) {
                    // Visibility is the only change; no listener is attached to this button.
                    top_entity_more.setVisibility(View.VISIBLE);
                }

                // The list is non-null here because hasMore is set only when it is.
                int totalSize = list.totalSize;
                String size = totalSize <= 99 ? String.valueOf(totalSize) : "99+";
                View view8 = fragment.getView();
                TextView top_entity_label = (TextView) (view8 == null ? null : view8.findViewById(IdRes.top_entity_label));
                if (top_entity_label != null) {
                    top_entity_label.setText(top_entity_label.getContext().getString(StringResources.lib_live_search_result_tab_speaker_format, size));
                }
            }
        }
    }
}
