/*
 * Sends an unsubscribe request when the cancel-subscription dialog is confirmed. The fragment's
 * view model room info is walked down to its column detail, and if any link is null the click does
 * nothing. Otherwise a map with isSubscribe false and the column id goes to
 * ColumnService.subscribeColumn. The presenter is hooked in at subscription and at termination,
 * and the result goes to SubscribeObserver with a CancelSubscribeCallback.
 */
package live.column.detail.listener;


import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.content.DialogInterface;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnDetailFragmentV2;

import app.live.footer.CancelSubscribeCallback;
import app.live.footer.CompletionAction;
import app.live.footer.LiveRoomPresenter;
import app.live.footer.LiveRoomViewModel;
import app.live.footer.SubscribeObserver;
import app.live.footer.LoadingConsumer;

import app.net.NetworkManager;
import app.net.interceptor.HttpClientFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import live.column.network.ColumnService;




import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class CancelSubscribeListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the view model, read fresh on each click rather than captured at construction.
     */
    public final LiveColumnDetailFragmentV2 fragment;

    public CancelSubscribeListener(LiveColumnDetailFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LiveColumnDetailFragmentV2 fragment = this.fragment;
        LiveRoomViewModel viewModel = fragment.getViewModel();
        // LiveData.getValue returns null until a room info has been set, which makes the click a
        // no-op.
        LiveRoomInfo roomInfo = viewModel.roomInfo.getValue();
        if (roomInfo != null) {
            RoomMeta liveMeta = roomInfo.getLiveMeta();
            if (liveMeta != null) {
                RoomMeta.LivePclColumnDetail livePclColumnDetail = liveMeta.getLivePclColumnDetail();
                if (livePclColumnDetail != null) {
                    // The id is copied now, so SubscribeObserver reports against the column
                    // that was confirmed rather than a later one.
                    int pclColumnId = livePclColumnDetail.pclColumnId;
                    // One presenter is shared by LoadingConsumer, which doOnSubscribe calls on
                    // this main-thread click, by CompletionAction, which doFinally calls after
                    // success, error or disposal, and by SubscribeObserver.
                    LiveRoomPresenter presenter = viewModel.presenter;
                    CancelSubscribeCallback callback = new CancelSubscribeCallback(viewModel);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("isSubscribe", Boolean.FALSE);
                    // Below, Retrofit tries converter factories in the order added, so
                    // NullOnEmptyConverterFactory is asked first. The slash is appended because
                    // Retrofit rejects a base URL not ending in one. The call runs on an io thread
                    // and observer callbacks arrive on the main thread.
                    params.put("pclColumnId", pclColumnId);
                    // Builds the column service client and sends the unsubscribe request
                    // The builder is configured from NetworkManager's current config on every
                    // confirm. No client is reused.
                    (new Retrofit.Builder()
                            .client(HttpClientFactory.okHttpClient())
                            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(new NullOnEmptyConverterFactory())
                            .addConverterFactory(JsonConverterFactory.getInstance())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build()
                            .create(ColumnService.class)).subscribeColumn(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new LoadingConsumer(presenter)).doFinally(new CompletionAction(presenter))
                            .subscribe(new SubscribeObserver(presenter, callback, pclColumnId));
                }
            }
        }
    }
}
