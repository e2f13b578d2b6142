/*
 * Loads one page of live events from the user's followed speakers for the paging base class. Each
 * call builds a Retrofit client against the business base URL, which gets the trailing slash
 * Retrofit requires, and asks the follow API for the page. The response then goes through
 * ResponseTransform.
 */
package app.home.follow.speaker

import home.follow.api.FollowApi
import app.net.ResponseTransform
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import app.net.NetworkManager
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeakerLive
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import io.reactivex.Observable

class FollowedLiveListLoader: PagedListLoader<FollowedSpeakerLive>()  {

    override fun loadPage(pageNum: Int): Observable<List<FollowedSpeakerLive>> {
        // The page size of 20 matches the full-page test in PagedListLoader, where a page of
        // exactly 20 items means more may follow.
        val params = mapOf(
                Pair("pageSize", 20), Pair("pageNum", pageNum))
        val service = Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(FollowApi::class.java)
        return service.fetchSubscribedSpeakerLiveEvents(params).compose(ResponseTransform())
                 as Observable<List<FollowedSpeakerLive>>
    }
}
