/*
 * Fetches the detail of one special list and hands the result to a BillboardDetailSubscriber built
 * around the activity. run reads specialListId from the activity and builds a Retrofit client for
 * the business base URL. It sends querySpecialListDetail on the io scheduler and delivers the
 * result on the main thread.
 */
package com.selmetix.lib.active.billboard

import j.k.e.a.billboard.api.BillboardDetailApi
import app.billboard.share.BillboardDetailSubscriber
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import app.net.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal class BillboardDetailLoader(private val activity: W3CBillboardActivity) : Runnable {

    override fun run() {
        val specialListId = activity.specialListId
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(BillboardDetailApi::class.java)
            .querySpecialListDetail(
                mapOf(
                    "specialListId" to specialListId
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BillboardDetailSubscriber(activity))
    }
}
