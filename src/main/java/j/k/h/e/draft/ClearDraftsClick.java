/*
 * Positive-button handler that asks the draft activity to delete drafts with position -1 and no
 * item, then records a click action carrying a page attribute.
 */
package j.k.h.e.draft;

import android.view.View;

import com.selmetix.midavex.live.draft.LiveDraftActivity;

import app.log2.CollectionUtils2;
import app.cache.ActionReporter;

import kotlin.Pair;

public final class ClearDraftsClick implements View.OnClickListener {
    public final LiveDraftActivity activity;

    @Override
    public final void onClick(View view) {
        LiveDraftActivity activity = this.activity;
        activity.deleteDraft(-1, null);
        ActionReporter.saveAction("922603190108", CollectionUtils2.mapOf(new Pair<>("Page", "路演草稿箱页")));
    }

    public ClearDraftsClick(LiveDraftActivity activity) {
        this.activity = activity;
    }
}
