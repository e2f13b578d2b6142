/*
 * Menu callback that, when chosen, opens the system content picker and hands its result to a
 * PickedFileHandler built from the same request.
 */
package app.fileupload;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

import app.activityresult.ActivityResultManager;
import j.k.e.c.upload.UploadMenuDialog.ImportCallback;

public class FilePickerAction implements ImportCallback {
    public final FilePickRequest request;

    public FilePickerAction(FilePickRequest request) {
        this.request = request;
    }

    // Opens the system picker for any openable file
    @Override
    public void onChosen() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.addCategory("android.intent.category.OPENABLE");
        // Launches from the current top activity rather than from request.activity.
        ActivityResultManager.getInstance().startForResult(ActivityUtils.getTopActivity(), intent, new PickedFileHandler(request));
    }
}
