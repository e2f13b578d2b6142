/*
 * Loads one page of live events from followed anchors, twenty per page. It uses the same Retrofit
 * setup as FollowAnchorApi but calls fetchSubscribedAnchorLiveEvents, and it does not override
 * transform.
 */
package app.home.follow.speaker

import app.net.NetworkManager
import home.follow.api.FollowApi
import app.net.ResponseTransform
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchorLive
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import io.reactivex.Observable

class FollowLiveApi : PagedListLoader<FollowedAnchorLive>() {
    override fun loadPage(page: Int): Observable<List<FollowedAnchorLive>> {
        val query = mapOf(
            "pageSize" to 20,
            "pageNum" to page
        )
        // A new Retrofit instance and FollowApi proxy are built on every call, so the current
        // businessBaseUrl is read again for each page. The slash is appended because Retrofit
        // rejects a base URL without a trailing "/".
        return Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(FollowApi::class.java)
            .fetchSubscribedAnchorLiveEvents(query)
            .compose(ResponseTransform())
    }
}
