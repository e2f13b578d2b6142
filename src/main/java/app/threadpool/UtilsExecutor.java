/*
 * Executor that hands every command straight to ThreadUtils.post, so that call decides where and
 * when it runs.
 */
package app.threadpool;

import androidx.annotation.NonNull;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.util.concurrent.Executor;

public class UtilsExecutor implements Executor {

    public UtilsExecutor() {

    }

    @Override
    public void execute(@NonNull Runnable command) {
        ThreadUtils.post(command);
    }
}
