/*
 * Sends the new value of the recommendation switch on the privacy settings screen to the server.
 * It first checks the value cached in SettingManager, so a toggle that matches the stored state
 * sends nothing. The request runs on the IO scheduler. It shows the activity's loading indicator
 * on subscribe through W3cPrivacyLoadingConsumer and hides it in doFinally through
 * W3cPrivacyFinishAction. The response, with the key and value, goes to PrivacySettingObserver.
 */
package app.mine;


import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import app.net.converter.JsonConverterFactory;

import android.widget.CompoundButton;

import app.log2.CollectionUtils2;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.net.NetworkManager;
import app.network.api.UserPermissionApi;

import com.selmetix.lib.active.mine.W3CPrivacySettingActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;


import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class AcceptRecommendCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final W3CPrivacySettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingManager settingManager = SettingManager.SettingManagerHolder.instance;
        // Equal values are skipped. Re-applying the cached state to the switch, for example true
        // while the cache holds true, starts no request.
        if (settingManager.getAcceptRecommend() != isChecked) {
            // Builds the business API client step by step, then posts the new switch value
            UserPermissionApi api = new Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(UserPermissionApi.class);
            // The body is a one-entry map from isAcceptRecommend to the boxed Boolean. Callbacks
            // are observed on the main thread, and doFinally hides the loading indicator on
            // success, error or dispose alike.
            api.updatePermission(CollectionUtils2.mapOf(new Pair("isAcceptRecommend", Boolean.valueOf(isChecked))))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new W3cPrivacyLoadingConsumer(activity))
                    .doFinally(new W3cPrivacyFinishAction(activity)).subscribe(new PrivacySettingObserver("isAcceptRecommend", isChecked, activity));
        }
    }

    public AcceptRecommendCheckListener(W3CPrivacySettingActivity w3CPrivacySettingActivity) {
        this.activity = w3CPrivacySettingActivity;
    }
}
