/*
 * Uses MediaMetadataRetriever to probe whether a local media file reports a duration. Callers tell
 * success from failure only by whether the returned string is empty. Each failure path logs under
 * the same tag. The retriever is released no matter how the probe ends.
 */
package j.k.h.e.amtg;

import android.media.MediaMetadataRetriever;

import java.util.concurrent.Callable;

import app.log.LogFacade;
import app.util.AppUtils2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callable to check whether local file able to opened for playback.
 * Returns the path when the file has a positive duration, otherwise an empty string.
 */
public final class CheckLocalPlayableCallable implements Callable<String> {

    /**
     * Path of the local file to check.
     */
    public final String filePath;

    @Override
    public final String call() {
        String filePath = this.filePath;
        // A null path throws here, before the retriever exists, so there is nothing to release in
        // that case.
        Intrinsics.checkNotNullParameter(filePath, "$filePath");

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(filePath);
            String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing or empty duration string counts as unplayable and is not parsed.
            if (duration != null ? duration.length() == 0 : true) {
                LogFacade.errorWithTag("AMTG/AMTGTools", "checkLocalFilePlayAble DURATION empty");
                filePath = "";
            } else {
                // A non-numeric duration throws NumberFormatException here, and the catch below
                // turns it into an empty result.
                long durationMs = Long.parseLong(duration);
                // Example: "0" parses to 0 and fails this check, so the result is empty. "1500"
                // passes and the path is kept.
                if (durationMs > 0) {
                    LogFacade.debugWithTag("AMTG/AMTGTools", Intrinsics.stringPlus("checkLocalFilePlayAble load duration: ", Long.valueOf(durationMs)));
                } else {
                    LogFacade.errorWithTag("AMTG/AMTGTools", "checkLocalFilePlayAble DURATION 0");
                    filePath = "";
                }
            }
        } catch (Exception e) {
            // Any exception, including one from setDataSource on a file it cannot open, yields an
            // empty result instead of propagating.
            AppUtils2.logException(e, "checkLocalFilePlayAble exception:  ", "AMTG/AMTGTools");
            filePath = "";
        } finally {
            try {
                // A failure inside release is swallowed so it cannot replace the result chosen
                // above.
                metadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
        return filePath;
    }

    public CheckLocalPlayableCallable(String filePath) {
        this.filePath = filePath;
    }
}
