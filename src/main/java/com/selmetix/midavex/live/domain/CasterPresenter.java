/*
 * Fetches anchor information for casterId and passes it to the CasterView together with the
 * caller's isFollow flag. Each loadCasterInfo call builds a Retrofit client, wraps queryCasterInfo
 * with OutlineHelper.applySchedulers and subscribes an ErrorSubscriber. That subscriber's onNext
 * casts the result to LiveCasterInfoBean, logs it under logTag and calls view.updateCaster.
 * casterId is read when the request is built, so it must be set before the call.
 */
package com.selmetix.midavex.live.domain;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import app.base.thread.ErrorSubscriber;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import com.selmetix.lib.common.arc.BasePresenter;
import com.selmetix.midavex.live.domain.api.data.LiveCasterInfoBean;
import app.log.LogFacade;
import j.k.h.e.caster.CasterView;
import j.k.h.e.caster.api.CasterApi;
import app.net.NetworkManager;
import app.common.CommonUtils;
import core.support.shared.outline.OutlineHelper;


import io.reactivex.Observable;



/**
 * 主播信息获取
 */
public class CasterPresenter extends BasePresenter<Object, CasterView> {
    public int casterId;
    public String logTag = "Loong/CasterPresenter";


    public CasterPresenter(CasterView view) {
        super(view);
    }


    /**
     * isFollow is not used for the request itself; it is captured by the subscriber and passed
     * unchanged to updateCaster.
     */
    public final void loadCasterInfo(boolean isFollow) {
        // Converter factories are tried in the order added: the null-on-empty converter first,
        // then JSON, then scalars.
        CasterApi api = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(CasterApi.class);
        Observable observable = OutlineHelper.applySchedulers(api.queryCasterInfo(casterId));
        ErrorSubscriber subscriber = new ErrorSubscriber() {
            @Override
            public void onNext(Object o) {
                LiveCasterInfoBean liveCasterInfoBean = (LiveCasterInfoBean) o;
                // Logs the bean's toString under logTag before the view is updated.
                LogFacade.debugWithTag(logTag, "loadCasterInfo bean:" + liveCasterInfoBean.toString());
                view.updateCaster(liveCasterInfoBean, isFollow);
            }
        };
        // The subscription is started first and only afterwards registered through addDisposable
        // together with this presenter.
        observable.subscribe(subscriber);
        // ties the subscription to this presenter's lifecycle
        CommonUtils.addDisposable(subscriber, this);
    }
}
