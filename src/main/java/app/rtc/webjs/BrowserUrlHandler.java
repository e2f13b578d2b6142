/*
 * Bridge handler that parses the page's first argument as a URI and hands it to the system as an
 * implicit VIEW intent, started from the bridge's activity.
 */
package app.rtc.webjs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import shell.bridge.ShellCallback;

/**
 * 以 {@code android.intent.action.VIEW} 打开 H5 传入的 URL。
 */
public final class BrowserUrlHandler implements ShellCallback {

    public final RtcJsInterface host;

    public BrowserUrlHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final JsBridgeBase host = this.host;

        // With no arguments nothing is opened, and a first argument that is not a String throws
        // ClassCastException.
        if (args != null && args.length >= 1){
            String url = (String) args[0];
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // BROWSABLE limits the match to activities that accept links opened from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and the selector keeps the intent implicit, so the system
            // resolves it only by action, category and data and never to a fixed target.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                host.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有可处理该链接的应用,忽略
            }
        }
    }
}
