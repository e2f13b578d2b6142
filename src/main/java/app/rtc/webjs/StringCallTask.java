/*
 * A Runnable that submits a stored name to apiService.submit with a NoOpCallback, so the call can
 * be posted to a thread or handler.
 */
package app.rtc.webjs;

/**
 * 以 Runnable 形式调用 {@code apiService.submit}。
 */
public final class StringCallTask implements Runnable {

    public final RtcJsInterface host;
    public final String name;

    public StringCallTask(RtcJsInterface host, String name) {
        this.host = host;
        this.name = name;
    }

    @Override
    public void run() {
        final RtcJsInterface host = this.host;
        final String name = this.name;
        host.apiService.submit(name, new NoOpCallback(host));
    }
}
