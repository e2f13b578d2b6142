/*
 * Carries one pick-and-upload job: the launching activity, the two ids later passed to
 * transcoding, and the listener that receives results. Static checks decide which picked files may
 * upload.
 */
package app.fileupload;

import android.app.Activity;

import java.io.File;

import rtc.common.data.FileUploadResponse;

public class FilePickRequest {
    public int sourceId;
    public Activity activity;
    public ResultListener<FileUploadResponse> callback;
    public int targetId;

    public FilePickRequest(Activity activity2, int targetId2, int sourceId2, ResultListener<FileUploadResponse> callback2) {
        activity = activity2;
        callback = callback2;
        targetId = targetId2;
        sourceId = sourceId2;
    }

    /**
     * True only for an existing file over 52428800 bytes (50 × 1024 × 1024); a missing file
     * returns false.
     */
    public static boolean isOversized(File file) {
        return file.exists() && file.length() > 52428800;
    }

    /**
     * A plain suffix test on the whole path that accepts only all-lower or all-upper endings, so
     * "a.Pdf" fails.
     */
    public static boolean isOfficeDocument(String path) {
        return path.endsWith("xlsx") ||
                path.endsWith("XLSX") ||
                path.endsWith("xls") ||
                path.endsWith("XLS") ||
                path.endsWith("pdf") ||
                path.endsWith("PDF") ||
                path.endsWith("doc") ||
                path.endsWith("DOC") ||
                path.endsWith("docx") ||
                path.endsWith("DOCX") ||
                path.endsWith("ppt") ||
                path.endsWith("PPT") ||
                path.endsWith("PPTX") ||
                path.endsWith("pptx");
    }
}
