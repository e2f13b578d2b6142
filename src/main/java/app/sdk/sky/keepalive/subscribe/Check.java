package app.sdk.sky.keepalive.subscribe;

import app.session.api.DataProvider;

/** A subscription of one class (sub_class) on a link: its index, under which the link keeps its subscriber. */
public final class Check {
    public final int subIndex;

    public Check(SubscribeConfig config, byte subClass) {
        this.subIndex = subClass;
        config.providers.computeIfAbsent(subIndex, i -> new DataProvider(config.client, subClass));
    }
}
