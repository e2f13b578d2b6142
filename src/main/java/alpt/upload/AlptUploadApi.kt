/*
 * Declares the upload service calls: creating a document, checking upload status, reading the
 * configured user info, asking for a slice size and sending file info.
 */
package alpt.upload

import com.alibaba.fastjson.JSONObject
import com.selmetix.midavex.live.alpt.api.data.ALPTCloudResponse
import com.selmetix.midavex.live.alpt.api.data.ALPTCloudUserInfo
import com.selmetix.midavex.live.alpt.api.data.ALPTFileCreate
import com.selmetix.midavex.live.alpt.api.data.ALPTUploadFileInfoResult
import com.selmetix.midavex.live.alpt.api.data.ALPTUploadStatus
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoints, all POST, with paths relative to the service base URL; each payload comes
 * wrapped in ALPTCloudResponse inside Observable.
 */
interface AlptUploadApi {

    @POST("WindJCloudFileWeb/node/createDocument")
    fun createDocument(@Body body: JSONObject): Observable<ALPTCloudResponse<ALPTFileCreate>>

    @POST("WindJCloudFileWeb/node/uploadStatus")
    fun uploadStatus(@Body body: Map<String, String>): Observable<ALPTCloudResponse<ALPTUploadStatus>>

    @POST("WindJCloudFileWeb/user/GetConfigUserInfo")
    fun getConfigUserInfo(): Observable<ALPTCloudResponse<ALPTCloudUserInfo>>

    @POST("WindJCloudFileWeb/upload/getSliceSize")
    fun getSliceSize(@Body body: Map<String, String>): Observable<ALPTCloudResponse<Int>>

    @POST("WindJCloudFileWeb/upload/uploadFileInfo")
    fun uploadFileInfo(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ALPTCloudResponse<ALPTUploadFileInfoResult>>
}
