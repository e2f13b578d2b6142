/*
 * A shared, stateless ShellCallback that ignores every invocation, so INSTANCE can serve wherever
 * a do-nothing bridge handler is needed.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

/**
 * 不做任何处理的回调。
 */
public final class NoopHandler implements ShellCallback {

    public static final NoopHandler INSTANCE = new NoopHandler();

    @Override
    public void invoke(Object[] args) {

    }
}
