/*
 * Opens the live-streaming pages of the app. Most openers build an explicit Intent for one target
 * activity, attach ids and options as extras, and pass it to routeIntent, which hands the
 * navigator and intent to NavigationUtils.route. The openers that expect an answer go through
 * ActivityResultManager or a Fragment, and turn the returned page result into a JSONObject or
 * JSONArray for a Reporter callback. openLinkPage turns a link bundle into a web page URL, and
 * submitLinkData posts the same kind of bundle to the server. The class has no fields, so its
 * methods share no state and can be called in any order.
 */
package app.live.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.weldatec.data.DataModel;
import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.lib.messagechannel.event.DocumentMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.alpt.ALPTMainActivity;
import com.selmetix.midavex.live.analyst.detail.FamousSpeakerDetailActivity;
import com.selmetix.midavex.live.analyst.list.HotSpeakerListActivity;
import com.selmetix.midavex.live.anchor.detail.AnchorInstActivity;
import com.selmetix.midavex.live.apply.W3CLiveApplyActivity;
import com.selmetix.midavex.live.audit.LiveAuditDetailActivity;
import com.selmetix.midavex.live.audit.LiveAuditListActivity;
import com.selmetix.midavex.live.box.W3CBoxMediaActivity;
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import com.selmetix.midavex.live.column.ColumnListActivity;
import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.document.DocumentListActivity;
import com.selmetix.midavex.live.draft.LiveDraftActivity;
import com.selmetix.midavex.live.edit.LiveEditActivity;
import com.selmetix.midavex.live.focus.FocusLiveActivity;
import com.selmetix.midavex.live.follow.FollowedInfoActivity;
import com.selmetix.midavex.live.industry.W3CTopIndustry;
import com.selmetix.midavex.live.list.MyFootPrintActivity;
import com.selmetix.midavex.live.list.MyLikeActivity;
import com.selmetix.midavex.live.reme.W3CRemeActivity;
import com.selmetix.midavex.live.research.LiveResearchListActivity;
import com.selmetix.midavex.live.research.ResearchEntityDetailActivity;
import com.selmetix.midavex.live.research.ResearchSignUpActivity;
import com.selmetix.midavex.live.room.api.data.JoinLiveInfo;
import com.selmetix.midavex.live.room.ui.permisson.ContactHostActivity;
import com.selmetix.midavex.live.room.ui.permisson.LiveUserInfoSubmitActivity;
import com.selmetix.midavex.live.search.MyLiveRoomHistoryActivity;
import com.selmetix.midavex.live.search.MyLiveRoomJoinActivity;
import com.selmetix.midavex.live.search.SearchLiveRoomActivity;
import com.selmetix.midavex.live.setup.SetupRoadshowActivity;
import com.selmetix.midavex.live.weldatec.SmartFinanceLinkAddActivity;
import com.selmetix.midavex.live.weldatec.SmartNormalLinkAddActivity;
import com.selmetix.midavex.live.topic.W3CHotTopicDetailActivity;
import com.selmetix.midavex.network.Ignored;

import app.activityresult.ActivityResultCallback;
import app.activityresult.ActivityResultManager;
import app.base.thread.ErrorSubscriber;
import app.callback.Reporter;
import app.common.CommonUtils;
import app.core.event.LiveDetailOpenEvent;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.client.OkHttpClientProvider;
import app.dispatch.NavigationUtils;
import app.dispatch.PeerNavigator;
import app.dispatch.NavigatorProvider;
import app.dispatch.PageNavigator;
import app.fm.model2.ValueHolder;
import live.room.bottom.link.api.LinkApi;
import app.net.NetworkManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.netservice.ResponseBody;

/**
 * Serves as both the PeerNavigator and the PageNavigator. Every method reads only its arguments,
 * so one instance can be reused freely.
 */
public class LiveNavigatorImpl implements PeerNavigator, PageNavigator {

    /** A link's page, from a bundle of its type and target ("link_type", "link_wind_code"), as openLinkPage opens it. */
    @Override
    public void navigate(Context context, Object params) {
        if (params instanceof Bundle) openLinkPage(context, (Bundle) params);
    }

    /**
     * Opens a link as a web page. The URL comes from the link type, the existing
     * "stock_commom_url" and "link_wind_code". If no URL can be derived, nothing is opened.
     */
    @Override
    public void openLinkPage(Context context, Bundle extras) {
        if (extras == null) return;
        // "link_type" must hold a decimal integer string, such as "3". Integer.parseInt throws
        // NumberFormatException if the key is absent or not numeric.
        int liveLinkType = Integer.parseInt(extras.getString("link_type"));
        String stockCode = extras.getString("link_wind_code");
        String stockCommonUrl = extras.getString("stock_commom_url");
        // LinkData.transferToUrl derives the final URL from the numeric type, the current URL and
        // the code. Its result replaces the local value, so an empty or null result stops the
        // method at the next check.
        stockCommonUrl = LinkData.transferToUrl(liveLinkType, stockCommonUrl, stockCode);
        if (!TextUtils.isEmpty(stockCommonUrl)) {
            // Writes into the caller's bundle itself, not into a copy. The caller sees the
            // resolved URL and the head/uplink flags after the call, and the same bundle is then
            // handed to the share navigator's openWebPage.
            extras.putString("stock_commom_url", stockCommonUrl);
            extras.putBoolean("has_fragment_head", true);
            extras.putBoolean("add_uplink", false);
            NavigatorProvider.InstanceHolder.instance.getShareNavigator().openWebPage(context, extras);
        }
    }

    /**
     * Sends one link record to the server through LinkApi.addLink. The record is built from the
     * same bundle keys that openLinkPage reads. The toast reports the outcome, and succ is called
     * only when the server answers with code 0.
     */
    @Override
    public void submitLinkData(Bundle extras, Reporter<Ignored> succ) {
        String linkType = extras.getString("link_type");
        String title = extras.getString("fragment_head_title");
        String origin = extras.getString("origin_url");
        // A non-empty "origin_url" wins over "stock_commom_url". For example, origin "a" with
        // stock URL "b" sends "a"; an empty origin sends "b".
        String url = !TextUtils.isEmpty(origin) ? origin : extras.getString("stock_commom_url");
        // getInt returns 0 when "live_id" is missing, so the request then carries liveId 0 rather
        // than failing.
        int liveId = extras.getInt("live_id");
        String windCode = extras.getString("link_wind_code");

        Map<String, Object> p = new HashMap<>();
        // The string "link_type" is mapped by DataModel.changeContentType to the server's content
        // type; the other four entries are sent unchanged.
        p.put("contentType", DataModel.changeContentType(linkType));
        p.put("liveId", liveId);
        p.put("title", title);
        p.put("url", url);
        p.put("windCode", windCode);
        // A new Retrofit instance is built on every call, rooted at the business base URL plus
        // "/". The network call runs on the io scheduler, and both callbacks are delivered on the
        // Android main thread so they can show toasts.
        new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LinkApi.class)
                .addLink(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so ErrorSubscriber's own error handling still
                        // happens before the failure toast.
                        super.onError(e);
                        PUIToast.showShortToast(R.string.rtc_upload_fa);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Only code 0 counts as success. A null succ is allowed, and then the
                        // success toast is the only effect.
                        if (responseBody.code == 0) {
                            PUIToast.showShortToast(R.string.rtc_upload_su);
                            if (succ != null) succ.call(new Ignored());
                        } else {
                            // Any other code shows the server message followed by the code. For
                            // example, msg "denied" and code 5 show "denied:5".
                            PUIToast.showShortToast(responseBody.msg + ":" + responseBody.code);
                        }
                    }
                });
    }


    @Override
    public Class<? extends Activity> getLiveDetailClass() {
        return W3CLiveDetailActivity.class;
    }

    /**
     * Builds the live detail intent without starting it and posts no events, unlike
     * openLiveDetailWithSource. The JoinLiveInfo carries only the liveId, and the page source is
     * fixed to "Other".
     */
    @Override
    public Intent createLiveDetailIntent(Context context, int liveId) {
        JoinLiveInfo joinLiveInfo = new JoinLiveInfo();
        joinLiveInfo.liveId = liveId;
        Intent intent = new Intent(context, W3CLiveDetailActivity.class);
        // REORDER_TO_FRONT brings an existing detail activity in the task forward instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("liveId", liveId);
        intent.putExtra("JOIN", joinLiveInfo);
        intent.putExtra("page_source", "Other");
        return intent;
    }

    @Override
    public void openLiveDetailWithSource(Context context, int liveId, String source) {
        // Both events are posted before the activity is started: first LiveDetailOpenEvent, then
        // the liveId wrapped in a ValueHolder. Listeners therefore hear about the opening before
        // the new page runs.
        MessageChannel.getDefault().post(new LiveDetailOpenEvent());
        MessageChannel.getDefault().post(new ValueHolder(liveId));
        Intent intent = new Intent(context, W3CLiveDetailActivity.class);
        intent.putExtra("liveId", liveId);
        // An empty or null source becomes "Other". For example, openLiveDetailWithSource(ctx, 12,
        // "") sends page_source "Other".
        intent.putExtra("page_source", TextUtils.isEmpty(source) ? "Other" : source);
        routeIntent(context, intent);
    }

    /**
     * 本地文件
     */
    @Override
    public void openLiveDetailWithFile(Context context, Uri file, int liveId) {
        // Posts only the ValueHolder with the liveId, not LiveDetailOpenEvent. It attaches the
        // file Uri and a JoinLiveInfo, and sets no page_source extra.
        MessageChannel.getDefault().post(new ValueHolder(liveId));
        JoinLiveInfo joinLiveInfo = new JoinLiveInfo();
        joinLiveInfo.liveId = liveId;
        Intent intent = new Intent(context, W3CLiveDetailActivity.class);
        intent.putExtra("JOIN", joinLiveInfo);
        intent.putExtra("liveId", liveId);
        intent.putExtra("file", file);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        routeIntent(context, intent);
    }

    /**
     * Opens the document list for one live session with a file Uri. REORDER_TO_FRONT reuses an
     * open list instead of adding another.
     */
    @Override
    public void openDocumentList(Context context, Uri file, int liveId) {
        Intent intent = new Intent(context, DocumentListActivity.class);
        intent.putExtra("file", file);
        intent.putExtra("liveId", liveId);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        routeIntent(context, intent);
    }

    @Override
    public Class<? extends Activity> getDocumentListClass() {
        return DocumentListActivity.class;
    }

    /**
     * Reads "liveId" and the JSON string "docList" from docInfo and opens the document list with
     * the parsed files. The files the user picks come back as a JSONArray.
     */
    @Override
    public void openDocumentListForResult(Context context, JSONObject docInfo, Reporter<JSONArray> result) {
        int liveId = docInfo.getIntValue("liveId");
        List<DocumentMessage.FileBean> list = CommonUtils.parseArray(docInfo.getString("docList"), DocumentMessage.FileBean.class);
        // putParcelableArrayListExtra needs an ArrayList, so the parsed List is copied into one.
        ArrayList<DocumentMessage.FileBean> fileBeans = new ArrayList<>();
        fileBeans.addAll(list);
        Intent intent = new Intent(context, DocumentListActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putParcelableArrayListExtra("datas", fileBeans);
        ActivityResultManager.getInstance().startForResult(context, intent, new ActivityResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // The Reporter is called only for RESULT_OK with a DocumentMessage under "datas".
                // A cancelled page or a missing message never calls it.
                if (resultCode == Activity.RESULT_OK) {
                    DocumentMessage bean = data.getParcelableExtra("datas");
                    if (bean != null) {
                        JSONArray arr = new JSONArray();
                        for (DocumentMessage.FileBean f : bean.files) {
                            // Each FileBean is turned back into a fastjson object with
                            // JSON.toJSON, so the caller gets plain JSON, not Parcelables.
                            arr.add(JSON.toJSON(f));
                        }
                        result.call(arr);
                    }
                }

            }
        });
    }

    @Override
    public void openMyLikes(Context context) {
        routeIntent(context, new Intent(context, MyLikeActivity.class));
    }

    @Override
    public void openMyFootPrint(Context context) {
        routeIntent(context, new Intent(context, MyFootPrintActivity.class));
    }

    /**
     * Starts the cache list with SINGLE_TOP only. If the list is already on top it is reused
     * instead of being opened a second time.
     */
    @Override
    public void openLiveCacheList(Context context, int liveId) {
        Intent intent = new Intent(context, LiveCacheListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("liveId", liveId);
        routeIntent(context, intent);
    }

    /**
     * Builds the intent without starting it. It adds REORDER_TO_FRONT on top of SINGLE_TOP, so a
     * cache list lower in the task is moved forward instead of being duplicated.
     */
    @Override
    public Intent createLiveCacheListIntent(Context context, int liveId) {
        Intent intent = new Intent(context, LiveCacheListActivity.class);
        intent.putExtra("liveId", liveId);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Starts the media page. All five identifiers are passed through unchanged, and no seek
     * position is set.
     */
    @Override
    public void openBoxMedia(Context context, String fileId, int aviFileId, int amtgId, int relationId, int relationType) {
        Intent intent = new Intent(context, W3CBoxMediaActivity.class);
        intent.putExtra("fileId", fileId);
        intent.putExtra("aviFileId", aviFileId);
        intent.putExtra("amtgId", amtgId);
        intent.putExtra("relationId", relationId);
        intent.putExtra("relationType", relationType);
        routeIntent(context, intent);
    }

    @Override
    public void openBoxMediaFile(Context context, String fileId, int aviFileId) {
        // Fills in fixed relation values for a single file. For example, openBoxMediaFile(ctx,
        // "f", 7) opens with amtgId 0, relationId 7 and relationType 1, so the aviFileId is
        // repeated as the relationId.
        openBoxMedia(context, fileId, aviFileId, 0, aviFileId, 1);
    }

    @Override
    public void openBoxMediaWithSeek(Context context, String fileId, int aviFileId, int amtgId, int relationId, int relationType, long seekTime) {
        Intent intent = new Intent(context, W3CBoxMediaActivity.class);
        intent.putExtra("fileId", fileId);
        intent.putExtra("aviFileId", aviFileId);
        intent.putExtra("amtgId", amtgId);
        intent.putExtra("relationId", relationId);
        intent.putExtra("relationType", relationType);
        // "seek_progress" is attached only for a positive time. A time of 0 or less leaves the
        // extra out rather than sending 0.
        if (seekTime > 0) {
            intent.putExtra("seek_progress", seekTime);
        }
        routeIntent(context, intent);
    }

    @Override
    public Intent createBoxMediaIntent(Context context, int amtgId, int relationId, int relationType, String fileId) {
        Intent intent = new Intent(context, W3CBoxMediaActivity.class);
        intent.putExtra("fileId", fileId);
        // "aviFileId" is set only for relationType 1, and then it equals relationId. For any other
        // type the extra is absent. This matches the values openBoxMediaFile passes.
        if (relationType == 1) {
            intent.putExtra("aviFileId", relationId);
        }
        intent.putExtra("amtgId", amtgId);
        intent.putExtra("relationId", relationId);
        intent.putExtra("relationType", relationType);
        return intent;
    }

    @Override
    public void openLiveApply(Context context, int liveId) {
        Intent intent = new Intent(context, W3CLiveApplyActivity.class);
        intent.putExtra("liveId", liveId);
        routeIntent(context, intent);
    }

    @Override
    public void openLiveEdit(Context context, int liveId) {
        Intent intent = new Intent(context, LiveEditActivity.class);
        intent.putExtra("liveId", liveId);
        routeIntent(context, intent);
    }

    @Override
    public void openLiveDraft(Context context, Reporter<JSONObject> result) {
        // Only an Activity can receive the draft result. Any other context falls through to a
        // plain start further down, with no callback.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(context, LiveDraftActivity.class);
            ActivityResultManager.getInstance().startForResult(activity, intent, new ActivityResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // A RESULT_OK with data parses the "draft" string extra as JSON and passes
                        // it on as-is.
                        JSONObject json = JSON.parseObject(data.getStringExtra("draft"));
                        result.call(json);
                    } else {
                        // Any other outcome, such as a cancel or a null data intent, still calls
                        // the Reporter, with {"page": 2}.
                        JSONObject json = new JSONObject();
                        json.put("page", 2);
                        result.call(json);
                    }
                }
            });
        } else {
            // Without an Activity the draft page opens through routeIntent, and result is never
            // called.
            routeIntent(context, new Intent(context, LiveDraftActivity.class));
        }
    }

    /**
     * The callback runs for every result code, including a cancel. It always receives {"page":
     * 39}, computed as 3 * 13. Unlike the research openers, result is not checked for null here.
     */
    @Override
    public void openLiveAuditList(Context context, Reporter<JSONObject> result) {
        Intent intent = new Intent(context, LiveAuditListActivity.class);
        ActivityResultManager.getInstance().startForResult(context, intent, new ActivityResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                JSONObject json = new JSONObject();
                json.put("page", 3 * 13);
                result.call(json);
            }
        });
    }

    /**
     * The audit detail starts only from an Activity, with request code 1000, and the answer
     * arrives in that Activity's onActivityResult. Any other context opens nothing.
     */
    @Override
    public void openLiveAuditDetailForResult(Context context, int liveId) {
        Intent intent = new Intent(context, LiveAuditDetailActivity.class);
        intent.putExtra("liveId", liveId);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void openResearchSignUpPage(Context context, int activityId) {
        Intent intent = new Intent(context, ResearchSignUpActivity.class);
        intent.putExtra("activityId", activityId);
        routeIntent(context, intent);
    }

    /**
     * The callback runs for every result code and receives {"page": 42}, computed as 3 * 14. A
     * null callback is skipped.
     */
    @Override
    public void openResearchSignUpForResult(Context context, int activityId, Reporter<JSONObject> callback) {
        Intent intent = new Intent(context, ResearchSignUpActivity.class);
        intent.putExtra("activityId", activityId);
        ActivityResultManager.getInstance().startForResult(context, intent, new ActivityResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                JSONObject json = new JSONObject();
                json.put("page", 3 * 14);
                if (callback != null) callback.call(json);
            }
        });
    }


    @Override
    public void openResearchEntityDetail(Context context, int activityId) {
        Intent intent = new Intent(context, ResearchEntityDetailActivity.class);
        intent.putExtra("activityId", activityId);
        routeIntent(context, intent);
    }

    /**
     * The callback fires for every result code with {"page": 41}, computed as 3 * 13 + 2. A null
     * callback is skipped.
     */
    @Override
    public void openResearchEntityForResult(Context context, int activityId, Reporter<JSONObject> callback) {
        Intent intent = new Intent(context, ResearchEntityDetailActivity.class);
        intent.putExtra("activityId", activityId);
        ActivityResultManager.getInstance().startForResult(context, intent, new ActivityResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                JSONObject json = new JSONObject();
                json.put("page", 3 * 13 + 2);
                if (callback != null) callback.call(json);
            }
        });
    }

    /**
     * The callback fires for every result code with {"page": 40}, computed as 3 * 13 + 1. A null
     * callback is skipped.
     */
    @Override
    public void openLiveResearchListForResult(Context context, Reporter<JSONObject> callback) {
        Intent intent = new Intent(context, LiveResearchListActivity.class);
        ActivityResultManager.getInstance().startForResult(context, intent, new ActivityResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                JSONObject json = new JSONObject();
                json.put("page", 3 * 13 + 1);
                if (callback != null) callback.call(json);
            }
        });
    }


    @Override
    public void openMyLiveRoomHistory(Context context) {
        routeIntent(context, new Intent(context, MyLiveRoomHistoryActivity.class));
    }

    @Override
    public void openMyLiveRoomJoin(Context context) {
        routeIntent(context, new Intent(context, MyLiveRoomJoinActivity.class));
    }

    @Override
    public void openFocusLive(Context context) {
        routeIntent(context, new Intent(context, FocusLiveActivity.class));
    }

    @Override
    public void openReme(Context context) {
        routeIntent(context, new Intent(context, W3CRemeActivity.class));
    }

    @Override
    public void openHotTopicDetail(Context context, int topicId) {
        Intent intent = new Intent(context, W3CHotTopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        routeIntent(context, intent);
    }

    @Override
    public void openSubscribeList(Context context) {
        routeIntent(context, new Intent(context, SubscribeListActivity.class));
    }

    @Override
    public void openTopIndustry(Context context) {
        routeIntent(context, new Intent(context, W3CTopIndustry.class));
    }

    /**
     * "image" and "message" are attached only when non-empty, so the contact page sees a missing
     * key rather than an empty string.
     */
    @Override
    public void openContactHost(Context context, String image, String message) {
        Intent intent = new Intent(context, ContactHostActivity.class);
        if (!TextUtils.isEmpty(image)) {
            intent.putExtra("image", image);
        }
        if (!TextUtils.isEmpty(message)) {
            intent.putExtra("message", message);
        }
        routeIntent(context, intent);
    }

    @Override
    public void openColumnList(Context context) {
        routeIntent(context, new Intent(context, ColumnListActivity.class));
    }

    /**
     * Every entry of the given bundle is copied into the intent, so the column page receives
     * exactly the caller's keys.
     */
    @Override
    public void openColumnDetail(Context context, Bundle extras) {
        Intent intent = new Intent(context, ColumnDetailActivityRefactor.class);
        intent.putExtras(extras);
        routeIntent(context, intent);
    }

    @Override
    public void openAlptMain(Context context) {
        routeIntent(context, new Intent(context, ALPTMainActivity.class));
    }

    /**
     * This page and SmartNormalLinkAdd read the id under "live_id", not "liveId" as the detail
     * pages do. It is the same key that submitLinkData reads.
     */
    @Override
    public void openSmartFinanceLinkAdd(Context context, int liveId) {
        Intent intent = new Intent(context, SmartFinanceLinkAddActivity.class);
        intent.putExtra("live_id", liveId);
        routeIntent(context, intent);
    }

    @Override
    public void openSmartNormalLinkAdd(Context context, int liveId) {
        Intent intent = new Intent(context, SmartNormalLinkAddActivity.class);
        intent.putExtra("live_id", liveId);
        routeIntent(context, intent);
    }

    @Override
    public void openSetupRoadshow(Context context) {
        routeIntent(context, new Intent(context, SetupRoadshowActivity.class));
    }

    /**
     * Same as openLiveDetailWithSource with source "Other", so both events are posted as well.
     */
    @Override
    public void openLiveDetailFromOther(Context context, int liveId) {
        openLiveDetailWithSource(context, liveId, "Other");
    }

    /**
     * Starts from the Fragment so the result reaches that Fragment's onActivityResult with the
     * caller's requestCode. A Fragment with no context returns without starting anything.
     */
    @Override
    public void openUserInfoSubmitForResult(Fragment fragment, int liveId, int requestCode) {
        Context context = fragment.getContext();
        if (context == null) return;
        Intent intent = new Intent(context, LiveUserInfoSubmitActivity.class);
        intent.putExtra("live_id", liveId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openFamousSpeakerDetail(Context context, int expertId) {
        Intent intent = new Intent(context, FamousSpeakerDetailActivity.class);
        intent.putExtra("id", expertId);
        routeIntent(context, intent);
    }

    /**
     * Like openFamousSpeakerDetail, but started from the Fragment for a result. It does nothing
     * when the Fragment has no context.
     */
    @Override
    public void openFamousSpeakerDetailForResult(Fragment fragment, int expertId, int requestCode) {
        Context context = fragment.getContext();
        if (context == null) return;
        Intent intent = new Intent(context, FamousSpeakerDetailActivity.class);
        intent.putExtra("id", expertId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openAnchorInst(Context context, int instId, boolean isMyself) {
        // The one instId is stored under both "authorId" and "anchorId", so the page finds it
        // under either key.
        Intent intent = new Intent(context, AnchorInstActivity.class);
        intent.putExtra("authorId", instId);
        intent.putExtra("anchorId", instId);
        intent.putExtra("isMyself", isMyself);
        routeIntent(context, intent);
    }

    @Override
    public void openHotSpeakerList(Context context) {
        routeIntent(context, new Intent(context, HotSpeakerListActivity.class));
    }

    // Link interception is not handled by this navigator.
    @Override
    public boolean interceptLinkParams(Context context, Map<String, Object> page) {
        return false;
    }

    /**
     * Also returns false for every type, id and title, like interceptLink below.
     */
    @Override
    public boolean interceptLinkWithId(Context context, int itemType, int linkId, String title) {
        return false;
    }

    @Override
    public boolean interceptLink(Context context, int linkType, String linkUrl) {
        return false;
    }

    /**
     * Same as openFollowedInfo with the "speaker" tab.
     */
    @Override
    public void openSpeakerFollowList(Context context) {
        openFollowedInfo(context, "speaker");
    }

    @Override
    public void openFollowedInfo(Context context, String tab) {
        Intent intent = new Intent(context, FollowedInfoActivity.class);
        // An empty or null tab falls back to "speaker". For example, openFollowedInfo(ctx, null)
        // opens on "speaker".
        intent.putExtra("follow_default_tab", TextUtils.isEmpty(tab) ? "speaker" : tab);
        routeIntent(context, intent);
    }

    @Override
    public void openSearchLiveRoom(Context context, @Nullable String searchWord) {
        // "keyword" is set only for a non-empty word, so a null or empty word opens the search
        // page with no preset query.
        Intent intent = new Intent(context, SearchLiveRoomActivity.class);
        if (!TextUtils.isEmpty(searchWord)) {
            intent.putExtra("keyword", searchWord);
        }
        routeIntent(context, intent);
    }

    /**
     * Most openers without a result callback end here. The navigator itself is passed to
     * NavigationUtils.route together with the context and the built intent.
     */
    @Override
    public void routeIntent(Context context, Intent intent) {
        NavigationUtils.route(this, context, intent);
    }
}
