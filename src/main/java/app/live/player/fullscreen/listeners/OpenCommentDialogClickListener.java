/*
 * Opens a bottom comment input dialog on click, but only while the room's current info permits
 * comments. The new dialog is stored in the fragment's confirmDialog field.
 * SendCommentClickListener, wired to the dialog's send button, reads the typed text from it and
 * dismisses it there. Dismissing the dialog by any route hides the soft keyboard.
 */
package app.live.player.fullscreen.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 展示评论输入框
 *
 * Note: app.live.player.fullscreen.listeners#OpenCommentDialogClickListener
 *
 */
public final class OpenCommentDialogClickListener implements View.OnClickListener {

    public final LivePlayerFullScreenFragment fragment;
    public OpenCommentDialogClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Permission is read from the room view model's current value. Any missing link in the
        // chain leaves it null, and the click is ignored.
        LiveData roomInfo = fragment.getRoomViewModel().roomInfo;
        LiveRoomInfo info = roomInfo == null ? null : (LiveRoomInfo) roomInfo.getValue();
        RoomMeta liveMeta = info == null ? null : info.getLiveMeta();
        Boolean permitComment = null;
        if (liveMeta != null) {
            RoomMeta.LiveFunction liveFunction = liveMeta.getLiveFunction();
            if (liveFunction != null) {
                permitComment = liveFunction.isPermitComment;
            }
        }

        // Only an explicit true opens the dialog. The fragment must also still be attached to an
        // activity.
        if (Intrinsics.areEqual(permitComment, Boolean.TRUE)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Dialog dialog = new Dialog(activity, R.style.ChatInputDialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.live_input_dialog);
                EditText input = (EditText) dialog.findViewById(R.id.live_landscape_input);
                if (input != null) {
                    input.requestFocus();
                }

                View sendButton = dialog.findViewById(R.id.message_send);
                if (sendButton != null) {
                    // The send handler is given the fragment, not the dialog. It reaches the
                    // dialog through confirmDialog, which is assigned below before the dialog is
                    // shown.
                    sendButton.setOnClickListener(new SendCommentClickListener(fragment));
                }

                dialog.setOnDismissListener(new DismissSoftInputListener(fragment));
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        // -1 and -2 are the framework values for MATCH_PARENT and WRAP_CONTENT,
                        // and 80 is Gravity.BOTTOM. Together they give a full-width dialog, as
                        // tall as its content, docked at the bottom.
                        attributes.width = -1;
                        attributes.height = -2;
                        attributes.gravity = 80;
                    }
                }

                // Each click builds a new dialog and overwrites this field, so the send handler
                // always works with the most recently opened dialog.
                fragment.confirmDialog = dialog;
                dialog.show();
            }
        }
    }
}
