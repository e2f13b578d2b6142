/*
 * Submits the link selected in the detected-links sheet as a media task. On click it gathers the
 * page URL, the selected link, a guessed media type and an optional title into a parameter map. It
 * then builds a Retrofit AMTGService and calls createMediaUrlTask on an IO thread, with results
 * delivered on the main thread. The activity goes to DisposeConsumer on subscribe and to
 * DisposeRunnable when the call ends, and LinkSubmitCallback receives the outcome.
 */
package amtg.link;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import amtg.api.AMTGService;

import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.NetworkManager;
import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;
import com.selmetix.midavex.live.amtg.link.AMTGSheetLinkDetected;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import kotlin.Pair;

import live.R;

import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;

public final class SubmitLinkClickListener implements View.OnClickListener {
    public final AMTGSheetLinkDetected sheet;

    @Override
    public final void onClick(View v) {
        String selected = sheet.getViewModel().selectedLink.getValue();
        // Nothing is sent until a link is selected; an empty selected string is still submitted,
        // without mediaUrl and with type video.
        if (selected == null) {
            return;
        }
        FragmentActivity act = sheet.getActivity();
        AMTGLinkActivity activity = act instanceof AMTGLinkActivity ? (AMTGLinkActivity) act : null;
        if (activity == null) {
            return;
        }
        WebView webContent = (WebView) activity.findViewById(R.id.web_content);
        String original = webContent == null ? null : webContent.getUrl();
        // originalUrl falls back to an empty string when the page has no WebView or no loaded URL.
        if (original == null) {
            original = "";
        }
        String title = sheet.getViewModel().linkText.getValue();
        LinkSubmitCallback callBack = new LinkSubmitCallback(activity, sheet);

        Map<String, String> params = MapsKt.mutableMapOf(new Pair<>("originalUrl", original));
        if (selected.length() != 0) {
            params.put("mediaUrl", selected);
            params.put("mediaType",
                    selected.indexOf(".m4a") > -1 || selected.indexOf(".mp3") > -1 ? "audio" : "video");
        } else {
            params.put("mediaType", "video");
        }
        if (title != null && title.length() != 0) {
            params.put("title", title);
        }

        // A new Retrofit instance is built on every click, using the shared OkHttp client and the
        // configured business base URL with a trailing slash.
        AMTGService service = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(AMTGService.class);
        service.createMediaUrlTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new DisposeConsumer(activity))
                .doFinally(new DisposeRunnable(activity))
                .subscribe(new MediaCreateSubscriber(callBack));
    }

    public SubmitLinkClickListener(AMTGSheetLinkDetected sheet) {
        this.sheet = sheet;
    }
}
