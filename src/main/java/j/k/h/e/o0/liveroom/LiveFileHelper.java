/*
 * Each method ignores every argument, null ones included, and returns at once, so a FileListener
 * default that calls one never throws and never changes any state.
 */
package j.k.h.e.o0.liveroom;

import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import java.util.List;

/** Empty default bodies of the LiveFileView.FileListener callbacks. */
public final class LiveFileHelper {
    /**
     * Target of FileListener.onFileSelected.
     */
    public static void notifyFileAdded(LiveFileView.FileListener fileListener, LiveConvertedFile liveConvertedFile) {
    }

    public static void notifyFileList(LiveFileView.FileListener fileListener, List list) {
    }

    /**
     * Target of FileListener.onPageChanged.
     */
    public static void notifyFileUpdated(LiveFileView.FileListener fileListener, LiveConvertedFile liveConvertedFile, LiveCurrentFile liveCurrentFile) {
    }

    public static void notifyPage(LiveFileView.FileListener fileListener, int page) {
    }

    /**
     * Target of FileListener.onVisibilityChanged.
     */
    public static void notifyDocumentVisible(LiveFileView.FileListener fileListener, boolean visible) {
    }

    /**
     * Target of FileListener.onFileChanged.
     */
    public static void notifyCurrentFile(LiveFileView.FileListener fileListener, LiveConvertedFile liveConvertedFile, LiveCurrentFile liveCurrentFile) {
    }
}
