/*
 * Dialog button listener for sharing. It shares the display fragment's file from its first visible
 * position through the document case. It ignores which button was pressed and does nothing without
 * a document case.
 */
package app.live.document;

import android.content.DialogInterface;

import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;

import j.k.h.e.o0.liveroom.LiveFileView;
import kotlin.jvm.internal.Intrinsics;

public final class ShareConfirmClickListener implements DialogInterface.OnClickListener {
    public final LiveDocumentDisplayFragment fragment;

    public ShareConfirmClickListener(LiveDocumentDisplayFragment liveDocumentDisplayFragment) {
        this.fragment = liveDocumentDisplayFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LiveDocumentDisplayFragment liveDocumentDisplayFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveDocumentDisplayFragment, "this$0");
        LiveFileView documentCase = liveDocumentDisplayFragment.getDocumentCase();
        if (documentCase != null) {
            // Both values are read at click time, so scrolling while the dialog is open changes
            // the position that is shared.
            documentCase.shareDocument(liveDocumentDisplayFragment.getFileId(), liveDocumentDisplayFragment.getFirstVisiblePosition());
        }
    }
}
