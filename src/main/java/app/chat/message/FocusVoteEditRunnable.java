/*
 * Focuses the text field of one vote option row and opens the soft keyboard for it.
 */
package app.chat.message;

import android.app.Activity;

import com.selmetix.lib.active.chat.VoteItemAdapter;

import app.common.CommonUtils;
public class FocusVoteEditRunnable implements Runnable {
    public final VoteItemAdapter adapter;
    public final VoteItemAdapter.ViewHolder holder;

    @Override
    public void run() {
        holder.editText.requestFocus();
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        CommonUtils.showKeyboard((Activity) adapter.context, holder.editText);
    }

    public FocusVoteEditRunnable(VoteItemAdapter adapter, VoteItemAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
