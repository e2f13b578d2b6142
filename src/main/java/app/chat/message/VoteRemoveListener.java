package app.chat.message;

import android.view.View;

import com.selmetix.lib.active.chat.VoteItemAdapter;

/**
 * Removes the vote option at position, refreshes the rows and refits the list height, then
 * refocuses the holder's edit field 150 ms later.
 */
public final class VoteRemoveListener implements View.OnClickListener {
    public final VoteItemAdapter adapter;
    public final VoteItemAdapter.ViewHolder holder;
    public final int position;

    public VoteRemoveListener(VoteItemAdapter adapter, VoteItemAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
            // Posted first, but it runs only after the removal and relayout below have finished.
            adapter.listView.postDelayed(new VoteRefreshTask(holder), 150L);
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
            adapter.fitListHeight();
    }
}
