/*
 * Click listener for one entry of a ChatPopViewDialog. On click it runs the entry's own listener,
 * if it has one, with the clicked view, and then dismisses the dialog.
 */
package app.ui.dialog.click;

import android.view.View;

import com.selmetix.lib.pui.dialog.ChatPopViewDialog;

public final class ChatPopItemClickListener implements View.OnClickListener {

    public final ChatPopViewDialog dialog;

    public final ChatPopViewDialog.ChatPopViewDialogItem item;

    public ChatPopItemClickListener(ChatPopViewDialog dialog, ChatPopViewDialog.ChatPopViewDialogItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = item.onClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        // The dialog is dismissed after the item's listener, so the listener runs while the dialog
        // is still showing. The dismiss happens even when the item has no listener.
        dialog.dismiss();
    }
}
