package app.mine;

import android.widget.CompoundButton;

import app.log2.CollectionUtils2;
import app.net.config.NetworkConfig;
import app.net.converter.ResponseConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.network.NetworkManager;
import app.network.api.UserPermissionApi;
import app.outline.OutlineSupport;

import com.selmetix.lib.active.mine.W3CPrivacySettingActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Recommendation switch on the privacy screen. It builds a UserPermissionApi client and posts the
 * change only when the state differs from SettingManager.
 */
public final class AcceptRecommendCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final W3CPrivacySettingActivity activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        W3CPrivacySettingActivity activity = this.activity;
        int i = W3CPrivacySettingActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingManager settingManager = SettingManager.SettingManagerHolder.instance;
        // The comparison uses the stored value, which this listener does not update itself. An
        // unchanged value sends no request.
        if (settingManager.getAcceptRecommend() != isChecked) {
            // Builds the business API client step by step, then posts the new switch value
            Retrofit.Builder builder = OutlineSupport.newRetrofitBuilder(UserPermissionApi.class, "clazz");
            OkHttpClient client = HttpClientFactory.okHttpClient();
            // Fails fast with "client == null" before a missing shared HTTP client becomes the
            // call factory.
            Objects.requireNonNull(client, "client == null");
            builder.callFactory = client;
            RxJava2CallAdapterFactory callAdapterFactory = OutlineSupport.applyBaseUrl((NetworkConfig) NetworkManager.InstanceHolder.instance.config, "/", builder, null, false);
            ResponseConverterFactory converterFactory = OutlineSupport.addCallAdapterFactory(builder.callAdapterFactories, callAdapterFactory);
            s.d0.a.k_2 nextConverterFactory = OutlineSupport.addConverterFactory(builder.converterFactories, converterFactory, builder);
            UserPermissionApi api = (UserPermissionApi) OutlineSupport.buildAndCreate(builder.converterFactories, nextConverterFactory, builder,
                    "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                    UserPermissionApi.class);
            // The body is a one-entry map, e.g. {isAcceptRecommend=false} when switched off.
            // Loading is shown via W3cPrivacyLoadingConsumer and hidden via
            // W3cPrivacyFinishAction, and PrivacySettingObserver gets the same key and value.
            api.updatePermission(CollectionUtils2.mapOf(new Pair("isAcceptRecommend", Boolean.valueOf(isChecked))))
                    .m(Schedulers.c).i(AndroidSchedulers.mainThread()).d(new W3cPrivacyLoadingConsumer(activity))
                    .b(new W3cPrivacyFinishAction(activity)).subscribe(new PrivacySettingObserver("isAcceptRecommend", isChecked, activity));
        }
    }

    public AcceptRecommendCheckListener(W3CPrivacySettingActivity w3CPrivacySettingActivity) {
        this.activity = w3CPrivacySettingActivity;
    }
}
