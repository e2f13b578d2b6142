package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.network.Ignored;

import app.callback.Reporter;

import java.util.Map;

/**
 * Calls on the NavigatorProvider proxy do nothing, and methods returning objects yield null.
 */
public interface PeerNavigator extends IntentRouter {

    void openPeerHome(Context ctx);

    void openCallList(Context ctx);

    /**
     * Five positional numeric arguments follow account, so their order must match the declaration
     * exactly.
     */
    void startCall(Context ctx, String account, int deviceId, int cornerType, int demoId, int freeTimes, long callTime);

    void openCallHistory(Context ctx);

    /**
     * Null through the provider's proxy; guard before building an Intent from it.
     */
    Class<? extends Activity> getCallActivityClass();

    void openContactList(Context ctx);

    void openPeerDetail(Context ctx, Bundle data);

    boolean openSchedule(Context ctx, int service, int schedule, String schedulePlanId);

    void openServiceList(Context ctx);

    void callPeer(Context ctx, String peerId, int callerType);

    void openQueue(Context ctx);

    void joinQueue(Context ctx, int queueType);

    /**
     * Intent factories like this one return null through the proxy, so check before starting.
     */
    Intent createQueueIntent(Context ctx, int param);

    void updateSwitchState(Context ctx, int switchState);

    void requestPeerInfo(Context ctx, Reporter<JSONObject> reporter);

    void answerWithSnapshot(Context ctx, Uri snapshotUri, int answerType);

    void openAnswerPage(Context ctx, int answerType);

    void openAnswerResult(Context ctx, int answerType);

    void openAnswerHistory(Context ctx, int answerType);

    void openAnswerSettings(Context ctx, int answerType);

    void openAnswerDetail(Context ctx, int answerType);


    /**
     * Null through the provider's proxy, like getCallActivityClass.
     */
    Class<? extends Activity> getAnswerActivityClass();

    void shareSnapshot(Context ctx, String snapshot, String channelId);

    /**
     * openForResult has the same Context and request-code signature.
     */
    @Deprecated
    void openRequest(Context ctx, int requestCode);

    Intent createIntent(Context ctx, int param);

    void openCodeRequest(Context ctx, int codeRequestId);

    /**
     * Takes no Context; the outcome is reported only through callback.
     */
    void submitPeer(Bundle peer, Reporter<Ignored> callback);

    void pickSchedule(Fragment fragment, int schedule,
           int cornerType);

    void pickFile(Fragment fragment, int param,
           int cornerType);

    void openFile(Context ctx, Uri fileUri, int cornerType);

    void openFileList(Context ctx, int param);

    boolean uploadFiles(Context ctx, Map<String, Object> fileList);

    void openFilePicker(Context ctx, int cornerType, boolean fileLightUrl);

    /**
     * The chosen file is delivered only through callback, which the proxy never calls.
     */
    void chooseFile(Context ctx, int cornerType, Reporter<JSONObject> callback);

    void openFileDetail(Context ctx, int param, String param1);

    void openRecords(Context ctx);

    void openRecordSettings(Context ctx);

    void openNotices(Context ctx);

    void requestAttendee(Context ctx, int attendeeId, Reporter<JSONObject> callback);

    void openMyServices(Context ctx);

    boolean openServiceDetail(Context ctx, int param, String param1);

    void queryList(Context ctx, JSONObject param, Reporter<JSONArray> callback);

    void openGuide(Context ctx);

    void openForResult(Context ctx, int requestCode);

    void requestDetail(Context ctx, Reporter<JSONObject> callback);

    void requestList(Context ctx, Reporter<JSONObject> callback);

    void openService(Context ctx, String serviceId);

    void openServiceSettings(Context ctx);

    void openAccount(Context ctx, String account);

    /**
     * Same signature as MainNavigator.openWithData, so one class implementing both interfaces
     * serves both with a single method.
     */
    void openWithData(Context ctx, Bundle data);

    void openMore(Context ctx);

    /**
     * Null through the provider's proxy; check before starting.
     */
    Intent createDetailIntent(Context ctx, int type, int id, int requestCode, String title);

    void startTrialCall(Context ctx, String account, int type, int cornerType, int param, int param1);

}
