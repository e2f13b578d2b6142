/*
 * Receives the raw upload result and chains it into transcoding with the request's two ids,
 * handing the final outcome to UploadResultCallback. An upload error goes straight to the
 * InputFileTask. The remaining Reporter methods delegate to CallbacksKt helpers.
 */
package app.fileupload;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;
import app.rtc.webjs.InputFileTask;
import app.media.MediaHelper;

import java.util.List;

import rtc.webproxy.task.UploadBackInfo;

public class UploadCallback implements Reporter<UploadBackInfo> {
    public final FilePickRequest config;

    public UploadCallback(FilePickRequest request) {
        config = request;
    }

    @Override
    public void call(UploadBackInfo uploadBackInfo) {
        LogFacade.error("---- postShareFile call ------");
        // The same request object is passed on, so the next stage reaches the same InputFileTask
        // and callback id.
        MediaHelper.transCodeFile(config.targetId, config.sourceId, uploadBackInfo, new UploadResultCallback(config));
    }

    @Override
    public void error(String msg) {
        ((InputFileTask) config.callback).onError(msg); LogFacade.error("---- postShareFile error ------");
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
