package app.live.box;

import app.net.client.OkHttpClientProvider;

import app.net.converter.JsonConverterFactory;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import okhttp3.OkHttpClient;

import app.net.NetworkConfig;
import app.net.NetworkManager;
import box.media.ui.api.BoxMediaApi;
import app.log.LogFacade;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.util.AppUtils2;

/**
 * Sends one parse-progress query for the poller's file and hands the result to
 * MediaInfoPollCallback.
 */
public final class MonitorStartRunnable implements Runnable {

    public final MediaInfoPoller monitor;

    public MonitorStartRunnable(MediaInfoPoller monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        MediaInfoPoller monitor = this.monitor;
        LogFacade.debugWithTag("ALPT/W3CBoxMediaStatusMonitor", "start monitor");

        Integer id = monitor.interval;
        // The body is a single-entry map from "aviFileId" to the poller's interval value.
        Map<String, Object> postMap = n.n.j_2.y(new Pair<>("aviFileId", id));
        // A fresh builder, client wiring and service are created on every run, and nothing is
        // reused across polls.
        s.x.b builder = AppUtils2.newRetrofitBuilder(BoxMediaApi.class, "clazz");
        OkHttpClient client = HttpClientFactory.okHttpClient();
        // A null client fails here with "client == null" before any request is built.
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        s.c0.a.f_2 callAdapterFactory = AppUtils2.applyBaseUrl(
                (NetworkSettings) ((NetworkManager) null).config.settings, "/", builder, null, false);
        NullOnEmptyConverterFactory converterFactory = AppUtils2.addCallAdapter(builder.e, callAdapterFactory);
        s.d0.a.k_2 converterFactory2 = AppUtils2.addConverter(builder.d, converterFactory, builder);
        ((BoxMediaApi) AppUtils2.buildService(builder.d, converterFactory2, builder,
                "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(JsonConverterFactory.getInstance())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                BoxMediaApi.class)).queryFileParseProgress(postMap).m(l.a.d0.a.c).i(l.a.w.a.a.a()).subscribe(new MediaInfoPollCallback(monitor));
    }
}
