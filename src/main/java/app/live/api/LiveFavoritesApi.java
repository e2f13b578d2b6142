package app.live.api;

import com.selmetix.lib.active.live.api.LiveDataBean;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

import rtc.api.netservice.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 收藏api
 */
public interface LiveFavoritesApi {

    /**
     * 我的收藏列表
     */
    @POST("live/queryMyFavorites")
    public Observable<ResponseBody<ArrayList<LiveDataBean>>> queryMyFavorites(@Body Map<String,Object> jsonBody);

}
