/*
 * Each click on the bound view opens the fragment's picker through showPicker.
 */
package app.live.document;

import android.view.View;

import com.selmetix.midavex.live.document.UploadDocumentListFragment;

public final class UploadClickListener implements View.OnClickListener {
  
  public final UploadDocumentListFragment fragment;
  
  @Override
  public final void onClick(View it) {
    fragment.getPicker().showPicker();
  }
  
  public UploadClickListener(UploadDocumentListFragment fragment) {
    this.fragment = fragment;
  }
}
