/*
 * Passes each new document list from observed LiveData to the fragment's showFiles.
 */
package app.live.document;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.document.LiveDocumentListFragment;
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;

import java.util.List;

public final class DocumentListObserver implements Observer {
  
  public final LiveDocumentListFragment fragment;
  
  @Override
  public final void onChanged(Object files) {
    // The cast is unchecked, and a null value is skipped, so showFiles never gets null.
    List<LiveConvertedFile> it = (List<LiveConvertedFile>) files;
    if (it != null) {
      fragment.showFiles(it);
    }
  }
  
  public DocumentListObserver(LiveDocumentListFragment fragment) {
    this.fragment = fragment;
  }
}
