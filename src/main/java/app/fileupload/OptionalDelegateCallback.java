package app.fileupload;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

import rtc.webproxy.task.UploadBackInfo;

/**
 * Result callback for UploadChainCallback's upload. It reads the wrapper's delegate on every call,
 * so a null delegate silently drops both results and status codes.
 */
public class OptionalDelegateCallback implements Reporter<UploadBackInfo> {

    public final UploadChainCallback wrapper;

    public OptionalDelegateCallback(UploadChainCallback wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Passes the inner file URL of the UploadBackInfo to the wrapper's delegate, if any.
     *
     * @param obj the UploadBackInfo
     */
    @Override
    public void call(UploadBackInfo info) {
        if (wrapper.delegate != null) {
            // Only the uploaded file's inner URL reaches the delegate.
            wrapper.delegate.call(info.innerFileUrl);
        }
    }

    /**
     * Reports the code with a fixed failure message to the wrapper's delegate, if any.
     */
    @Override
    public void onStatus(int code, String msg) {
        if (wrapper.delegate != null) {
            // The original message is replaced by fixed text; only the code is kept.
            wrapper.delegate.onStatus(code, "上传失败");
        }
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
