/*
 * Declares account, messaging, room, file and contact operations for subclasses to override. In
 * this class every body is empty except getToken, which reads RoomUtils.getUserId(). The
 * operations return nothing, so any result can only come back through the Reporter passed in.
 */
package midavex.api;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.network.Ignored;

import app.share.WechatEventBus;
import app.callback.Reporter;

/**
 * Base API whose operations do nothing by default.
 */
public abstract class ApiService {

	/**
	 * initSdk and bindActivity are no-ops here, and nothing in this class depends on their being
	 * called first.
	 */
	public void initSdk(Context context) {

	}

	public void bindActivity(Activity activity) {

	}

	/**
	 * Returns the user id held by RoomUtils' sdkInstance, or an empty string while that is null;
	 * this is the one default with an effect.
	 */
	public String getToken() {
		return RoomUtils.getUserId();
	}


	/**
	 * These defaults never call the callback, so a caller waiting for a reply gets none unless a
	 * subclass overrides the method and invokes the Reporter itself.
	 */
	public void queryUserInfo(String userId, Reporter<JSONObject> callback) {

	}

	public void sendTextMessage(String content, Reporter<String> callback) {

	}

	public void sendAudioMessage(String audioBase64, Reporter<String> callback) {

	}

	public void sendCustomMessage(String dataJson, String senderJson, Reporter<String> callback) {

	}

	public void fetchRoomInfo(String channelId, Reporter<JSONObject> callback) {

	}

	public void fetchRoomMembers(String channelId, Reporter<JSONObject> callback) {

	}

	public void joinRoom(Context context, String channelId, Reporter<String> callback) {

	}

	public void leaveRoom(Context context, String channelId, Reporter<String> callback) {

	}

	public void setIgnoredUser(String action, Reporter<Ignored> callback) {

	}

	public void fetchConfig(Reporter<JSONObject> callback) {

	}

	public void setLogTag(String tag) {

	}

	public void logout() {

	}

	public void fetchAccountInfo(Reporter<JSONObject> callback) {

	}

	public void queryHistory(Context context, String channelId, Reporter<JSONObject> callback) {

	}

	public void queryFriends(Context context, String channelId, Reporter<JSONObject> callback) {

	}

	public void uploadFile(String localFile, Reporter<String> callback) {

	}

	public void downloadFile(String url, Reporter<String> callback) {

	}

	public void checkStatus(String status, Reporter<String> callback) {

	}

	public void updateNickname(String nick, Reporter<String> callback) {

	}

	public void fetchCallStatus(String message, Reporter<WechatEventBus.WechatEvent> callback) {

	}

	public void deleteMessage(String channelId, Reporter<String> callback) {

	}

	public void reportError(String error, String message, Reporter<String> callback) {

	}

	public void batchQuery(JSONObject params, Reporter<JSONArray> callback) {

	}

	public void fetchDetail(String id, Reporter<JSONObject> callback) {

	}

	public void getContacts(String contactList, String callbackName, Reporter<String> callback) {

	}

	public void syncContacts(String phones, String callbackName, Reporter<JSONArray> callback) {

	}

	public void sendSmsCode(String phone, Reporter<String> callback) {

	}

	public void requestOneKey(Reporter<JSONObject> callback) {

	}

	public void chooseShareFile(String path, Reporter<String> callback) {

	}

	public void checkVersion(Activity activity) {

	}

	public void onUserDeleteAccount() {

	}

	public void onCollectUserInfoSuccess(Activity activity) {

	}
}
