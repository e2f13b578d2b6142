/*
 * Handles the answer to a two-option vote submission. The submitting flag is cleared first on both
 * outcomes. A success starts a fresh recall whose QueryCallback redraws the item, and a failure
 * shows an error toast.
 */
package app.chat.message;

import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ResourceIds;
import rtc.api.command.IShowMessage;

public final class QueryResultCallback implements ChatBaseViewHolder.ConfirmCallback {
    public final TwoOptionVoteHolder.VoteClickListener holder;

    @Override
    public final void onResult(boolean success) {
        holder.submitting = false;
        if (success) {
            // Query the vote state again so the item shows the new result.
            TwoOptionVoteHolder viewHolder = holder.viewHolder;
            IShowMessage message = holder.message;
            viewHolder.listener.recall(message, new QueryCallback(viewHolder, message));
        } else {
            PUIToast.showShortToast(ResourceIds.rtc_op_fail);
        }
    }

    public QueryResultCallback(TwoOptionVoteHolder.VoteClickListener holder) {
        this.holder = holder;
    }
}
