/*
 * Click handler that sends the applyWindAuth request for the activity and subscribes an
 * AuthResultSubscriber to the result. The Retrofit client is built on each click with the same
 * setup as ApplyAuthMapper. The response goes through ResponseTransform, the loading state is
 * shown on subscribe, and ActivityFinishAction runs at the end.
 */
package app.anchor.certificate;

import android.view.View;

import app.cert.auth.api.AuthApplyApi;
import app.net.NetworkManager;
import app.net.client.OkHttpClientProvider;
import app.net.ResponseTransform;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.common.CommonUtils;
import com.selmetix.lib.active.certificate.UserCertificationActivity;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class QuickAuthClickListener implements View.OnClickListener {
  public final UserCertificationActivity activity;

  public QuickAuthClickListener(UserCertificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    UserCertificationActivity this_ = this.activity;
    AuthApplyApi api = new Retrofit.Builder()
        .client(OkHttpClientProvider.okHttpClient())
        .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(new NullOnEmptyConverterFactory())
        .addConverterFactory(JsonConverterFactory.getInstance())
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(AuthApplyApi.class);
    // doOnSubscribe fires when subscribe is called below. doFinally runs after completion, error
    // or disposal, so ActivityFinishAction runs on every outcome, including a failed request.
    Observable observable = api.applyWindAuth()
        .compose(new ResponseTransform())
        .doOnSubscribe(new ShowLoadingConsumer2(this_))
        .doFinally(new ActivityFinishAction(this_));
    AuthResultSubscriber subscriber = new AuthResultSubscriber(this_);
    observable.subscribe(subscriber);
    // ties the subscription to the activity's lifecycle
    CommonUtils.addDisposable(subscriber, this_);
  }
}
