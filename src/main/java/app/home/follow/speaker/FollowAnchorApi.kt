/*
 * Loads one page of followed anchors, twenty per page, from the business server through Retrofit
 * as an RxJava 2 Observable. transform then marks every returned anchor as subscribed.
 */
package app.home.follow.speaker

import app.net.NetworkManager
import home.follow.api.FollowApi
import app.net.ResponseTransform
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import io.reactivex.Observable

class FollowAnchorApi : PagedListLoader<FollowedAnchor>() {
    override fun loadPage(page: Int): Observable<List<FollowedAnchor>> {
        val query = mapOf(
            "pageNum" to page,
            "pageSize" to 20
        )
        // Retrofit requires a base URL that ends in "/", hence the appended slash. Converter
        // factories are tried in the order they are added, so NullOnEmptyConverterFactory sees
        // each body first.
        return Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(FollowApi::class.java)
            .fetchSubscribedAnchors(query)
            .compose(ResponseTransform())
    }

    // every anchor in this list is one the user already follows
    override fun transform(input: List<FollowedAnchor>,page: Int): List<FollowedAnchor> {
        // Mutates the given items and returns the same list instance. With isSubscribe true,
        // FollowAnchorAdapter hides the follow button for these anchors.
        return input.apply {
            forEach { it.isSubscribe = true }
        }
    }
}
