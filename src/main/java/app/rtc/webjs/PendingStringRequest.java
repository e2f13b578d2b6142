/*
 * Holds a JsBridge and a key as a String ResultConverter, declaring no methods of its own.
 */
package app.rtc.webjs;

import app.permission.ResultConverter;

public class PendingStringRequest implements ResultConverter<String> {

    public final JsBridge loader;
    public final String key;

    public PendingStringRequest(JsBridge loader, String key) {
        this.loader = loader;
        this.key = key;
    }

}
