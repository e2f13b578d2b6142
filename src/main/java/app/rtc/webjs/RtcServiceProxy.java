/*
 * One shared ApiService that forwards each call to one of four delegate services, which are
 * assigned from outside through the public fields. Each forwarding method reads its delegate once
 * and skips the call when it is null, so the reporter is never invoked and the caller hears
 * nothing. batchQuery, getToken and checkVersion use no delegate; they go to the peer navigator,
 * RoomUtils and a Retrofit version request instead.
 */
package app.rtc.webjs;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.selmetix.midavex.network.Ignored;

import midavex.api.ApiService;
import midavex.api.RoomUtils;
import app.callback.Reporter;
import app.dispatch.NavigatorProvider;
import app.share.WechatEventBus;
import app.log2.CollectionUtils2;
import app.net.NetworkManager;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.update.dialog.VersionCheckObserver;
import app.version.VersionApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RtcServiceProxy extends ApiService {
    /**
     * Serves bindActivity, joinRoom and sendTextMessage.
     */
    public ApiService chatDelegate;
    /**
     * Serves fetchAccountInfo, fetchConfig, fetchDetail, fetchRoomInfo, updateNickname,
     * queryUserInfo, setIgnoredUser and setLogTag.
     */
    public ApiService defaultDelegate;
    /**
     * Serves deleteMessage, downloadFile, fetchCallStatus, leaveRoom and sendAudioMessage.
     */
    public ApiService pageDelegate;
    /**
     * Serves checkStatus, fetchRoomMembers, initSdk, logout, queryFriends, queryHistory,
     * reportError, sendCustomMessage and uploadFile.
     */
    public ApiService rtcDelegate;

    /**
     * Holder idiom: the JVM creates the instance when SingletonHolder is first used, and class
     * initialisation makes that creation happen once across threads.
     */
    public static class SingletonHolder {
        public static RtcServiceProxy instance = new RtcServiceProxy();
    }

    /**
     * Private, so other classes obtain the proxy through SingletonHolder.instance.
     */
    private RtcServiceProxy() {
    }

    public void bindActivity(Activity activity) {
        // The field is copied to a local so that the null check and the call see the same
        // delegate, even if another thread reassigns the field in between; every forwarding method
        // below follows this pattern.
        ApiService apiService = this.chatDelegate;
        if (apiService != null) {
            apiService.bindActivity(activity);
        }
    }

    public void batchQuery(JSONObject jSONObject, Reporter<JSONArray> reporter) {
        // Needs no delegate: the query opens the peer navigator's document list on whatever
        // activity is currently on top, and the reporter is handed over to receive the result.
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openDocumentListForResult(ActivityUtils.getTopActivity(), jSONObject, reporter);
    }

    /** The user-info page's success: the live delegate finishes the page with RESULT_OK. */
    public void onCollectUserInfoSuccess(Activity activity) {
        // Goes through bindActivity, so it reaches only chatDelegate and does nothing while that
        // is null.
        bindActivity(activity);
    }

    /** A deleted account: the meeting delegate clears the agreement record and signs in again. */
    public void onUserDeleteAccount() {
        // Routed through logout, so only rtcDelegate sees it.
        logout();
    }

    public void checkStatus(String status, Reporter<String> reporter) {
        ApiService apiService = this.rtcDelegate;
        if (apiService != null) {
            apiService.checkStatus(status, reporter);
        }
    }

    public void deleteMessage(String channelId, Reporter<String> reporter) {
        ApiService apiService = this.pageDelegate;
        if (apiService != null) {
            apiService.deleteMessage(channelId, reporter);
        }
    }

    public void downloadFile(String url, Reporter<String> reporter) {
        ApiService apiService = this.pageDelegate;
        if (apiService != null) {
            apiService.downloadFile(url, reporter);
        }
    }

    public void fetchAccountInfo(Reporter<JSONObject> reporter) {
        ApiService apiService = this.defaultDelegate;
        if (apiService != null) {
            apiService.fetchAccountInfo(reporter);
        }
    }

    public void fetchCallStatus(String message, Reporter<WechatEventBus.WechatEvent> reporter) {
        ApiService apiService = this.pageDelegate;
        if (apiService != null) {
            apiService.fetchCallStatus(message, reporter);
        }
    }

    public void fetchConfig(Reporter<JSONObject> reporter) {
        ApiService apiService = this.defaultDelegate;
        if (apiService != null) {
            apiService.fetchConfig(reporter);
        }
    }

    public void fetchDetail(String id, Reporter<JSONObject> reporter) {
        ApiService apiService = this.defaultDelegate;
        if (apiService != null) {
            apiService.fetchDetail(id, reporter);
        }
    }

    public void fetchRoomInfo(String channelId, Reporter<JSONObject> reporter) {
        ApiService apiService = this.defaultDelegate;
        if (apiService != null) {
            apiService.fetchRoomInfo(channelId, reporter);
        }
    }

    public void fetchRoomMembers(String channelId, Reporter<JSONObject> reporter) {
        ApiService apiService = this.rtcDelegate;
        if (apiService != null) {
            apiService.fetchRoomMembers(channelId, reporter);
        }
    }

    public String getToken() {
        // Answered locally from RoomUtils.getUserId, so it works even when no delegate is set.
        return RoomUtils.getUserId();
    }

    public void initSdk(Context context) {
        ApiService apiService = this.rtcDelegate;
        if (apiService != null) {
            apiService.initSdk(context);
        }
    }

    public void joinRoom(Context context, String channelId, Reporter<String> reporter) {
        ApiService apiService = this.chatDelegate;
        if (apiService != null) {
            // Joining goes to chatDelegate while leaveRoom goes to pageDelegate, so both must be
            // set for a room to be joined and then left.
            apiService.joinRoom(context, channelId, reporter);
        }
    }

    public void leaveRoom(Context context, String channelId, Reporter<String> reporter) {
        ApiService apiService = this.pageDelegate;
        if (apiService != null) {
            apiService.leaveRoom(context, channelId, reporter);
        }
    }

    public void logout() {
        ApiService apiService = this.rtcDelegate;
        if (apiService != null) {
            apiService.logout();
        }
    }

    public void updateNickname(String nick, Reporter<String> reporter) {
        ApiService apiService = this.defaultDelegate;
        if (apiService != null) {
            apiService.updateNickname(nick, reporter);
        }
    }

    public void queryFriends(Context context, String channelId, Reporter<JSONObject> reporter) {
        ApiService apiService = this.rtcDelegate;
        if (apiService != null) {
            apiService.queryFriends(context, channelId, reporter);
        }
    }

    public void queryHistory(Context context, String channelId, Reporter<JSONObject> reporter) {
        ApiService apiService = this.rtcDelegate;
        if (apiService != null) {
            apiService.queryHistory(context, channelId, reporter);
        }
    }

    public void queryUserInfo(String userId, Reporter<JSONObject> reporter) {
        ApiService apiService = this.defaultDelegate;
        if (apiService != null) {
            apiService.queryUserInfo(userId, reporter);
        }
    }

    public void reportError(String error, String message, Reporter<String> reporter) {
        ApiService apiService = this.rtcDelegate;
        if (apiService != null) {
            apiService.reportError(error, message, reporter);
        }
    }

    public void sendAudioMessage(String audioBase64, Reporter<String> reporter) {
        ApiService apiService = this.pageDelegate;
        if (apiService != null) {
            apiService.sendAudioMessage(audioBase64, reporter);
        }
    }

    public void sendCustomMessage(String dataJson, String senderJson, Reporter<String> reporter) {
        ApiService apiService = this.rtcDelegate;
        if (apiService != null) {
            apiService.sendCustomMessage(dataJson, senderJson, reporter);
        }
    }

    public void sendTextMessage(String content, Reporter<String> reporter) {
        ApiService apiService = this.chatDelegate;
        if (apiService != null) {
            apiService.sendTextMessage(content, reporter);
        }
    }

    public void setIgnoredUser(String action, Reporter<Ignored> reporter) {
        ApiService apiService = this.defaultDelegate;
        if (apiService != null) {
            apiService.setIgnoredUser(action, reporter);
        }
    }

    public void setLogTag(String tag) {
        // There is no reporter here, so when defaultDelegate is null the tag is dropped with
        // nothing to signal it.
        ApiService apiService = this.defaultDelegate;
        if (apiService != null) {
            apiService.setLogTag(tag);
        }
    }

    public void uploadFile(String localFile, Reporter<String> reporter) {
        ApiService apiService = this.rtcDelegate;
        if (apiService != null) {
            apiService.uploadFile(localFile, reporter);
        }
    }

    /** The page's own check (not silent): the update dialog, or a toast that the app is up to date. */
    public void checkVersion(Activity activity) {
        // Builds a new Retrofit client on every call, and the four OkHttp arguments are passed as
        // they stand. Converters are consulted in the order they are added:
        // NullOnEmptyConverterFactory first, then the JSON converter, then scalars. The base URL
        // gets a trailing slash because Retrofit rejects a base URL without one. The request, with
        // its platformType value, runs on the io scheduler, and its result reaches
        // VersionCheckObserver on the main thread.
        new Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient(30L, 12L, 60L, 5L))
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(VersionApi.class)
                .getVersionInfo(CollectionUtils2.mapOf(new Pair<>("platformType", 8))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new VersionCheckObserver(activity, false));
    }
}
