/*
 * Confirm handler that passes the fragment's file id to the LiveFileView's isFileConverted when a
 * view exists, then has the fragment notify its parent of the sharing change.
 */
package app.live.document;

import android.content.DialogInterface;

import com.selmetix.midavex.live.document.LiveDocumentSharingFragment;

import j.k.h.e.o0.liveroom.LiveFileView;

public final class StopShareConfirmListener implements DialogInterface.OnClickListener {
    public final LiveDocumentSharingFragment fragment;
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LiveFileView documentCase = fragment.getDocumentCase();
        if (documentCase != null)
            documentCase.isFileConverted(fragment.getFileId());
        
        // This runs even when there is no view.
        fragment.notifyParentSharingChanged();
    }
    
    public StopShareConfirmListener(LiveDocumentSharingFragment fragment) {
        
        this.fragment = fragment;
    }
}
