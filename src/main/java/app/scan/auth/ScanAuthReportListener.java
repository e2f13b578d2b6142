package app.scan.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selmetix.lib.active.scan.ScanAuthActivity;

import java.util.HashMap;
import java.util.Objects;

import l.a.l_2;

import n.r.b.o_2;

import okhttp3.OkHttpClient;

import s.c0.a.f_2;
import web.converter.primitive.k_2;
import s.x;

import app.net.interceptor.HttpClientFactory;
import app.net.converter.ResponseConverterFactory;
import app.util.RxRetrofitUtils;
import app.log.LogFacade;
import app.network.NetworkManager;
import app.network.config.NetworkConfig;
import app.common.CommonUtils;
public final class ScanAuthReportListener implements View.OnClickListener {
    public final ScanAuthActivity activity;

    public ScanAuthReportListener(ScanAuthActivity scanAuthActivity) {
        this.activity = scanAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        ScanAuthActivity activity = this.activity;
        int requestCode = ScanAuthActivity.requestCode;
        o_2.e(activity, "");
        Intent intent = activity.getIntent();
        if (intent != null && intent.getExtras() != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    o_2.d(key, "key");
                    String string = extras.getString(key, "");
                    o_2.d(string, "it.getString(key, \"\")");
                    hashMap.put(key, string);
                }
            }
            LogFacade.errorWithTag("Rowan/ScanAuthActivity", o_2.l("reportAuth ", hashMap));
            // Retrofit client on the business base URL, with call adapter and converters added step by step
            x.b builder = new x.b();
            OkHttpClient client = HttpClientFactory.okHttpClient();
            Objects.requireNonNull(client, "client == null");
            builder.b = client;
            f_2 callAdapterFactory = RxRetrofitUtils.applyBaseUrl((NetworkConfig) NetworkManager.instance.config, "/", builder, null, false);
            ResponseConverterFactory responseConverterFactory = RxRetrofitUtils.addCallAdapterFactory(builder.e, callAdapterFactory);
            k_2 jsonConverterFactory = RxRetrofitUtils.addConverterFactory(builder.d, responseConverterFactory, builder);
            l_2 observable = RxRetrofitUtils.ioToMain(((AuthApi) RxRetrofitUtils.createService(builder.d, jsonConverterFactory, builder,
                    "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                    AuthApi.class)).reportAuth(hashMap)).d(new ScanAuthAcceptAction(activity)).b(new ScanAuthCompleteAction(activity));
            ScanAuthSubscriber subscriber = new ScanAuthSubscriber(activity);
            observable.subscribe(subscriber);
            CommonUtils.collect(subscriber, activity);
        }
    }
}
