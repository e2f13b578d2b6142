/*
 * Reports the extras that started the scan auth screen. On click it copies every intent extra into
 * a string map, logs it, and sends it through AuthApi.reportAuth on a Retrofit client built
 * against the business base URL. The resulting Observable shows the activity's loading indicator
 * on subscribe and hides it in doFinally. A ScanAuthSubscriber receives the response and is then
 * passed, with the activity, to CommonUtils.addDisposable.
 */
package app.scan.auth;


import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selmetix.lib.active.scan.ScanAuthActivity;

import java.util.HashMap;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;



import app.net.interceptor.HttpClientFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.base.thread.SchedulerTransformer;
import app.log.LogFacade;
import app.net.NetworkManager;
import app.common.CommonUtils;
public final class ScanAuthReportListener implements View.OnClickListener {
    public final ScanAuthActivity activity;

    public ScanAuthReportListener(ScanAuthActivity scanAuthActivity) {
        this.activity = scanAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "");
        Intent intent = activity.getIntent();
        // With no intent or no extras there is nothing to report, so the click builds no map and
        // sends no request.
        if (intent != null && intent.getExtras() != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    // Each extra is read as a string with an empty default. A missing mapping, a
                    // null value or a non-string value therefore puts "" in the map rather than
                    // null; a key holding an int, for example, is sent as "".
                    String string = extras.getString(key, "");
                    Intrinsics.checkNotNullExpressionValue(string, "it.getString(key, \"\")");
                    hashMap.put(key, string);
                }
            }
            LogFacade.errorWithTag("Rowan/ScanAuthActivity", Intrinsics.stringPlus("reportAuth ", hashMap));
            // Retrofit client on the business base URL, with call adapter and converters added step by step
            Observable observable = (new Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(AuthApi.class)).reportAuth(hashMap).compose(new SchedulerTransformer<>()).doOnSubscribe(new ScanAuthAcceptAction(activity)).doFinally(new ScanAuthCompleteAction(activity));
            ScanAuthSubscriber subscriber = new ScanAuthSubscriber(activity);
            // Subscribing starts the request: doOnSubscribe shows loading first, and doFinally
            // hides it after success, error or disposal.
            observable.subscribe(subscriber);
            CommonUtils.addDisposable(subscriber, activity);
        }
    }
}
