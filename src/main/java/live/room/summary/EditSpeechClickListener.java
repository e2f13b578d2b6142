package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;

import java.util.Objects;

import app.live.audit.api.LiveAuditApi;
import app.net.converter.ResponseConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.session.SessionManager;
import app.startup.DependencyInitializer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

import app.util.AppUtils2;
import app.log2.CollectionUtils2;
import app.cache.ActionReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Click handler for editing the live before it starts. It records the action, then queries the
 * audit service for the current room.
 */
public final class EditSpeechClickListener implements View.OnClickListener {
    public final LiveSummaryFragment fragment;

    public EditSpeechClickListener(LiveSummaryFragment liveSummaryFragment) {
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        int defaultValue = LiveSummaryFragment.defaultValue;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        // The action is saved even when no room info has loaded yet.
        ActionReporter.saveAction("922603190109", CollectionUtils2.mapOf(new Pair("Page", "路演未开始-主播-修改路演信息")));
        LiveRoomInfo value = liveSummaryFragment.getRoomViewModel().roomInfo.getValue();
        // Without room info there is no room id to send, so no request is made.
        if (value != null) {
            // Build the audit API client, then query the room's audit info
            Object createBuilder = AppUtils2.createBuilder(LiveAuditApi.class, "clazz");
            OkHttpClient client = HttpClientFactory.INSTANCE.getDefaultClient();
            // A null default client throws a NullPointerException here, before any request is
            // built.
            Objects.requireNonNull(client, "client == null");
            Retrofit.Builder bVar = (Retrofit.Builder) createBuilder;
            bVar.b = client;
            RxJava2CallAdapterFactory createRequestFactory = AppUtils2.createRequestFactory((DependencyInitializer.NoopCallback) ((SessionManager.SessionManagerHolder) null).instance.listener, "/", bVar, null, false);
            ResponseConverterFactory addAndCreateHandler = AppUtils2.addAndCreateHandler(bVar.e, createRequestFactory);
            ScalarsConverterFactory addAndBuildClient = AppUtils2.addAndBuildClient(bVar.d, addAndCreateHandler, bVar);
            // The query sends the room's rtcRoomId with targetType 2. The start and end callbacks
            // wrap the request. AuditInfoResultObserver gets the result along with the room info
            // read at click time.
            Object addAndFetchResult = AppUtils2.addAndFetchResult(bVar.d, addAndBuildClient, bVar, "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()", LiveAuditApi.class);
            ((LiveAuditApi) addAndFetchResult).queryAuditLiveInfo(MapsKt.mutableMapOf(new Pair[]{new Pair("targetId", value.rtcRoomId), new Pair("targetType", 2)})).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new AuditRequestStartCallback(liveSummaryFragment)).b(new AuditRequestEndCallback(liveSummaryFragment)).subscribe(new AuditInfoResultObserver(liveSummaryFragment, value));
        }
    }
}
