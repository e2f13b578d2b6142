/*
 * Per-row click handler that deletes one draft: it passes its captured list position and item to
 * the draft activity's delete call, then records a click action with a page attribute.
 */
package j.k.h.e.draft;

import android.view.View;

import com.selmetix.midavex.live.draft.LiveDraftActivity;

import app.log2.CollectionUtils2;
import app.draft.model.DraftItem;
import app.cache.ActionReporter;

import kotlin.Pair;

public final class DraftClickListener implements View.OnClickListener {
    public final LiveDraftActivity activity;
    /**
     * Position and item are fixed when the listener is built, so a listener kept after the list
     * changes still refers to the original row.
     */
    public final int position;
    public final DraftItem data;

    @Override
    public final void onClick(View view) {
        LiveDraftActivity activity = this.activity;
        int i = this.position;
        DraftItem data = this.data;
        activity.deleteDraft(i, data);
        ActionReporter.saveAction("922603190107", CollectionUtils2.mapOf(new Pair<>("Page", "路演草稿箱页")));
    }

    public DraftClickListener(LiveDraftActivity activity, int position, DraftItem data) {
        this.activity = activity;
        this.position = position;
        this.data = data;
    }
}
