/*
 * Handles the share button of the portrait document display. It tracks the click, closes any
 * dialog the fragment still holds, and then either shares the file at once or asks for
 * confirmation. Confirmation is asked only when the document case reports files and the current
 * file's sharer is not this room user. The dialog's OK button runs ShareConfirmClickListener,
 * which makes the same shareDocument call.
 */
package app.live.document;

import android.app.Dialog;
import android.view.View;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import app.live.R;
import j.k.h.e.o0.liveroom.LiveFileView;
import j.k.h.e.o0.liveroom.LiveRoomHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ShareDocumentClickListener implements View.OnClickListener {
    public final LiveDocumentDisplayFragment fragment;

    public ShareDocumentClickListener(LiveDocumentDisplayFragment liveDocumentDisplayFragment) {
        this.fragment = liveDocumentDisplayFragment;
    }

    @Override
    public final void onClick(View view) {
        Integer num;
        Boolean bool;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        LiveRoomHelper.trackSimpleEvent(this.fragment.getHandleProvider(), "922603190126");
        Dialog dialog = this.fragment.dialog;
        if (dialog != null) {
            // The earlier dialog is closed so it is not left open when the field is overwritten
            // below.
            dialog.dismiss();
        }
        int userId = this.fragment.getHandleProvider().getRoomInfo().userId;
        LiveFileView documentCase2 = this.fragment.getDocumentCase();
        // For example, userId 42 with sharer 42 gives 1, and the file is shared directly. Sharer 7
        // or null gives 0.
        int sharedByUser = 0;
        if (documentCase2 == null) {
            num = null;
        } else {
            LiveCurrentFile currentFile = documentCase2.getCurrentFile();
            if (currentFile == null) {
                num = null;
            } else {
                num = currentFile.getSharerUserId();
            }
        }
        // sharedByUser is 1 only when this user shared the current file. An unknown sharer counts as someone
        // else.
        if (num != null && userId == num.intValue()) {
            sharedByUser = 1;
        }
        LiveFileView documentCase3 = this.fragment.getDocumentCase();
        if (documentCase3 != null) {
            // A null document case leaves bool null. That fails the TRUE check and goes to the
            // direct share, where the null case then does nothing.
            bool = Boolean.valueOf(documentCase3.hasFiles());
        } else {
            bool = null;
        }
        // Confirm first unless the current file was shared by this user.
        if (Intrinsics.areEqual(bool, Boolean.TRUE) && sharedByUser == 0) {
            LiveDocumentDisplayFragment liveDocumentDisplayFragment = this.fragment;
            // The dialog is stored on the fragment so that the next share click can dismiss it.
            // Cancel has no listener.
            liveDocumentDisplayFragment.dialog = DialogFactory.showMessageDialog(liveDocumentDisplayFragment.getActivity(), "", this.fragment.getString(R.string.confirm_document_share), this.fragment.getString(R.string.rtc_ok), new ShareConfirmClickListener(this.fragment), this.fragment.getString(R.string.rtc_cancel), null);
        } else {
            LiveFileView documentCase4 = this.fragment.getDocumentCase();
            if (documentCase4 != null) {
                // This branch is also taken when hasFiles() is false, even if someone else shared
                // the current file.
                documentCase4.shareDocument(this.fragment.getFileId(), this.fragment.getFirstVisiblePosition());
            }
        }
    }
}
