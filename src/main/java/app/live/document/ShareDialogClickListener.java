/*
 * Shows a confirmation dialog about document sharing and picks its message by whether the room's
 * user id matches the current file's sharer. The confirm button runs StopShareConfirmListener. The
 * cancel button gets no listener.
 */
package app.live.document;

import android.app.Dialog;
import android.view.View;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.midavex.live.document.LiveDocumentSharingFragment;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import app.live.nav.StringResources;
import j.k.h.e.o0.liveroom.LiveFileView;

public final class ShareDialogClickListener implements View.OnClickListener {
  
  public final LiveDocumentSharingFragment fragment;
  
  @Override
  public final void onClick(View v) {
    // An earlier dialog is closed first, so only the one stored below stays open.
    if (fragment.dialog != null) {
      fragment.dialog.dismiss();
    }
    
    int userId = fragment.getHandleProvider().getRoomInfo().userId;
    
    Integer sharerUserId = null;
    
    LiveFileView documentCase = fragment.getDocumentCase();
    if (documentCase != null) {
      LiveCurrentFile it = documentCase.getCurrentFile();
      
      if (it != null) {
        sharerUserId = it.getSharerUserId();
      } 
    } 
    
    // Example: room user 7 with sharer 7 gives confirm_stop_document. Sharer 9, or no current file
    // (null sharer), gives confirm_document_share.
    int res = ((sharerUserId != null && userId == sharerUserId.intValue()) ? StringResources.confirm_stop_document : StringResources.confirm_document_share);
    fragment.dialog = DialogFactory.showMessageDialog(fragment.getActivity(), "", fragment
        
        .getString(res), 
        fragment.getString(StringResources.stop_ppt), new StopShareConfirmListener(fragment), fragment
        
        .getString(StringResources.rtc_cancel), null);
  }
  
  public ShareDialogClickListener(LiveDocumentSharingFragment fragment) {
    this.fragment = fragment;
  }
}
