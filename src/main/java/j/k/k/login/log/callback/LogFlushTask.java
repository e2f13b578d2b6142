/*
 * Drains the shared log buffer of a LogCallbackImpl and writes its contents under the login_ndk
 * tag.
 */
package j.k.k.login.log.callback;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.login.loginndk.impl.LogCallbackImpl;

/**
 * <pre>
 *     取出缓存的日志内容，清空缓存并释放锁标志后输出。
 * </pre>
 */
public final class LogFlushTask implements Runnable {
    public final LogCallbackImpl callback;

    @Override
    public final void run() {
        LogCallbackImpl logCallbackImpl = callback;
        // The snapshot must be taken before the delete below, or the logged message would be
        // empty.
        String message = logCallbackImpl.logger.toString();
        StringBuilder sb = logCallbackImpl.logger;
        sb.delete(0, sb.length());
        logCallbackImpl.lockFlag.set(false);
        Logger.instance.log("login_ndk", message);
    }

    public LogFlushTask(LogCallbackImpl token) {
        this.callback = token;
    }
}
