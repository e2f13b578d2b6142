/*
 * Fetches the media URL detail for one amtgId and copies it into the shared BoxMediaViewModel.
 * Each refresh builds its own Retrofit client against the business base URL. It runs the request
 * on the io scheduler and handles the reply on the main thread, so the LiveData writes happen
 * there. Only a response with code 0 and non-null data changes anything; other codes and null data
 * are dropped, and failures go to ErrorSubscriber's handling.
 */
package app.renrirel.download

import android.text.TextUtils
import app.base.thread.ErrorSubscriber
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import amtg.api.AMTGService
import app.live.box.BoxMediaViewModel
import app.net.NetworkManager
import com.selmetix.midavex.live.amtg.api.data.AMTGMediaUrlDetail
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AmtgMediaUrlLoader(val mediaViewModel: BoxMediaViewModel, val amtgId: Int) : AMTGAiMeetingRepo(mediaViewModel, amtgId) {
    override fun refresh() {
        val params = mapOf("amtgId" to amtgId)
        // A new Retrofit instance and service proxy are built on every call.
        Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(AMTGService::class.java)
                .queryMediaUrlDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorSubscriber<ResponseBody<AMTGMediaUrlDetail>>() {
                    override fun onNext(response: ResponseBody<AMTGMediaUrlDetail>) {
                        // Any code other than 0 is ignored without feedback to the user.
                        if (response.code == 0) {

                            response.data?.let { data ->
                                data.generationStatus?.let { status ->
                                    mediaViewModel.generationStatus.value = status
                                }

                                val amtgInfo = AMTGMediaUrlDetail.toAMTGInfo(data)
                                mediaViewModel.setMediaInfo(amtgInfo)
                                // A missing or empty url leaves the url already held by the view
                                // model unchanged.
                                if (!TextUtils.isEmpty(amtgInfo.url)) {
                                    mediaViewModel.setUrl(amtgInfo.url)
                                }

                                resolvePlayUrl(amtgInfo)

                                // a status of 2 marks the part as generated
                                data.generationStatus?.let { status ->
                                    mediaViewModel.setLoading(status.summaryStatus == 2 || status.qaStatus == 2)
                                    // Example: summaryStatus 2 and qaStatus 1 give
                                    // setLoading(true), dataStatus 1 gives setProcessing(false),
                                    // and captionStatus 2 sets ready to true.
                                    mediaViewModel.setProcessing(status.dataStatus == 2)
                                    mediaViewModel.ready.value = status.captionStatus == 2
                                }
                            }
                        }
                    }
                })
    }
}
