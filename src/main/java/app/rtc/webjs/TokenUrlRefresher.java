package app.rtc.webjs;

/**
 * After the page reported an expired token that differs from the app's, reloads the page so that
 * it asks again with the app's current token.
 */
public final class TokenUrlRefresher implements Runnable {
    public final JsBridgeBase bridge;

    public TokenUrlRefresher(JsBridgeBase bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.webView.reload();
    }
}
