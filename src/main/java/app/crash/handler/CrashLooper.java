/*
 * Keeps the main thread alive after exceptions escape main-looper messages. Each caught throwable
 * is matched against CrashHandler's filters and then its ignored keywords, and only unmatched ones
 * reach uncaughtException. After either outcome the loop is entered again.
 */
package app.crash.handler;

import android.os.Looper;

import app.log.LogFacade;

import java.util.Arrays;
import java.util.Iterator;

/**
 * 用来捕获直接从main looper触发的异常
 */
public final class CrashLooper implements Runnable {
    public final CrashHandler crashHandler;

    public CrashLooper(CrashHandler instance) {
        this.crashHandler = instance;
    }

    @Override
    public final void run() {

        while (true) {
            try {
                // Looper.loop returns only if the looper quits; restarting it keeps messages
                // dispatching, and any throw escapes to the catch below.
                while (true) {
                    Looper.loop();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                boolean handled;
                checkHandled:
                {
                    try {
                        Iterator<CrashFilter<Throwable>> filters = crashHandler.crashFilters.iterator();

                        do {
                            if (!filters.hasNext()) {
                                // Keywords are matched against the text of the stack frames, not
                                // the message, unlike CrashHandler.shouldIgnore.
                                String stackTraceStr = Arrays.toString(throwable.getStackTrace());
                                Iterator<String> keywords = crashHandler.ignoredKeywords.iterator();

                                String keyword;
                                do {
                                    if (!keywords.hasNext()) {
                                        handled = false;
                                        break checkHandled;
                                    }

                                    keyword = keywords.next();
                                } while (!(stackTraceStr != null && keyword != null && stackTraceStr.contains(keyword)));

                                LogFacade.errorWithTag("reportCrash", crashHandler.stackTraceToString(throwable));
                                handled = true;
                                break checkHandled;
                            }
                        } while (!filters.next().isHandled(throwable));

                        LogFacade.errorWithTag("reportCrash", crashHandler.stackTraceToString(throwable));
                        handled = true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // A filter or keyword check that throws makes the crash count as
                        // unhandled.
                        handled = false;
                    }
                }

                // Unhandled crashes go to CrashHandler, after which the outer loop starts
                // Looper.loop again unless that call ended the process.
                if (!handled) {
                    crashHandler.uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
    }
}
