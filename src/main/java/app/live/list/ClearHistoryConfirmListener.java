package app.live.list;

import android.content.DialogInterface;

import com.selmetix.midavex.live.list.MyFootPrintActivity;

import app.common.net.NetworkConfig;
import app.live.follow2.LiveApi;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.manager.NetworkManager;
import app.util.AppUtils2;

import java.util.Objects;

import kotlin.collections.MapsKt;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import web.converter.primitive.k_2;

/**
 * Runs only from the confirm button; builds a new Retrofit client on every confirmation and asks
 * LiveApi to clear the watch history.
 */
public final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    public final MyFootPrintActivity activity;

    public ClearHistoryConfirmListener(MyFootPrintActivity myFootPrintActivity) {
        this.activity = myFootPrintActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient client = OkHttpClientProvider.okHttpClient();
        // Fails here with "client == null" rather than later inside Retrofit.
        Objects.requireNonNull(client, "client == null");
        builder.callFactory = client;
        RxJava2CallAdapterFactory callAdapterFactory = AppUtils2.setBaseUrl(
                (NetworkConfig) ((NetworkManager) null).instance.config, "/", builder, null, false);
        NullOnEmptyConverterFactory nullOnEmptyFactory = AppUtils2.addCallAdapter(builder.callAdapterFactories, callAdapterFactory);
        k_2 fastJsonFactory = AppUtils2.addConverter(builder.converterFactories, nullOnEmptyFactory, builder);
        ((LiveApi) AppUtils2.buildAndCreate(builder.converterFactories, fastJsonFactory, builder,
                "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                LiveApi.class)).clearWatchHistory(MapsKt.emptyMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new FootPrintSubscribeConsumer(activity)).doFinally(new FootPrintCompleteAction(activity))
                .subscribe(new ClearHistorySubscriber(activity));
    }
}
