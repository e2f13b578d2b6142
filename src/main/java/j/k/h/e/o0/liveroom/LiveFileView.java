/*
 * Declares the shared-document part of a live room. It loads converted files and their pages,
 * tracks the current file, checks pages, shares or deletes a document and clears all files. It
 * also receives room and record info, and it notifies the FileListener instances added with
 * addListener until removeListener drops them.
 */
package j.k.h.e.o0.liveroom;

import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;
import com.selmetix.midavex.live.room.api.data.LiveFilePage;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RecordInfo;

import java.util.List;

import app.callback.Reporter;
import app.lifecycle.PlayerLifecycleListener;
import app.player.core.superplayer.SuperPlayer.RoomListener;

public interface LiveFileView extends PlayerLifecycleListener, RoomListener {
    void addListener(FileListener fileListener);

    LiveConvertedFile getFile(int index);

    LiveCurrentFile getCurrentFile();

    boolean hasFiles();

    boolean isFileConverted(int index);

    /**
     * These paired ints are passed as given. canSwitchPage and shareDocument take a file id and a page.
     */
    boolean isPageLoaded(int first, int second);

    boolean isPageValid(int first, int second);

    /**
     * Returns nothing; converted files reach the caller only through the Reporter.
     */
    void loadConvertedFiles(Reporter<LiveConvertedFile> reporter);

    /**
     * Likewise reports LiveFilePage results only through its Reporter.
     */
    void loadFilePages(Reporter<LiveFilePage> reporter);

    void onRecordInfo(RecordInfo recordInfo);

    void onRoomInfo(LiveRoomInfo liveRoomInfo);

    void removeListener(FileListener fileListener);

    void deleteDocument(int fileId);

    void shareDocument(int fileId, int pageNum);

    boolean canSwitchPage(int first, int second);

    void clearFiles();

    /**
     * Callbacks for listeners registered with addListener; each does nothing (LiveFileHelper's
     * bodies) unless a listener overrides it.
     */
    interface FileListener {
        default void onFileChanged(LiveConvertedFile liveConvertedFile, LiveCurrentFile liveCurrentFile) {
            LiveFileHelper.notifyCurrentFile(this, liveConvertedFile, liveCurrentFile);
        }

        default void onVisibilityChanged(boolean visible) {
            LiveFileHelper.notifyDocumentVisible(this, visible);
        }

        default void onFileSelected(LiveConvertedFile liveConvertedFile) {
            LiveFileHelper.notifyFileAdded(this, liveConvertedFile);
        }

        /**
         * The list is passed on as given, and the helper takes it as a raw List.
         */
        default void onFilesLoaded(List<LiveConvertedFile> list) {
            LiveFileHelper.notifyFileList(this, list);
        }

        /**
         * Takes the same argument types as onFileChanged; the two differ only in the helper they
         * reach, which is notifyFileUpdated here and notifyCurrentFile there.
         */
        default void onPageChanged(LiveConvertedFile liveConvertedFile, LiveCurrentFile liveCurrentFile) {
            LiveFileHelper.notifyFileUpdated(this, liveConvertedFile, liveCurrentFile);
        }

        /**
         * Takes a bare page number, unlike onPageChanged, which carries the file and current-file
         * objects.
         */
        default void onPageSelected(int page) {
            LiveFileHelper.notifyPage(this, page);
        }
    }
}
