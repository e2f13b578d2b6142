/*
 * Handles the picker result by resolving the chosen content URI to a local path. Empty paths,
 * non-office types and oversized files each get a toast and an error sent to the request's
 * listener. Otherwise it signals upload start and begins the upload with an UploadCallback. The
 * request's callback must be an InputFileTask, since every branch casts it.
 */
package app.fileupload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.pui.toast.PUIToast;

import app.activityresult.ActivityResultCallback;
import app.log.LogFacade;
import app.res.StringResourceIds;
import app.rtc.webjs.InputFileTask;
import app.common.CommonUtils;
import app.media.MediaHelper;

import java.io.File;

public class PickedFileHandler extends ActivityResultCallback {
    public final FilePickRequest config;

    public PickedFileHandler(FilePickRequest request) {
        config = request;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored and no callback is
        // made.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String path = CommonUtils.getPathFromUri(Utils.getApp(), uri);

            LogFacade.infoWithTag("Loong/InputFileTask", "fileLocalPath:" + path);
            if (TextUtils.isEmpty(path)) {
                ((InputFileTask) config.callback).onError(StringUtils.getString(StringResourceIds.rtc_getfile_fa));
                PUIToast.showShortToast(StringResourceIds.rtc_getfile_fa);
            } else {
                // Type is checked before size, so an unsupported file is never measured.
                if (FilePickRequest.isOfficeDocument(path)) {
                    if (FilePickRequest.isOversized(new File(path))) {
                        PUIToast.showShortToast(StringUtils.getString(StringResourceIds.rtc_size_over));
                        ((InputFileTask) config.callback).onError(StringUtils.getString(StringResourceIds.rtc_size_over));
                    } else {
                        InputFileTask inputFileTask = (InputFileTask) config.callback;
                        // Status 1 marks upload start on the web bridge; UploadResultCallback
                        // later posts 0 on success.
                        inputFileTask.bridge.postCallbackResult(1, "开始上传", "", inputFileTask.callbackId);
                        LogFacade.error( "---- postShareFile start 11111 ------");
                        MediaHelper.uploadFile(path, new UploadCallback(config));
                    }
                } else {
                    PUIToast.showShortToast(StringResourceIds.rtc_not_supported);
                    ((InputFileTask) config.callback).onError(StringUtils.getString(StringResourceIds.rtc_not_supported));
                }

            }
        }
    }
}
