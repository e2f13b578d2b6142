package live.column.subscribe;

import android.view.View;

import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.network.NetworkManager;
import app.network.config.NetworkConfig;

import com.selmetix.midavex.live.column.api.data.ColumnListBean;
import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;

import java.util.HashMap;
import java.util.Objects;

import app.util.GeneratedOutlineSupport;

import live.column.network.ColumnService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class SubscribeButtonClickListener implements View.OnClickListener {

    public final SubscribeAdapter adapter;

    public final ColumnListBean.ListBean item;

    public final SubscribeAdapter.SubscribeViewHolder viewHolder;

    public SubscribeButtonClickListener(SubscribeAdapter adapter, SubscribeAdapter.SubscribeViewHolder viewHolder, ColumnListBean.ListBean item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The adapter attaches this listener only when unsubscribeListener is non-null. Any
        // implementation other than SubscribeActivityNavigator fails this cast.
        SubscribeListActivity activity = ((SubscribeActivityNavigator) adapter.unsubscribeListener).activity;
        int pclColumnId = item.pclColumnId;
        // 取消订阅该专栏
        HashMap<String, Object> map = new HashMap<>();
        // isSubscribe set to false makes the subscribe endpoint cancel the subscription for this
        // column.
        map.put("isSubscribe", Boolean.FALSE);
        map.put("pclColumnId", pclColumnId);
        Retrofit.Builder builder = GeneratedOutlineSupport.U(ColumnService.class, "clazz");
        OkHttpClient client = OkHttpClientProvider.okHttpClient();
        // A null client fails fast here, before the service is built.
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        RxJava2CallAdapterFactory callAdapterFactory = GeneratedOutlineSupport.V((NetworkConfig) NetworkManager.INSTANCE.config, "/", builder, null, false);
        NullOnEmptyConverterFactory nullOnEmptyFactory = GeneratedOutlineSupport.X(builder.e, callAdapterFactory);
        // A new service instance is built on every click. UnsubscribeLoadingConsumer shows loading
        // and the lambda hides it. SubscribeCancelObserver updates the list only on a response.
        ScalarsConverterFactory converterFactory = GeneratedOutlineSupport.W(builder.d, nullOnEmptyFactory, builder);
        ((ColumnService) GeneratedOutlineSupport.g(builder.d, converterFactory, builder,
                "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                ColumnService.class)).subscribeColumn(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new UnsubscribeLoadingConsumer(activity))
                .doFinally(() -> activity.hideLoading())
                .subscribe(new SubscribeCancelObserver(activity, pclColumnId));
    }
}
