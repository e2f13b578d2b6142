package app.sdk.sky.keepalive.subscribe;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.login.keepalive.SkyClient;
import app.session.api.DataProvider;

/** The push subscriptions of one Sky link, one DataProvider per subscription class. */
public final class SubscribeConfig {
    public final SkyClient client;
    public final Map<Integer, DataProvider> providers = new ConcurrentHashMap<>();

    public SubscribeConfig(SkyClient client) {
        this.client = client;
    }

    /** A push: the class byte, the slot's int number, then the items. */
    public void dispatch(byte[] body) {
        if (body == null || body.length < 5) {
            return;
        }
        DataProvider provider = providers.get((int) body[0]);
        if (provider != null) {
            int index = ((body[1] & 0xff) << 24) | ((body[2] & 0xff) << 16) | ((body[3] & 0xff) << 8) | (body[4] & 0xff);
            provider.dispatch(index, Arrays.copyOfRange(body, 5, body.length));
        }
    }
}
