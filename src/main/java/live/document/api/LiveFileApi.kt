/*
 * Declares the Retrofit endpoints for a live session's documents. Each call POSTs a body and
 * returns an RxJava Observable that emits the decoded response. Three of the calls take a map of
 * string keys to integer values, and sendFileMessage takes a FileMessageBean.
 */
package live.document.api

import com.selmetix.midavex.live.room.api.data.FileMessageBean
import com.selmetix.midavex.live.room.api.data.LiveConvertedLive
import com.selmetix.midavex.live.room.api.data.UserShortHandFile
import com.selmetix.midavex.network.Ignored
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.SimpleResponse

interface LiveFileApi {

    /**
     * 获取需要转化的文件列表
     */
    @POST("liveFile/getConvertedOfLive")
    fun getConvertedOfLive(@Body data: Map<String?, Int?>?): Observable<ResponseBody<LiveConvertedLive?>>

    @POST("liveFile/getShortHandFiles")
    fun getShortHandFiles(@Body data: Map<String?, Int?>?): Observable<ResponseBody<UserShortHandFile?>>

    @POST("liveFile/fileMessage")
    fun sendFileMessage(@Body request : FileMessageBean?): Observable<SimpleResponse?>

    @POST("liveFile/delete")
    fun deleteFile(@Body data: Map<String?, Int?>?): Observable<ResponseBody<Ignored?>>

}
