/*
 * Serves native actions that web pages request through this ApiService. The bridge methods read a
 * JSON string or object from the page and do one native step, such as picking and uploading an
 * image, composing an SMS, clearing stored agreement state or opening a native screen. They answer
 * through the supplied Reporter. Screens are chosen by a numeric or string code and opened through
 * navigators taken from the shared NavigatorProvider instance, on the passed Context or on
 * ActivityUtils' top activity. Several paths end without calling the Reporter, so a page cannot
 * count on exactly one reply per call.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import app.res.common.ResourceIds;
import app.callback.Reporter;
import app.picker.ImagePickerHelper;
import app.dispatch.NavigatorProvider;
import app.log.LogFacade;
import app.common.CommonUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.active.data.JSContact;
import com.selmetix.lib.active.data.MsmGroupInfo;
import com.selmetix.lib.messagechannel.event.DocumentMessage;

import midavex.api.ApiService;
import midavex.api.RoomUtils;
import rtc.meeting.Callback2;
import app.cache.ActionReporter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ActiveJsBridge extends ApiService {
    public ActiveJsBridge() {
        new ArrayList<>();
    }

    @Override
    public void initSdk(Context context) {
        CommonUtils.initialize(context, false);
    }

    @Override
    public void fetchRoomMembers(String param, final Reporter<JSONObject> callback) {
        // Stays 0 if the JSON cannot be parsed or has no "type", and type 0 then takes the default
        // prompt and the default picker branch below.
        int type = 0;
        try {
            org.json.JSONObject myJevent = new org.json.JSONObject(param);
            type = myJevent.optInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reply object shared with the picker callback: it starts with the requested type and
        // gains an "id" on success, so a successful reply carries both fields.
        final JSONObject params = new JSONObject();
        params.put("type", type);

        Activity act = ActivityUtils.getTopActivity();
        // Without a foreground activity the request is dropped and the callback is never invoked.
        if (act == null) {
            return;
        }

        String appName = AppUtils.getAppName();
        String prompHint;
        // Type 1 gets the avatar permission prompt. Every other type, including 0 and 3, gets the
        // certificate prompt, and both are filled with the app name.
        if (type == 1) {
            prompHint = act.getString(ResourceIds.lib_utils_permission_tip_avatar_photo, appName);
        } else {
            prompHint =
                    act.getString(ResourceIds.lib_utils_permission_tip_anchor_certificate_photo, appName);
        }
        ImagePickerHelper.Builder builder = new ImagePickerHelper.Builder(ActivityUtils.getTopActivity());
        builder.showCamera = true;
        builder.resultCallback = new Callback2() {
            @Override
            public void onSuccess(Object object) {
                String id = (String) object;
                params.put("id", id);
                callback.call(params);
            }

            @Override
            public void onError(String errorMsg, int code, String error) {
                // A failure with code -1 produces no reply at all; any other code forwards the
                // error text to the page.
                if (code != -1) {
                    callback.error(error);
                }
            }
        };
        // Picker settings by type: 3 sets crop type 2 with upload mode 1. Type 1 sets crop type 1
        // with upload mode 2, a maxSize of 160 and records two page actions. Anything else keeps
        // the default crop and uses upload mode 1.
        if (type == 3) {
            builder.cropType = 2;
            builder.setUploadMode(1);
        } else if (type == 1) {
            builder.cropType = 1;
            builder.setUploadMode(2);
            builder.maxSize = 160;
            HashMap<String, String> map = new HashMap();
            map.put("Page", "我的首页");
            ActionReporter.saveAction("922603190089", map);
            ActionReporter.saveAction("922603190090", map);
        } else {
            builder.setUploadMode(1);
        }

        // requestPickImage receives the prompt chosen above, and the outcome reaches the page only
        // through resultCallback.
        builder.build().requestPickImage(prompHint);
    }

    @Override
    public void uploadFile(String params, Reporter<String> callback) {
        callback.error("");
        LogFacade.error("meetingInfo == null");
    }

    @Override
    public void logout() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("wpvs",
                Context.MODE_PRIVATE);
        // Removes the five agreement entries, under keys built by CommonUtils.prefKey, from the
        // "wpvs" preferences with commit. commit writes synchronously, so the cleared state is
        // stored before the re-login below starts.
        sp.edit().remove(CommonUtils.prefKey("agreement_version"))
                .remove(CommonUtils.prefKey("agreement_version_id"))
                .remove(CommonUtils.prefKey("agreement_agreed"))
                .remove(CommonUtils.prefKey("agreement_to_agreed"))
                .remove(CommonUtils.prefKey("agreement_to_upload")).commit();
        NavigatorProvider.InstanceHolder.instance.getAccountNavigator().reLogin(Utils.getApp());
    }

    @Override
    public void checkStatus(String param, final Reporter<String> callback) {
        // Replies "Success" only when the parsed object has a non-empty contact list. A null parse
        // result, or a missing or empty list, falls through to the error reply at the end.
        MsmGroupInfo bean = CommonUtils.parseObject(param, MsmGroupInfo.class);
        if (bean != null) {
            ArrayList<JSContact> contacts = bean.contactList;
            if (contacts != null && contacts.size() != 0) {
                String msg = bean.msg;
                StringBuilder sb = new StringBuilder();
                int count = contacts.size();
                // Joins the contact mobiles with commas and no trailing separator, e.g. mobiles a,
                // b, c give "a,b,c"; the SMS intent takes that string as its recipients and msg as
                // its body.
                for (int i = 0; i < count; i++) {
                    if (i == 0) {
                        sb.append(contacts.get(i).mobile);
                    } else {
                        sb.append(",");
                        sb.append(contacts.get(i).mobile);
                    }
                }
                Intent intent = IntentUtils.getSendSmsIntent(sb.toString(), msg);
                ActivityUtils.startActivity(intent);
                // Success is reported once the SMS composer has been started, not when a message
                // is actually sent.
                callback.call("Success");
                return;
            }
        }
        callback.error("Faulure");
    }

    @Override
    public void queryHistory(Context context, String param, final Reporter<JSONObject> callback) {
        LogFacade.errorWithTag("ActiveJS", "openNativePage params:" + param);
        HashMap<String, String> map = new HashMap();
        Bundle bundle = new Bundle();
        try {
            // A parse failure is reported through callback.error. A missing "page" reads as 0,
            // which matches no case, so nothing opens and no reply is sent.
            org.json.JSONObject myJevent = new org.json.JSONObject(param);
            int page = myJevent.optInt("page");
            // Codes with no case, such as 6, 29, 49 and 50, do nothing. Only cases 2, 31, 39, 40,
            // 41 and 42 pass the callback on to the screen they open; the other cases never reply.
            switch (page) {
                case 1:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSearchLiveRoom(context, "");
                    break;
                case 2:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDraft(context, callback);
                    break;
                case 3:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openMessageCenter(context);
                    break;
                case 4:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openMyLikes(context);
                    break;
                case 5:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openMyFootPrint(context);
                    break;
                case 7:
                    // Cases 7, 8 and 9 open the same roadshow screen and differ only in the first
                    // number, 0, 1 or 3. Case 2003 reaches the same call with values read from the
                    // request.
                    NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openRoadshow(context, 0, 0, false);
                    break;
                case 8:
                    NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openRoadshow(context, 1, 0, false);
                    break;
                case 9:
                    NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openRoadshow(context, 3, 0, false);
                    break;
                case 10:
                    int relationType = myJevent.optInt("relationType");
                    int meetingForm = myJevent.optInt("meetingForm");
                    // Relation id, relation type and meeting form are copied from the request into
                    // the bundle, and any absent field becomes 0.
                    bundle.putInt("relationId", myJevent.optInt("relationId"));
                    bundle.putInt("relationType", relationType);
                    bundle.putInt("meetingForm", meetingForm);
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openAuthSetting(context, bundle);
                    break;
                case 11:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openMidavexAgreement(context, 1, false);
                    break;
                case 12:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSubscribeList(context);
                    // Cases 12 and 13 record the same action id and differ only in the page label
                    // put into the shared map.
                    map.put("Page", "我的-订阅专栏");
                    ActionReporter.saveAction("922603190179", map);
                    break;
                case 13:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnList(context);
                    map.put("Page", "首页-精选专栏-更多");
                    ActionReporter.saveAction("922603190179", map);
                    break;
                case 14:
                    int columnId = myJevent.optInt("columnId");
                    bundle.putInt("id", columnId);
                    bundle.putString("addTime", "");
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(context, bundle);
                    map.put("Page", "首页-精选专栏-点击进入专栏");
                    ActionReporter.saveAction("922603190180", map);
                    break;
                case 15:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openInstitutionCertificate(context, false, null);
                    break;
                case 16:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFocusLive(context);
                    map.put("Page", "主播-关注");
                    ActionReporter.saveAction("922603190214", map);
                    break;
                case 17:
                    int anchorId = myJevent.optInt("anchorId");
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(context, anchorId, false);
                    break;
                case 18:
                    // Cases 18, 43 and 51 all open the anchor certificate screen.
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openAnchorCertificate(context);
                    break;
                case 19:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openMyLiveRoomHistory(context);
                    break;
                case 20:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openMyLiveRoomJoin(context);
                    break;
                case 21:
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().startMeeting(context);
                    break;
                case 22:
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openMeetingList(context);
                    break;
                case 23:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSetupRoadshow(context);
                    break;
                case 24:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openFavoriteList(context);
                    break;
                case 25:
                    int meetingId = myJevent.optInt("meetingId");
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openFinishedMeetingDetail(context, meetingId);
                    break;
                case 26:
                    int meetingIdH5 = myJevent.optInt("meetingId");
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openUnstartedMeetingDetail(context, meetingIdH5);
                    break;
                case 27:
                    NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openSchedule(context);
                    break;
                case 28:
                    NavigatorProvider.InstanceHolder.instance.getAccountNavigator().gotoLogin(context);
                    break;
                case 30:
                    NavigatorProvider.InstanceHolder.instance.getAuxNavigator().startFmPage(context, "");
                    break;
                case 31:
                    // openAccountInfo needs an Activity. When the passed Context is not one, the
                    // top activity is used instead, and with no activity in front this case does
                    // nothing.
                    if (context instanceof Activity) {
                        NavigatorProvider.InstanceHolder.instance.getMainNavigator().openAccountInfo((Activity) context, callback);
                    } else {
                        Activity topActivity = ActivityUtils.getTopActivity();
                        if (topActivity != null) {
                            NavigatorProvider.InstanceHolder.instance.getMainNavigator().openAccountInfo(topActivity, callback);
                        }
                    }
                    break;
                case 32:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openPlayerSettings(context);
                    break;
                case 33:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openPrivacySettings(context);
                    break;
                case 34:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openNotificationSettings(context);
                    break;
                case 35:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openThirdPartyInfo(context);
                    break;
                case 36:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openPersonalInfo(context);
                    break;
                case 37:
                    int speakerId = myJevent.optInt("speakerId");
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFamousSpeakerDetail(context, speakerId);
                    break;
                case 38:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openHotSpeakerList(context);
                    break;
                case 39:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveAuditList(context, callback);
                    break;
                case 40:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveResearchListForResult(context, callback);
                    break;
                case 41:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openResearchEntityForResult(context, myJevent.optInt("id"), callback);
                    break;
                case 42:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openResearchSignUpForResult(context, myJevent.optInt("id"), callback);
                    break;
                case 43:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openAnchorCertificate(context);
                    break;
                case 44:
                    int specialListId = myJevent.optInt("specialListId");
                    int itype = myJevent.optInt("type");
                    // The ranking strings default to empty when absent, and specialListId and type
                    // default to 0.
                    String rankingType = myJevent.optString("rankingType", "");
                    String rankingTypeParam = myJevent.optString("rankingTypeParam", "");
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openCommonBoard(context, specialListId, itype, rankingType, rankingTypeParam);
                    break;
                case 45:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveCacheList(context, 0);
                    break;
                case 46:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openTopIndustry(context);
                    break;
                case 47:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openHotTopicDetail(context, myJevent.optInt("topicId"));
                    break;
                case 48:
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSpeakerFollowList(context);
                    break;
                case 51:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openAnchorCertificate(context);
                    break;
                case 52:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openFeedback(context);
                    break;
                case 53:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().openContactList(context);
                    break;
                case 54:
                    NavigatorProvider.InstanceHolder.instance.getMainNavigator().requestCameraPermission(context);
                    break;
                case 2003:
                    int searchType = 0;
                    int liveState = 0;
                    // An absent categoryId or liveState leaves 0, e.g. {"page":2003,"liveState":1}
                    // opens the roadshow with 1 and 0 as its first two numbers.
                    if (myJevent.has("categoryId")) {
                        searchType = myJevent.optInt("categoryId");
                    }
                    if (myJevent.has("liveState")) {
                        liveState = myJevent.optInt("liveState");
                    }
                    NavigatorProvider.InstanceHolder.instance.getMeetingNavigator()
                            .openRoadshow(context, liveState, searchType, false);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.error(e.getMessage());
        }
    }

    @Override
    public void batchQuery(JSONObject param, Reporter<JSONArray> callback) {
        param.getIntValue("liveId");
        CommonUtils.parseArray(param.getString("docList"), DocumentMessage.FileBean.class);
        throw null;
    }

    @Override
    public void sendCustomMessage(String s, String s1, Reporter<String> reporter) {

    }

    @Override
    public void queryFriends(Context context, String param, Reporter<JSONObject> callback) {
        try {
            org.json.JSONObject myJevent = new org.json.JSONObject(param);
            // optString yields "" for a missing page, which matches no branch, so the call ends
            // quietly. The matched branches never reply to the page either.
            String page = myJevent.optString("page");
            String sign = myJevent.optString("sign");
            if (page.equals("liveRoom")) {
                RoomUtils.updateRoomName(context, sign, myJevent.optString("page_source", "Other"));
            } else if (page.equals("anchorDetail")) {
                String anchorId = myJevent.optString("anchorId");
                // A non-empty sign wins. An empty sign falls back to anchorId, e.g.
                // {"page":"anchorDetail","anchorId":"7"} starts with "7".
                RoomUtils.startRoomByInput(context, TextUtils.isEmpty(sign) ? anchorId : sign);
            } else if (page.equals("columnDetail")) {
                RoomUtils.openUserProfile(context, sign);
            } else if (page.equals("speakerDetail")) {
                // Same fallback as above: an empty sign is replaced by the request's speakerSign.
                RoomUtils.setUserRole(context, TextUtils.isEmpty(sign) ? myJevent.optString("speakerSign") : sign);
            }
        } catch (Exception e) {
            callback.error(e.getMessage());
        }
    }

    @Override
    public void reportError(String s, String s1, Reporter<String> reporter) {

    }
}
