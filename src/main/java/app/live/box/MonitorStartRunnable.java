/*
 * Runs one poll of file parse progress. It builds a Retrofit client for the business base URL with
 * RxJava2 call adaptation and null-on-empty, JSON and scalar converters. It sends the poller's
 * value as "aviFileId" and delivers the result on the Android main thread to a
 * MediaInfoPollCallback for the same poller. The request is subscribed on the io scheduler, so
 * run() returns without waiting for it.
 */
package app.live.box;

import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import java.util.Map;

import kotlin.Pair;

import app.net.NetworkManager;
import box.media.ui.api.BoxMediaApi;
import app.log.LogFacade;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;

public final class MonitorStartRunnable implements Runnable {

    public final MediaInfoPoller monitor;

    public MonitorStartRunnable(MediaInfoPoller monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        LogFacade.debugWithTag("ALPT/W3CBoxMediaStatusMonitor", "start monitor");

        Integer id = monitor.getInterval();
        // The map has a single entry whose value is whatever getInterval returns, which may be
        // null.
        Map<String, Integer> postMap = MapsKt.mapOf(new Pair<>("aviFileId", id));
        (new Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(BoxMediaApi.class)).queryFileParseProgress(postMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaInfoPollCallback(monitor));
    }
}
