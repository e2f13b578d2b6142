/*
 * Handles a tap on an audit list row: it reads the LiveAuditItem stored in the row's tag, reports
 * a view record for that live room, hides the row's dot and opens a detail screen chosen by the
 * item's audit status. The view-record request is fire-and-forget, so navigation never waits for
 * it or depends on its outcome. A new Retrofit service is built on every tap against the business
 * base URL, and Retrofit tries its converter factories in the order they are added.
 */
package app.live.audit;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.view.View;

import app.dispatch.NavigatorProvider;
import j.k.e.a.viewrecord.ViewRecordApi;
import app.live.nav.IdRes2;
import app.net.NetworkManager;
import com.selmetix.midavex.live.audit.AuditListAdapter;
import com.selmetix.midavex.live.audit.api.LiveAuditItem;

import io.reactivex.internal.functions.Functions;

import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import kotlin.Pair;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;

public final class AuditItemClick implements View.OnClickListener {
    public final AuditListAdapter adapter;

    public AuditItemClick(AuditListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Rows whose tag is not a LiveAuditItem, including a null tag, end the click here with no
        // request and no navigation.
        Object tag = view.getTag();
        LiveAuditItem item;
        if (tag instanceof LiveAuditItem) {
            item = (LiveAuditItem) tag;
        } else {
            item = null;
        }
        if (item == null) {
            return;
        }

        final int liveRoomId = item.liveId;

        // Builds the API service against the business base URL
        ViewRecordApi api = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ViewRecordApi.class);

        // Sent with targetId set to the live room id and targetType 2; it subscribes on the IO
        // scheduler and delivers on the main thread, and every callback is empty, so results and
        // errors are dropped.
        api.addViewRecord(MapsKt.mutableMapOf(new Pair("targetId", Integer.valueOf(liveRoomId)),
                        new Pair("targetType", 2)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer());

        View dot = view.findViewById(IdRes2.dot);
        if (dot != null) {
            // The hidden dot also stops taking layout space.
            dot.setVisibility(View.GONE);
        }

        // Status 20 opens the plain live detail; any other status value opens the audit detail for
        // a result.
        if (item.auditStatus == 20) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailFromOther(view.getContext(), item.liveId);
        } else {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveAuditDetailForResult(view.getContext(), item.liveId);
        }
    }
}
