/*
 * Sends the clear-footprint request when the confirm button is pressed. Each click builds a fresh
 * Retrofit client on the shared OkHttp client and business base URL, then calls clearMyFootprint
 * with an empty map. The activity's loading indicator is shown on subscribe and hidden by
 * doFinally after success, error or disposal, while results go to FootPrintSubscriber.
 */
package app.live.list;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.content.DialogInterface;

import com.selmetix.midavex.live.list.MyFootPrintActivity;
import app.live.follow2.LiveApi;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.NetworkManager;
import kotlin.collections.MapsKt;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;



public final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    public final MyFootPrintActivity activity;

    public ClearHistoryConfirmListener(MyFootPrintActivity myFootPrintActivity) {
        this.activity = myFootPrintActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        (new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LiveApi.class)).clearMyFootprint(MapsKt.emptyMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new FootPrintSubscribeConsumer(activity)).doFinally(new FootPrintCompleteAction(activity))
                .subscribe(new FootPrintSubscriber(activity));
    }
}
