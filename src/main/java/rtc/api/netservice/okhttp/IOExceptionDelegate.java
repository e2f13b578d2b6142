/*
 * IOException wrapper that keeps the URL as its message and the original error as its cause, and
 * writes an error log entry when it is built.
 */
package rtc.api.netservice.okhttp;

import app.log.LogFacade;
import app.session.SessionCallback;
import app.session.SessionManager;
import app.startup.DependencyInitializer;

import java.io.IOException;
import java.util.Objects;

/**
 * 用于对 {@link IOException} 进行统一处理
 */
public class IOExceptionDelegate extends IOException {

    private static final long serialVersionUID = 569253382999351190L;

    public IOExceptionDelegate(final String originUrl, final Throwable e) {
        super(originUrl, e);
        // Construction requires the session listener to be a DependencyInitializer.NoopCallback.
        // Any other type makes the cast throw before anything is logged.
        final SessionCallback callback = SessionManager.SessionManagerHolder.INSTANCE.listener;
        // The log text uses e.getCause(), the cause of the wrapped error, not e itself, so it
        // reads null when e has no cause.
        final String message = new StringBuilder()
                .append("Response error{url：").append(originUrl)
                .append(", errorMsg:").append(e.getCause()).append("}").toString();
        // Throws when no session callback is set.
        Objects.requireNonNull((DependencyInitializer.NoopCallback) callback);
        LogFacade.error("IOExceptionDelegate", message);
    }

}
