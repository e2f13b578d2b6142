package app.chat.message;

import com.selmetix.lib.active.chat.VoteItemAdapter;

import app.common.CommonUtils;
/**
 * Refocuses a vote option's edit text through CommonUtils; VoteRemoveListener posts it 150 ms
 * after removing an option.
 */
public final class VoteRefreshTask implements Runnable {
    public final VoteItemAdapter.ViewHolder holder;

    public VoteRefreshTask(VoteItemAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        CommonUtils.focusEditText(holder.editText);
    }
}
