/*
 * On click, reads the page of the file the fragment's LiveFileView currently holds and passes the
 * fragment's file id with that page to the view's isPageLoaded.
 */
package app.live.document;

import android.view.View;

import com.selmetix.midavex.live.document.LiveDocumentSharingFragment;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import j.k.h.e.o0.liveroom.LiveFileView;

public final class ResumeShareClickListener implements View.OnClickListener {
    public final LiveDocumentSharingFragment fragment;
    
    @Override
    public final void onClick(View it) {
    
        
        LiveFileView documentCase = fragment.getDocumentCase();
        
        LiveCurrentFile currentFile = (documentCase == null) ? null : documentCase.getCurrentFile();
        if (currentFile != null) {
            int currentPage = currentFile.getCurrentPage();
            // The view is fetched again and checked for null before the call. Nothing happens when
            // there is no view or no current file.
            documentCase = fragment.getDocumentCase();
            if (documentCase != null)
                documentCase.isPageLoaded(fragment.getFileId(), currentPage);
        }
    }
    
    public ResumeShareClickListener(LiveDocumentSharingFragment fragment) {
        
        this.fragment = fragment;
    }
}
