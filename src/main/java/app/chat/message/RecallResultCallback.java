/*
 * Receives the outcome of a vote row's confirm step. A positive answer asks the holder's listener
 * to recall the message, with a VoteQueryCallback for the result; a negative one shows the
 * operation-failed toast.
 */
package app.chat.message;

import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ResourceIds;
import rtc.api.command.IShowMessage;

public final class RecallResultCallback implements ChatBaseViewHolder.ConfirmCallback {

    public final VoteMessageHolder holder;
    public final IShowMessage message;

    public RecallResultCallback(VoteMessageHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onResult(boolean isPositive) {
        if (isPositive) {
            holder.listener.recall(message, new VoteQueryCallback(holder, message));
        } else {
            PUIToast.showShortToast(ResourceIds.rtc_op_fail);
        }
    }
}
