/*
 * Treats the argument of call as a file path and uploads it. OptionalDelegateCallback then
 * forwards the returned URL or a failure status to the delegate. A null delegate is allowed, and
 * in that case results and status reports are dropped.
 */
package app.fileupload;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.media.MediaHelper;

import java.util.List;

public class UploadChainCallback implements Reporter {
    public final Reporter delegate;

    public UploadChainCallback(Reporter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStatus(int code, String msg) {
        // Guards against a null delegate; the message is passed through unchanged.
        if (delegate != null) {
            delegate.onStatus(code, msg);
        }
    }
    /**
     * Uploads the file at the given path; the result goes to the delegate.
     */
    @Override
    public void call(Object obj) {
        // The argument must be a String path; any other type throws ClassCastException before an
        // upload starts.
        MediaHelper.uploadFile((String) obj, new OptionalDelegateCallback(this));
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
    @Override
    public void error(String errorMsg) {CallbacksKt.onFailure(this,errorMsg);
    }
}
