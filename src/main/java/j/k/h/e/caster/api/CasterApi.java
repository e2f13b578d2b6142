/*
 * Declares the caster HTTP calls: posting a new caster, and reading a live room's data keyed by
 * its liveId query parameter.
 */
package j.k.h.e.caster.api;

import com.selmetix.midavex.live.domain.api.data.AddLiveCasterBean;
import com.selmetix.midavex.live.domain.api.data.LiveCasterInfoBean;
import com.selmetix.midavex.live.room.api.data.VideosLayoutParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rtc.api.netservice.ResponseBody;
import rtc.api.netservice.SimpleResponse;

/**
 * Retrofit endpoints for caster data; each call returns an unstarted Observable.
 */
public interface CasterApi {
    @POST("liveCaster/addLiveCaster")
    Observable<SimpleResponse> addCaster(@Body AddLiveCasterBean addLiveCasterBean);

    @GET("liveCaster/queryLiveCasterInfo?")
    Observable<ResponseBody<LiveCasterInfoBean>> queryCasterInfo(@Query("liveId") int liveId);

    /**
     * Hits the same path as queryCasterInfo but has the response body parsed as a layout instead
     * of caster info.
     */
    @GET("liveCaster/queryLiveCasterInfo?")
    Observable<ResponseBody<VideosLayoutParams.Layout>> queryLayout(@Query("liveId") int liveId);
}
