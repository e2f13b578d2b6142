/*
 * Adapts ThreadUtils.SimpleTask so subclasses only implement runInBackground; a normal return
 * passes Boolean.TRUE to the typed onSuccess(Boolean) hook, which does nothing unless overridden.
 */
package app.threadpool;

import com.selmetix.lib.utils.thread.ThreadUtils;

/**
 * 适配：com.selmetix.lib.utils.thread.ThreadUtils
 */
public abstract class BackgroundTask extends ThreadUtils.SimpleTask {

    @Override
    public Object doInBackground() throws Throwable {
        runInBackground();
        return Boolean.TRUE;
    }

    @Override
    public void onSuccess(Object result) {
        onSuccess((Boolean)result);
    }

    public abstract void runInBackground();

    public void onSuccess(Boolean done) {}
}
