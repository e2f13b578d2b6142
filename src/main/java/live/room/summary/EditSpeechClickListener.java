/*
 * Handles the edit-room-info click in the summary fragment by recording an action and then, if
 * room info is loaded, querying the audit service for that room. The request runs on an io thread
 * and its result returns on the main thread. A loading indicator is shown on subscribe and
 * dismissed in doFinally. The outcome goes to AuditStatusObserver, and no request is sent when the
 * room info is null.
 */
package live.room.summary;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.NetworkManager;
import android.view.View;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;


import app.live.audit.api.LiveAuditApi;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.session.SessionManager;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.log2.CollectionUtils2;
import app.cache.ActionReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;

public final class EditSpeechClickListener implements View.OnClickListener {
    public final LiveSummaryFragment fragment;

    public EditSpeechClickListener(LiveSummaryFragment liveSummaryFragment) {
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        // The action is saved on every click, even when room info is absent and no request
        // follows.
        ActionReporter.saveAction("922603190109", CollectionUtils2.mapOf(new Pair("Page", "路演未开始-主播-修改路演信息")));
        LiveRoomInfo value = liveSummaryFragment.getRoomViewModel().roomInfo.getValue();
        // A new Retrofit instance and service are built on each click. Retrofit requires a base
        // URL ending in a slash, hence the one appended to the business base URL. Converter
        // factories are consulted in the order added, so NullOnEmptyConverterFactory gets the
        // first chance at each body, then JSON, then scalars.
        if (value != null) {
            // Build the audit API service, then query the room's audit info
            // The query sends the room's rtcRoomId with targetType 2. The start and end callbacks
            // wrap the request. AuditStatusObserver gets the result along with the room info
            // read at click time.
            new Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveAuditApi.class).queryAuditLiveInfo(MapsKt.mutableMapOf(new Pair[]{new Pair("targetId", value.rtcRoomId), new Pair("targetType", 2)})).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new LoadingConsumer(liveSummaryFragment)).doFinally(new DismissLoadingAction(liveSummaryFragment)).subscribe(new AuditStatusObserver(liveSummaryFragment, value));
        }
    }
}
