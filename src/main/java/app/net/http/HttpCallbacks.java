/*
 * Provides a single shared instance, created through a nested holder class, and the
 * success/failure callback interface used for HTTP results.
 */
package app.net.http;

public class HttpCallbacks {

    public static class InstanceHolder {
        public static final HttpCallbacks instance = new HttpCallbacks();
    }

    public interface Callback {
        void onFailure();

        void onSuccess(String message);
    }
}
