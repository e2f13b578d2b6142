/*
 * Holds the document screen's state as LiveData and updates it from LiveFileView file callbacks.
 * The file list is rebuilt on load and grows on selection, and both paths place the selected file
 * at the end. File-change, visibility and page-change callbacks are handed to LiveFileHelper
 * together with this model. setAutoFollow, setCurrentPage and the callbacks use setValue, so they
 * must run on the main thread; setScrollable posts instead.
 */
package j.k.h.e.document.viewmodel;

import androidx.annotation.MainThread;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import j.k.h.e.o0.liveroom.LiveFileHelper;
import j.k.h.e.o0.liveroom.LiveFileView;

import java.util.ArrayList;
import java.util.List;

public class DocumentViewModel extends ViewModel implements LiveFileView.FileListener {
  
  public final MutableLiveData<List<LiveConvertedFile>> files = new MutableLiveData();
  
  public final MutableLiveData<LiveConvertedFile> selectedFile = new MutableLiveData<>();
  
  public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
  
  public final MutableLiveData<Boolean> uploadingState = new MutableLiveData<>();
  
  public final MutableLiveData<Integer> currentPage = new MutableLiveData();
  
  public final MutableLiveData<Boolean> scrollable = new MutableLiveData();

  /** Whether a document's pages show over the list. */
  public final MutableLiveData<Boolean> sharingVisible = new MutableLiveData<>();

  /** Whether the pages follow the page the speaker shares; a viewer's own scroll stops it. */
  public final MutableLiveData<Boolean> isFollowing = new MutableLiveData<>(Boolean.TRUE);

  /** Whether the landscape document view is showing. */
  public final MutableLiveData<Boolean> saved = new MutableLiveData<>(Boolean.FALSE);

  public void setAutoFollow(boolean follow) {
    // Writes only when the value differs, so observers are not woken for a repeat. A null current
    // value counts as different.
    if (!Boolean.valueOf(follow).equals(isFollowing.getValue())) {
      isFollowing.setValue(follow);
    }
  }
  
  @MainThread
  public void setCurrentPage(int pageIndex) {
    currentPage.setValue(Integer.valueOf(pageIndex));
  }
  
  public void setScrollable(boolean scrollable) {
    // A repeat of the current value is skipped, and postValue lets callers on any thread use this.
    if (this.scrollable.getValue() != null && this.scrollable
      .getValue().booleanValue() == scrollable) {
      return;
    }
    
    this.scrollable.postValue(Boolean.valueOf(scrollable));
  }
  
  @Override
  public void onPageSelected(int page) {}
  
  @Override
  public void onFilesLoaded(List<LiveConvertedFile> files) {
    // A new list is built, so the list passed in is not changed. Null input yields a list holding
    // at most the selected file.
    List<LiveConvertedFile> list = new ArrayList<>();
    if (files != null) {
      list
        
        .addAll(files);
    }
    
    LiveConvertedFile it = selectedFile.getValue();
    if (it != null) {
      // The selected file goes after the loaded ones: three loaded files plus a selection give
      // four entries.
      list.add(it);
    }
    this.files.setValue(list);
  }
  
  @Override
  public void onFileChanged(LiveConvertedFile file, LiveCurrentFile currentFile) {
    LiveFileHelper.notifyCurrentFile(this, file, currentFile);
  }
  
  @Override
  public void onVisibilityChanged(boolean visible) {
    LiveFileHelper.notifyDocumentVisible(this, visible);
  }
  
  @Override
  public void onPageChanged(LiveConvertedFile file, LiveCurrentFile currentFile) {
    LiveFileHelper.notifyFileUpdated(this, file, currentFile);
  }
  
  @Override
  public void onFileSelected(LiveConvertedFile file) {
    selectedFile.setValue(file);
    // Appends to the list object already stored and sets it again. With no stored list, a new one
    // is started.
    List<LiveConvertedFile> list = files.getValue();
    if (list == null) {
      list = new ArrayList<>();
    }
    list.add(file);
    files.setValue(list);
  }
  
  public DocumentViewModel() {
    // Starting values are an empty file list, not loading or uploading, page 1 and scrollable.
    // selectedFile and sharingVisible start null.
    List<LiveConvertedFile> list = new ArrayList<>();
    files
      .setValue(list);
    Boolean boolean_ = Boolean.FALSE;
    loadingState.setValue(boolean_);
    uploadingState.setValue(boolean_);
    currentPage.setValue(Integer.valueOf(1));
    scrollable.setValue(Boolean.TRUE);
  }
}
