/*
 * Cancels the subscription to one column when a row's delete button is clicked. It sends
 * isSubscribe false with the column id through a newly built ColumnService and shows loading while
 * the call runs. The result goes to SubscribeCancelObserver, which removes the row. The request
 * runs on the IO scheduler and is observed on the main thread, so the observer and the loading
 * hooks run on the main thread.
 */
package live.column.subscribe;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.view.View;

import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.NetworkManager;
import com.selmetix.midavex.live.column.api.data.ColumnListBean;
import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;

import java.util.HashMap;


import live.column.network.ColumnService;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the adapter, row holder and item captured at bind time; the activity is reached through
 * the adapter's unsubscribeListener.
 */
public final class SubscribeButtonClickListener implements View.OnClickListener {

    public final SubscribeAdapter adapter;

    /**
     * The item bound when this listener was created; its pclColumnId names the column to cancel.
     */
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
        // implementation other than UnsubscribeActivityHolder fails this cast.
        SubscribeListActivity activity = ((UnsubscribeActivityHolder) adapter.unsubscribeListener).activity;
        // Read at click time from the item captured at bind time, and also handed to the observer
        // so it removes that same column.
        int pclColumnId = item.pclColumnId;
        // 取消订阅该专栏
        HashMap<String, Object> map = new HashMap<>();
        // The map is typed Map<String, Object> because it mixes a Boolean with an autoboxed
        // Integer.
        map.put("isSubscribe", Boolean.FALSE);
        // Retrofit tries converter factories in the order they were added, so
        // NullOnEmptyConverterFactory comes first, then the JSON converter, then scalars. The
        // appended slash satisfies Retrofit's rule that a base URL ends with one. doFinally runs
        // after success, error or disposal, so loading is hidden in every case.
        map.put("pclColumnId", pclColumnId);
        // A new service instance is built on every click. ShowLoadingConsumer shows loading
        // and the lambda hides it. SubscribeCancelObserver updates the list only on a response.
        (new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ColumnService.class)).subscribeColumn(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ShowLoadingConsumer(activity))
                .doFinally(() -> activity.dismissLoading2())
                .subscribe(new SubscribeCancelObserver(activity, pclColumnId));
    }
}
