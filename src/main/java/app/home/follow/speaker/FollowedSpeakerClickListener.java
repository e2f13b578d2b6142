/*
 * Sends a subscribe request for the speaker stored in the clicked view's tag, after first
 * reporting an analytics action. The request is built through Retrofit on each click, runs on an
 * IO thread and is observed on the main thread, with a loading indicator tied to the hosting
 * context. The outcome goes to FollowResultSubscriber together with the speaker id.
 */
package app.home.follow.speaker;


import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.content.Context;
import android.view.View;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeaker;
import app.live.follow2.FollowResultSubscriber;
import app.live.follow2.LoadingDismissNullCheckAction;
import app.live.follow2.LoadingShowNullCheckConsumer;
import j.k.h.e.speaker.api.SpeakerApi;
import app.net.NetworkManager;
import app.paging.LoadingView;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.cache.ActionReporter;

import java.util.Map;

import kotlin.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;

public final class FollowedSpeakerClickListener implements View.OnClickListener {

  public static final FollowedSpeakerClickListener INSTANCE = new FollowedSpeakerClickListener();

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag();
    FollowedSpeaker speaker;
    if (tag instanceof FollowedSpeaker) {
      speaker = (FollowedSpeaker) tag;
    } else {
      speaker = null;
    }
    if (speaker != null) {
      ActionReporter.reportAction("922603190430", MapsKt.mapOf(new Pair<>("page_source", "3C-Home-Follow-HotExpert")));
      Context context = view.getContext();
      LoadingView loadingView;
      // Only a context that implements LoadingView can show progress, and otherwise null is handed
      // to the loading show and dismiss hooks.
      if (context instanceof LoadingView) {
        loadingView = (LoadingView) context;
      } else {
        loadingView = null;
      }
      int speakerId = speaker.speakerId;
      Pair[] pairs = new Pair[2];
      Integer speakerIdValue = speakerId;
      pairs[0] = new Pair<>("speakerId", speakerIdValue);
      Boolean subscribe = Boolean.TRUE;
      pairs[1] = new Pair<>("subscribeAction", subscribe);
      // The request body holds speakerId as an Integer and subscribeAction as Boolean true, for
      // example {speakerId=42, subscribeAction=true}. The base URL gets a trailing slash because
      // Retrofit requires base URLs to end in one, and Retrofit tries converter factories in the
      // order they are added.
      Map params = MapsKt.mapOf(pairs);
      // Builds the Retrofit service for the speaker API and sends the follow request.
      (new Retrofit.Builder()
              .client(HttpClientFactory.okHttpClient())
              .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
              .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
              .addConverterFactory(new NullOnEmptyConverterFactory())
              .addConverterFactory(JsonConverterFactory.getInstance())
              .addConverterFactory(ScalarsConverterFactory.create())
              .build()
              .create(SpeakerApi.class)).subscribeSpeakerAction(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(new LoadingShowNullCheckConsumer(loadingView)).doFinally(new LoadingDismissNullCheckAction(loadingView))
          .subscribe(new FollowResultSubscriber(null, speakerId, true));
    }
  }
}
