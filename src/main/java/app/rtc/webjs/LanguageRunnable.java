/*
 * Applies an app language given as a language tag such as "zh-CN", parsing it with
 * Locale.forLanguageTag.
 */
package app.rtc.webjs;

import com.blankj.utilcode.util.LanguageUtils;

public class LanguageRunnable implements Runnable {
    public final String language;

    public void run() {
        LanguageUtils.applyLanguage(java.util.Locale.forLanguageTag(this.language));
    }

    /**
     * The bridge argument is not kept.
     */
    public LanguageRunnable(RtcJsInterface rtcJSinterface, String language) {
        this.language = language;
    }
}
