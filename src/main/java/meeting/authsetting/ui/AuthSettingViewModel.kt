/*
 * Holds the current AuthSetting in LiveData and sends permission changes to the server.
 * postAuthSetting uses postValue, so subscribers on any thread can update it. updateAuthSetting
 * sends both flags together with relationId and relationType in one map. The request runs on the
 * IO scheduler, and the result goes to the caller's subscriber on the main thread. Set relationId
 * and relationType before calling update, or their defaults are sent.
 */
package meeting.authsetting.ui

import androidx.lifecycle.MutableLiveData
import app.base.thread.ErrorSubscriber
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import app.paging.LoadingViewModel
import app.net.NetworkManager
import com.selmetix.midavex.meeting.setting.api.data.AuthSetting
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import meeting.authsetting.api.AuthSettingApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.SimpleResponse

class AuthSettingViewModel : LoadingViewModel() {

    @JvmField
    val authSettingLiveData: MutableLiveData<AuthSetting> = MutableLiveData()

    /**
     * The -1 default is sent as is if no caller sets it first.
     */
    var relationId = -1

    var relationType = 0

    fun postAuthSetting(s: AuthSetting) {
        authSettingLiveData.postValue(s)
    }

    /**
     * Both flags are always sent, so a caller changing one must pass the other's current value to
     * keep it.
     */
    fun updateAuthSetting(allowViewChat: Boolean, allowDownloadRecord: Boolean, observer: ErrorSubscriber<SimpleResponse?>) {
        val auth = mapOf(
            "allowViewChat" to allowViewChat,
            "allowDownloadRecord" to allowDownloadRecord,
            "relationId" to relationId,
            "relationType" to relationType
        )
        // A new Retrofit instance and service proxy are built on every call, against the base URL
        // with "/" appended.
        val service = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AuthSettingApi::class.java)
        service.updateAuthSetting(auth)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

}
