/*
 * RxJava mapping function that, for each upstream item, builds an AuthApplyApi client and returns
 * the applyUserAuth request for the captured UserAuthenApplyCreator, passed through
 * ResponseTransform. Because it returns an Observable, it fits flatMap-style chains.
 */
package app.anchor.certificate;

import app.cert.auth.api.AuthApplyApi;
import app.net.NetworkManager;
import app.net.client.OkHttpClientProvider;
import app.net.ResponseTransform;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.Map;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApplyAuthMapper implements Function<Object, Observable<Map<String, Object>>> {
  public final UserAuthenApplyCreator auth;

  public ApplyAuthMapper(UserAuthenApplyCreator auth) {
    this.auth = auth;
  }

  @Override
  public final Observable<Map<String, Object>> apply(Object it) {
    // The auth object is held by reference, so fields set on it before apply runs, as
    // NamecardUrlConsumer does with namecardUrl, are in place when the request is made.
    UserAuthenApplyCreator auth = this.auth;
    // A new Retrofit instance is built on each call. The "/" is appended because Retrofit requires
    // base URLs to end with a slash, and converter factories are tried in the order added, so
    // NullOnEmptyConverterFactory is consulted first.
    AuthApplyApi api = new Retrofit.Builder()
        .client(OkHttpClientProvider.okHttpClient())
        .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(new NullOnEmptyConverterFactory())
        .addConverterFactory(JsonConverterFactory.getInstance())
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(AuthApplyApi.class);
    return api.applyUserAuth(auth).compose(new ResponseTransform());
  }
}
