package app.live.audit;

import android.view.View;

import app.dispatch.NavigatorProvider;
import j.k.e.a.viewrecord.ViewRecordApi;
import app.live.nav.IdRes2;
import app.core.feature.network.manager.NetworkManager;
import app.core.net.config.env.model.NetworkConfig;
import app.support.synthetic.outline.SharedOutlines;

import com.selmetix.midavex.live.audit.AuditListAdapter;
import com.selmetix.midavex.live.audit.api.LiveAuditItem;

import io.reactivex.internal.functions.Functions;

import java.util.Objects;

import kit.net.http.client.provider.OkHttpClientProvider;
import kit.net.http.converter.NullOnEmptyConverterFactory;

import kotlin.Pair;


import okhttp3.OkHttpClient;

import web.converter.primitive.k_2;
import retrofit2.Retrofit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Handles a tap on an audit list row: records a view of the live room, hides the row's dot, then
 * opens the room or its audit detail.
 */
public final class AuditItemClick implements View.OnClickListener {
    public final AuditListAdapter adapter;

    public AuditItemClick(AuditListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        AuditListAdapter this$0 = adapter;
        // The row's LiveAuditItem travels in the view tag. Any other tag, or none, makes the tap
        // do nothing.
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
        Retrofit.Builder builder = SharedOutlines.newBuilder(ViewRecordApi.class, "clazz");
        OkHttpClient client = OkHttpClientProvider.okHttpClient();
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        RxJava2CallAdapterFactory callAdapterFactory = SharedOutlines.applyBaseUrl(
                (NetworkConfig) ((NetworkManager) null).instance.config, "/", builder, null, false);
        NullOnEmptyConverterFactory nullOnEmptyFactory = SharedOutlines.addCallAdapter(builder.e, callAdapterFactory);
        k_2 converterFactory = SharedOutlines.addConverters(builder.d, nullOnEmptyFactory, builder);
        ViewRecordApi api = (ViewRecordApi) SharedOutlines.buildService(builder.d, converterFactory, builder,
                "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                ViewRecordApi.class);

        // The view record is sent with targetType 2 and the live id as targetId. Navigation below
        // does not wait for its result.
        api.addViewRecord(MapsKt.mutableMapOf(new Pair("targetId", Integer.valueOf(liveRoomId)),
                        new Pair("targetType", 2)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // The dot is searched inside the tapped row, and rows without one are left as they are.
        View dot = view.findViewById(IdRes2.dot);
        if (dot != null) {
            // 8 is View.GONE, so the hidden dot also stops taking layout space.
            dot.setVisibility(8);
        }

        // Status 20 opens the live room itself. Every other status, including unknown ones, opens
        // the audit detail page.
        if (item.auditStatus == 20) {
            ((NavigatorProvider) null).instance.getPeerNavigator().openLiveRoom(this$0.context, item.liveId);
        } else {
            ((NavigatorProvider) null).instance.getPeerNavigator().openLiveAuditDetail(this$0.context, item.liveId);
        }
    }
}
