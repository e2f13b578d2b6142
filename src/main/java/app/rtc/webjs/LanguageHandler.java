/*
 * Takes a language string from the first bridge argument and runs a LanguageRunnable with it on
 * the host Activity's UI thread.
 */
package app.rtc.webjs;

import app.log.LogFacade;
import shell.bridge.ShellCallback;

/**
 * JS 设置语言：切到主线程后转交 {@link LanguageRunnable}。
 */
public final class LanguageHandler implements ShellCallback {

    public final RtcJsInterface host;

    public LanguageHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        // Null or empty args are ignored, and no UI work is scheduled.
        if (args == null || args.length < 1){
            return;
        }
        String language = (String) args[0];
        LogFacade.warn("h5 apply language: " + language);
        // host.activity must be non-null at this point.
        host.activity.runOnUiThread(new LanguageRunnable(host, language));
    }
}
