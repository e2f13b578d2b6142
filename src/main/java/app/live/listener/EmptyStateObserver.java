/*
 * Keeps the comment fragment's empty view in step with its message adapter. After a full change,
 * an insert or a removal, the view is shown when the adapter holds zero items and set to GONE
 * otherwise. Each callback reads the fragment's emptyView and messageAdapter fields directly, so
 * both must be set before any callback fires.
 */
package app.live.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter data observer for {@link LiveCommentFragment}.
 * Toggles empty-view visibility whenever the message adapter data changes.
 */
public class EmptyStateObserver extends RecyclerView.AdapterDataObserver {

    public final LiveCommentFragment fragment;

    public EmptyStateObserver(LiveCommentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Item-range changes and moves are not overridden; they cannot change the item count, so
     * visibility would stay the same.
     */
    @Override
    public void onChanged() {
        super.onChanged();
        fragment.emptyView.setVisibility(fragment.messageAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemRangeInserted(int startPosition, int itemCount) {
        super.onItemRangeInserted(startPosition, itemCount);
        fragment.emptyView.setVisibility(fragment.messageAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemRangeRemoved(int startPosition, int itemCount) {
        super.onItemRangeRemoved(startPosition, itemCount);
        fragment.emptyView.setVisibility(fragment.messageAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
