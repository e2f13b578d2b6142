/*
 * On click, takes the current page of the LiveFileView's current file and hands it, with the
 * fragment's file id, to the view's canSwitchPage. The click does nothing when there is no view or
 * no current file.
 */
package app.live.document;

import android.view.View;

import com.selmetix.midavex.live.document.LiveDocumentSharingFragment;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import j.k.h.e.o0.liveroom.LiveFileView;

public final class ShareCurrentPageClickListener implements View.OnClickListener {
    public final LiveDocumentSharingFragment fragment;
    
    @Override
    public final void onClick(View v) {
        LiveFileView documentCase = fragment.getDocumentCase();
        
        LiveCurrentFile it = (documentCase == null) ? null : documentCase.getCurrentFile();
        if (it != null) {
            // The page comes from the view's current file, not from the fragment.
            int currentPage = it.getCurrentPage();
            documentCase = fragment.getDocumentCase();
            if (documentCase != null)
                documentCase.canSwitchPage(fragment.getFileId(), currentPage);
            
        }
    }
    
    public ShareCurrentPageClickListener(LiveDocumentSharingFragment fragment) {
        
        this.fragment = fragment;
    }
}
