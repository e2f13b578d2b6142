/*
 * Forwards a tap on a draft row's delete view, with the position in its tag and the captured
 * draft, to the adapter's action listener, read at click time; nothing happens while none is set.
 */
package app.draft.ui;

import android.view.View;

import app.draft.model.DraftItem;

public final class DraftDeleteClickListener implements View.OnClickListener {
    public final DraftListAdapter draftAdapter;
    public final DraftItem item;

    public DraftDeleteClickListener(DraftListAdapter draftListAdapter, DraftItem draftItem) {
        this.draftAdapter = draftListAdapter;
        this.item = draftItem;
    }

    @Override
    public void onClick(View view) {
        if (this.draftAdapter.actionListener != null) {
            // the view's tag holds the bound adapter position
            this.draftAdapter.actionListener.onDeleteClick(view, (Integer) view.getTag(), this.item);
        }
    }
}
