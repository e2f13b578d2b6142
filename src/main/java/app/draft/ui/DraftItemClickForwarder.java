/*
 * Routes a row click from the base adapter to the draft adapter's optional listeners, skipping any
 * that is null: first the plain item-click listener, then the action listener with the draft at
 * that position. The cast assumes each list entry is a DraftItem.
 */
package app.draft.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.pui.slide.BaseRecyclerViewAdapter;

import app.draft.model.DraftItem;

public final class DraftItemClickForwarder implements BaseRecyclerViewAdapter.OnItemClickListener {
    public final DraftListAdapter draftAdapter;

    public DraftItemClickForwarder(DraftListAdapter draftListAdapter) {
        this.draftAdapter = draftListAdapter;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        if (this.draftAdapter.itemClickListener != null) {
            this.draftAdapter.itemClickListener.onItemClick(adapter, view, position);
        }
        if (this.draftAdapter.actionListener != null) {
            this.draftAdapter.actionListener.onItemClick(view, position, (DraftItem) this.draftAdapter.getPositionData(position));
        }
    }
}
