package app.chat.message;

import android.view.View;

import com.selmetix.lib.active.chat.VoteItemAdapter;

/**
 * Clears one vote option's text and refocuses its input.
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
        VoteItemAdapter itemAdapter = this.adapter;
        int index = this.position;
        VoteItemAdapter.ViewHolder viewHolder = this.holder;
        //清空此项内容
        itemAdapter.items.remove(index);
        itemAdapter.items.add(index, "");
        //1.输入焦点延迟300ms获取
        viewHolder.editText.setFocusableInTouchMode(true);
        // Focus is requested 300 ms later rather than at once.
        viewHolder.editText.postDelayed(new FocusVoteEditRunnable(itemAdapter, viewHolder), 300L);
        //2.隐藏占位符
        viewHolder.hintView.setVisibility(View.GONE);
        //重新布局
        itemAdapter.notifyDataSetChanged();
    }
}
