/*
 * Handles a tap on the column subscribe button. It first records an action report, then reads the
 * column's isSubcrible flag from the view model's room info. TRUE opens a confirmation dialog
 * whose confirm goes to CancelSubscribeListener. FALSE sends a subscribe request through
 * ColumnService, with isSubscribe true, SubscribeCallback, LoadingConsumerAlt and DisposeAction. A
 * null flag or missing column does nothing.
 */
package live.column.detail.listener;


import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnDetailFragmentV2;

import app.live.footer.DisposeAction;
import app.live.footer.LiveRoomPresenter;
import app.live.footer.LiveRoomViewModel;
import app.live.footer.LoadingConsumerAlt;
import app.live.footer.SubscribeCallback;
import app.live.footer.SubscribeObserver;

import app.live.nav.StringResources;

import app.cache.ActionReporter;
import app.log2.CollectionUtils2;
import app.net.NetworkManager;
import app.net.interceptor.HttpClientFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import live.column.network.ColumnService;




import java.util.HashMap;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SubscribeClickListener implements View.OnClickListener {
    /**
     * Supplies the view model and activity, and is shared with the CancelSubscribeListener built
     * for the dialog.
     */
    public final LiveColumnDetailFragmentV2 fragment;

    public SubscribeClickListener(LiveColumnDetailFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LiveColumnDetailFragmentV2 fragment = this.fragment;
        // Sent on every tap, before any state check, so taps that end up doing nothing are still
        // reported.
        ActionReporter.reportAction("922603190186", CollectionUtils2.mapOf(new Pair<>("Page", "\u8def\u6f14-\u8ba2\u9605\u4e13\u680f")));
        LiveRoomInfo roomInfo = fragment.getViewModel().roomInfo.getValue();
        RoomMeta meta;
        if (roomInfo == null) {
            meta = null;
        } else {
            meta = roomInfo.getLiveMeta();
        }
        RoomMeta.LivePclColumnDetail columnDetail;
        Boolean subscribed;
        if (meta != null && (columnDetail = meta.getLivePclColumnDetail()) != null) {
            // subscribed ends as TRUE, FALSE, or null when the room info, meta or column detail is
            // missing.
            subscribed = columnDetail.isSubcrible;
        } else {
            subscribed = null;
        }
        // Reused below as the isSubscribe value, so the check and the request use the same
        // Boolean.TRUE.
        Boolean subscribeValue = Boolean.TRUE;
        // areEqual accepts null, so a missing flag falls to the else branch instead of throwing.
        if (Intrinsics.areEqual(subscribed, subscribeValue)) {
            // Already subscribed: ask before cancelling
            FragmentActivity activity = fragment.getActivity();
            // A detached fragment has no activity, and then no dialog is shown.
            if (activity != null) {
                DialogFactory.showCancelFollowDialog(activity, StringResources.bt_cancel_subscribe, new CancelSubscribeListener(fragment));
            }
        } else {
            // The flag is read again from the current LiveData value. Example: a null flag is not
            // TRUE, reaches here, is not FALSE either, and the tap ends with only the report sent.
            LiveRoomInfo roomInfoAgain = fragment.getViewModel().roomInfo.getValue();
            RoomMeta metaAgain;
            if (roomInfoAgain == null) {
                metaAgain = null;
            } else {
                metaAgain = roomInfoAgain.getLiveMeta();
            }
            RoomMeta.LivePclColumnDetail columnDetailAgain;
            Boolean subscribedAgain;
            if (metaAgain != null && (columnDetailAgain = metaAgain.getLivePclColumnDetail()) != null) {
                subscribedAgain = columnDetailAgain.isSubcrible;
            } else {
                subscribedAgain = null;
            }
            if (Intrinsics.areEqual(subscribedAgain, Boolean.FALSE)) {
                // A third read supplies the column id, and any null link along it skips the
                // request.
                LiveRoomViewModel viewModel = fragment.getViewModel();
                LiveRoomInfo currentInfo = viewModel.roomInfo.getValue();
                if (currentInfo != null) {
                    RoomMeta liveMeta = currentInfo.getLiveMeta();
                    if (liveMeta != null) {
                        RoomMeta.LivePclColumnDetail livePclColumnDetail = liveMeta.getLivePclColumnDetail();
                        if (livePclColumnDetail != null) {
                            int pclColumnId = livePclColumnDetail.pclColumnId;
                            // Handed to LoadingConsumerAlt on subscribe, to DisposeAction after
                            // termination or disposal, and to SubscribeObserver with the callback
                            // and column id.
                            LiveRoomPresenter presenter = viewModel.presenter;
                            SubscribeCallback callback = new SubscribeCallback(viewModel);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("isSubscribe", subscribeValue);
                            // Retrofit asks converter factories in the order added below, and
                            // appends the slash because a base URL must end in one. The call runs
                            // on an io thread with observer callbacks on the main thread.
                            params.put("pclColumnId", pclColumnId);
                            // Builds the column service client and sends the subscribe request
                            // A new builder is configured from NetworkManager's current config on
                            // every click. Nothing is reused between clicks.
                            (new Retrofit.Builder()
                                    .client(HttpClientFactory.okHttpClient())
                                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .addConverterFactory(new NullOnEmptyConverterFactory())
                                    .addConverterFactory(JsonConverterFactory.getInstance())
                                    .addConverterFactory(ScalarsConverterFactory.create())
                                    .build()
                                    .create(ColumnService.class)).subscribeColumn(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new LoadingConsumerAlt(presenter))
                                    .doFinally(new DisposeAction(presenter)).subscribe(new SubscribeObserver(presenter, callback, pclColumnId));
                        }
                    }
                }
            }
        }
    }
}
