/*
 * Dialog button listener that deletes one converted file, by its id, through the list fragment's
 * document case. It keeps the fragment and file given at construction and ignores which button
 * fired, so any button it is attached to performs the delete.
 */
package app.live.document;

import android.content.DialogInterface;

import com.selmetix.midavex.live.document.LiveDocumentListFragment;
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;

import j.k.h.e.o0.liveroom.LiveFileView;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDocumentDialogListener implements DialogInterface.OnClickListener {
    public final LiveDocumentListFragment fragment;
    /**
     * This is captured when the dialog is built. Its fileId is the one deleted, even if the list
     * changes before the click.
     */
    public final LiveConvertedFile file;

    public DeleteDocumentDialogListener(LiveDocumentListFragment liveDocumentListFragment, LiveConvertedFile liveConvertedFile) {
        this.fragment = liveDocumentListFragment;
        this.file = liveConvertedFile;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LiveDocumentListFragment liveDocumentListFragment = this.fragment;
        LiveConvertedFile liveConvertedFile = this.file;
        Intrinsics.checkNotNullParameter(liveDocumentListFragment, "this$0");
        Intrinsics.checkNotNullParameter(liveConvertedFile, "$file");
        LiveFileView documentCase = liveDocumentListFragment.getDocumentCase();
        // With no document case, nothing is deleted and nothing is shown to the user.
        if (documentCase != null) {
            documentCase.deleteDocument(liveConvertedFile.fileId);
        }
    }
}
