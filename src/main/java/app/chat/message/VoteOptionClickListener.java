package app.chat.message;

import android.view.View;

import com.selmetix.lib.active.chat.VoteItemAdapter;

/**
 * Clears one vote option in place. The entry at position is swapped for an empty string, so the
 * option count and the other options' positions stay the same. The edit field is given focus after
 * 300 ms, the hint is hidden, and the list rebuilds its rows.
 */
public final class VoteOptionClickListener implements View.OnClickListener {
    public final VoteItemAdapter adapter;
    public final int position;
    public final VoteItemAdapter.ViewHolder holder;

    public VoteOptionClickListener(VoteItemAdapter adapter, int position, VoteItemAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        //清空此项内容
        adapter.items.remove(position);
        adapter.items.add(position, "");
        //1.输入焦点延迟300ms获取
        holder.editText.setFocusableInTouchMode(true);
        holder.editText.postDelayed(new FocusVoteEditRunnable(adapter, holder), 300L);
        //2.隐藏占位符
        holder.hintView.setVisibility(View.GONE);
        //重新布局
        adapter.notifyDataSetChanged();
    }
}
