package app.live.box;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import okhttp3.OkHttpClient;

import app.base.network.NetworkSettings;
import app.core.network.NetworkManager;
import box.media.ui.api.BoxMediaApi;
import app.log.LogFacade;
import app.net.converter.ResponseConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.util.AppUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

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
        Map<String, Object> postMap = MapsKt.mapOf(new Pair<>("aviFileId", id));
        // A fresh builder, client wiring and service are created on every run, and nothing is
        // reused across polls.
        Retrofit.Builder builder = AppUtils2.newRetrofitBuilder(BoxMediaApi.class, "clazz");
        OkHttpClient client = HttpClientFactory.okHttpClient();
        // A null client fails here with "client == null" before any request is built.
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        RxJava2CallAdapterFactory callAdapterFactory = AppUtils2.applyBaseUrl(
                (NetworkSettings) ((NetworkManager) null).config.settings, "/", builder, null, false);
        ResponseConverterFactory converterFactory = AppUtils2.addCallAdapter(builder.e, callAdapterFactory);
        ScalarsConverterFactory converterFactory2 = AppUtils2.addConverter(builder.d, converterFactory, builder);
        ((BoxMediaApi) AppUtils2.buildService(builder.d, converterFactory2, builder,
                "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                BoxMediaApi.class)).queryFileParseProgress(postMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaInfoPollCallback(monitor));
    }
}
