package com.selmetix.midavex.live.domain;

import app.base.thread.ErrorSubscriber;
import app.net.http.client.provider.OkHttpClientProvider;
import app.net.http.converter.NullOnEmptyConverterFactory;

import com.selmetix.lib.common.arc.BasePresenter;
import com.selmetix.midavex.live.domain.api.data.LiveCasterInfoBean;

import core.app.base.network.config.NetworkSettings;
import app.log.LogFacade;
import j.k.h.e.caster.CasterView;
import j.k.h.e.caster.api.CasterApi;
import core.app.main.network.NetworkManager;
import app.common.CommonUtils;
import core.support.shared.outline.OutlineHelper;

import java.util.Objects;

import l.a.l_2;

import okhttp3.OkHttpClient;

import s.c0.a.f_2;
import web.converter.primitive.k_2;
import s.x;

/**
 * 主播信息获取
 */
public class CasterPresenter extends BasePresenter<Object, CasterView> {
    /**
     * Defaults to 0; set it before calling loadCasterInfo, since its value is sent as the request
     * id.
     */
    public int casterId;
    public String logTag = "Loong/CasterPresenter";


    public CasterPresenter(CasterView view) {
        super(view);
    }


    /**
     * Fetches caster info for casterId. isFollow is not used in the request and is only passed
     * through to view.updateCaster with the result.
     */
    public final void loadCasterInfo(boolean isFollow) {
        x.b builder = OutlineHelper.newBuilder(CasterApi.class, "clazz");
        OkHttpClient client = OkHttpClientProvider.okHttpClient();
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        f_2 callAdapterFactory = OutlineHelper.applyBaseUrl(
                (NetworkSettings.Config) ((NetworkManager.Companion) null).instance.config, "/", builder, null, false);
        NullOnEmptyConverterFactory nullOnEmptyFactory = OutlineHelper.addCallAdapterFactory(builder.e, callAdapterFactory);
        k_2 scalarsFactory = OutlineHelper.addConverterFactories(builder.d, nullOnEmptyFactory, builder);
        CasterApi api = (CasterApi) OutlineHelper.createService(builder.d, scalarsFactory, builder,
                "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                CasterApi.class);
        l_2 observable = OutlineHelper.applySchedulers(api.queryCasterInfo(casterId));
        ErrorSubscriber subscriber = new ErrorSubscriber() {
            @Override
            public void onNext(Object o) {
                LiveCasterInfoBean liveCasterInfoBean = (LiveCasterInfoBean) o;
                // Logs the whole bean through toString on every successful response.
                LogFacade.debugWithTag(logTag, "loadCasterInfo bean:" + liveCasterInfoBean.toString());
                view.updateCaster(liveCasterInfoBean, isFollow);
            }
        };
        observable.subscribe(subscriber);
        // ties the subscription to this presenter's lifecycle
        CommonUtils.bindToPresenter(subscriber, this);
    }
}
