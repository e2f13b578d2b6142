/*
 * On a tap, reads the edited text from the correction sheet and sends it as feedback, along with
 * the caption id and the start and end times of the sheet's correction. The request runs on the io
 * scheduler, and its response reaches CorrectionSubmitObserver on the main thread. The observer is
 * also passed with the sheet to RxCollectKt.collect. Whether or not a request was made, the click
 * is then reported through ActionReporter.
 */
package j.k.h.e.subtitle;

import android.text.Editable;
import android.view.View;

import com.selmetix.lib.pui.widget.RtcEditText;
import com.selmetix.midavex.live.subtitle.api.data.CorrectionBean;

import app.log2.CollectionUtils2;
import app.net.NetworkManager;
import app.client.live.ui.R;
import j.k.h.e.subtitle.api.SubtitleApi;
import app.net.NetworkConfig;
import app.common.RxCollectKt;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.cache.ActionReporter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rtc.api.netservice.SimpleResponse;

/**
 * Submits the edited subtitle text as a correction feedback, then reports the click.
 */
public final class CorrectionClickListener implements View.OnClickListener {
    public final CorrectionSheet owner;

    @Override
    public final void onClick(View view) {
        CorrectionSheet sheet = this.owner;
        CorrectionBean correction = sheet.getCorrection();
        // When no correction is loaded, no request is sent, but the click is still reported below.
        if (correction != null) {
            View root = sheet.getView();
            Editable text = ((RtcEditText) (root == null ? null
                    : root.findViewById(R.id.subtitle_correction_edit))).getText();
            // A null text sends nothing; empty text is still sent, as an empty content string.
            if (text != null) {
                int captionId = correction.getCaptionId();
                String content = text.toString();
                long startTime = correction.getStartTime();
                long endTime = correction.getEndTime();
                // A new Retrofit client is built on every tap. The trailing slash added to the
                // business base URL lets relative paths in SubtitleApi resolve beneath it.
                // Retrofit tries converters in the order they were added, so the null-on-empty
                // converter comes before JSON and scalars.
                SubtitleApi api = new Retrofit.Builder()
                        .client(HttpClientFactory.okHttpClient())
                        .baseUrl(((NetworkConfig) NetworkManager.getInstance().config).businessBaseUrl + "/")
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(new NullOnEmptyConverterFactory())
                        .addConverterFactory(JsonConverterFactory.getInstance())
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .build()
                        .create(SubtitleApi.class);
                // The request body map has exactly four keys: the caption id, the edited content
                // and the correction's time range.
                Pair[] pairs = new Pair[4];
                pairs[0] = new Pair<>("captionId", captionId);
                pairs[1] = new Pair<>("content", content);
                pairs[2] = new Pair<>("startTime", startTime);
                pairs[3] = new Pair<>("endTime", endTime);
                // The network call runs on the io scheduler, and results are delivered on the main
                // thread, where the observer may touch the sheet's views.
                Observable<SimpleResponse> request = api.addFeedback(MapsKt.mapOf(pairs))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                CorrectionSubmitObserver observer = new CorrectionSubmitObserver(sheet);
                request.subscribe(observer);
                RxCollectKt.collect(observer, sheet);
            }
        }
        // Runs after both branches, so every tap is reported, even one with no correction or a
        // null text.
        ActionReporter.saveAction("922603190527", CollectionUtils2.mapOf(new Pair<>("Page", "AI\u6587\u7a3f")));
    }

    public CorrectionClickListener(CorrectionSheet owner) {
        this.owner = owner;
    }
}
