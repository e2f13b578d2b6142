/*
 * Declares the Retrofit endpoints the column screens call, each returning an RxJava Observable so
 * that the caller chooses schedulers and subscribes. The paged queries take pageNum and pageSize
 * as query parameters, while the choice list and the subscribe call send a map as the request
 * body.
 */
package live.column.network;

import com.selmetix.midavex.live.column.api.data.ColumnDetailBean;
import com.selmetix.midavex.live.column.api.data.ColumnListBean;
import com.selmetix.midavex.live.column.api.data.ColumnLiveListData;

import java.util.Map;

import io.reactivex.Observable;

import rtc.api.netservice.ResponseBody;
import rtc.api.netservice.SimpleResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations. The paths are relative, so the base
 * URL must end with a slash; SubscribeButtonClickListener appends one for this reason.
 */
public interface ColumnService {

    /** 推荐专栏 */
    @POST("pclColumn/queryChoiceColumnList")
    Observable<ResponseBody<ColumnListBean>> queryChoiceColumns(@Body Map<String, Integer> body);

    /** 我的订阅专栏 */
    @GET("pclColumn/queryMyColumnList")
    Observable<ResponseBody<ColumnListBean>> queryMyColumns(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /** 专栏直播列表 */
    @GET("pclColumn/queryColumnLiveListV2")
    Observable<ResponseBody<ColumnLiveListData>> queryColumnLives(
            @Query("pclColumnId") int pclColumnId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("orderBy") int orderBy
    );

    /** 专栏详情 */
    @GET("pclColumn/queryColumnDetail")
    Observable<ResponseBody<ColumnDetailBean>> queryColumnDetail(@Query("pclColumnId") int pclColumnId);

    /** 专栏订阅 */
    @POST("pclColumn/subscribePclColumn")
    Observable<SimpleResponse> subscribeColumn(@Body Map<String, Object> body);
}
