package app.fileupload;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

import rtc.webproxy.task.UploadBackInfo;

// Forwards the uploaded file's URL to the delegate
public class UrlForwardingCallback implements Reporter<UploadBackInfo> {

    /**
     * Must not be null; call and onStatus use it without a check.
     */
    public final Reporter delegate;

    public UrlForwardingCallback(Reporter delegate) {
        this.delegate = delegate;

    }

    /**
     * Passes the inner file URL of the UploadBackInfo to the delegate.
     *
     * @param obj the UploadBackInfo
     */
    @Override
    public void call(UploadBackInfo info) {
        // Only innerFileUrl is forwarded; the rest of the UploadBackInfo is dropped.
        delegate.call(info.innerFileUrl);
    }

    /**
     * Reports the code with a fixed failure message to the delegate.
     */
    @Override
    public void onStatus(int code, String msg) {
        // The incoming message is discarded, so the delegate always gets the same fixed failure
        // text for any code.
        delegate.onStatus(code, "上传失败");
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
    public boolean handleCode(int code,String msg) {
        return CallbacksKt.canHandleCode(this,code, msg);
    }
    @Override
    public void error(String errorMsg) {CallbacksKt.onFailure(this,errorMsg);
    }

}
