/*
 * Final stage of the picked-file upload. A transcoding response posts status 0 to the web bridge
 * under the task's callback id, while an error string goes to the InputFileTask's onError. The
 * other Reporter methods delegate to CallbacksKt helpers.
 */
package app.fileupload;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;
import app.rtc.webjs.InputFileTask;

import java.util.List;

import rtc.common.data.FileUploadResponse;

public class UploadResultCallback implements Reporter<FileUploadResponse> {
    public final FilePickRequest config;

    public UploadResultCallback(FilePickRequest request) {
        config = request;
    }

    @Override
    public void call(FileUploadResponse response) {
        InputFileTask inputFileTask = (InputFileTask) config.callback;
        // The response itself is only logged; the bridge receives a fixed success message and an
        // empty third argument.
        inputFileTask.bridge.postCallbackResult(0, "上传成功", "", inputFileTask.callbackId);  LogFacade.error("---- InputFileTask ------ FileUploadResponse = "+response);
    }

    /**
     * Uses the same InputFileTask cast as call, so config.callback must be of that type.
     */
    @Override
    public void error(String errorMsg) {
        ((InputFileTask) config.callback).onError(errorMsg);
    }

    @Override
    public void onStatus(int code,String msg) {
        CallbacksKt.reportError(this,code, msg);
    }

    @Override
    public boolean isValid(String msg) {
        return CallbacksKt.canHandle(this,msg);
    }
    @Override
    public boolean matches(String key) {
        return CallbacksKt.canRetry(this,key);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this,list);
    }

    @Override
    public  boolean handleCode(int code,String msg) {
        return CallbacksKt.canHandleCode(this,code, msg);
    }
}
