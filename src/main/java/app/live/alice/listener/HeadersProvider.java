/*
 * Glide Headers implementation that returns the same map it was built with on every getHeaders
 * call.
 */
package app.live.alice.listener;

import java.util.Map;
import com.bumptech.glide.load.model.Headers;

public final class HeadersProvider implements Headers {

    public final Map headers;

    public HeadersProvider(Map map) {
        this.headers = map;
    }

    @Override
    public final Map getHeaders() {
        return this.headers;
    }
}
