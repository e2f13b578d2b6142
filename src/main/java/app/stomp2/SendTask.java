/*
 * Callable behind sendMessage: it refuses to send while the client has no transport object, then
 * passes the message to sendRaw.
 */
package app.stomp2;

import java.util.concurrent.Callable;

public final class SendTask implements Callable {
    public final BaseStompClient client;
    public final String message;

    @Override
    public final Object call() {
        BaseStompClient stompClient = this.client;
        String data = this.message;
        if (stompClient.getClient() == null) {
            throw new IllegalStateException("Not connected");
        }
        stompClient.sendRaw(data);
        // Completable.fromCallable ignores this result; a thrown exception becomes onError.
        return null;
    }

    public SendTask(BaseStompClient client, String message) {
        this.client = client;
        this.message = message;
    }

}
