/*
 * Holds the live room screen's state as LiveData fields and runs the room's network calls.
 * onRoomInfoLoaded fans out into column paging, the link list request and the recommendation
 * request, and their results land in fields that observers read. Each request builds its own
 * Retrofit service on the business base URL, runs on the io scheduler and delivers on the main
 * thread. Local edits (adding or removing links, a speaker's subscription, the language) either
 * publish new lists or mutate the held values and republish them. joinLive checks the target room
 * against the current one before it publishes a switch request.
 */
package app.live.footer;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.column.api.data.LiveColumnListBean;
import com.selmetix.midavex.live.room.api.data.JoinLiveInfo;
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RecordInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.live.R;
import app.util.AppUtils2;
import midavex.api.RoomUtils;
import app.net.NetworkManager;
import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.live.api2.LiveApi;
import j.k.e.a.holder.LiveSubscribeEvent;
import app.cache.ActionKeySource;
import app.cache.ActionReporter;
import app.callback.ResultCallback;
import app.base.thread.ErrorSubscriber;
import app.calendar.EncryptedPrefs;
import app.paging.LoadingViewModel;
import app.permission.PermissionDialog;
import app.permission.PermissionGroups;
import live.recommend.LiveRecommendDelegate;
import live.recommend.RecommendLoadConsumer;
import live.recommend.api.LiveRecommendApi;
import live.room.bottom.link.api.LinkApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.netservice.SimpleResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.common.CommonUtils;

public class LiveRoomViewModel extends LoadingViewModel {
    /**
     * Created by the first loadPclColumn call and reused by later calls. While it is null,
     * loadNextPage does nothing.
     */
    public LiveColumnListLoader linkPager;
    /**
     * The constructor sets "zh" or "en"; setLanguage can store any string.
     */
    public MutableLiveData<String> language = new MutableLiveData<>();
    /**
     * setLanguage reads this to build the per-room preference key. While it is null, the chosen
     * language is not persisted.
     */
    public MutableLiveData<Integer> liveIdData = new MutableLiveData<>();
    public MutableLiveData<List<LiveColumnListBean>> pclColumns = new MutableLiveData<>();
    public MutableLiveData<List<LiveColumnListBean>> columnData = new MutableLiveData<>();
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    public MutableLiveData<Boolean> subscribed = new MutableLiveData<>();
    public MutableLiveData<LiveRoomInfo> roomInfo = new MutableLiveData<>();
    public MutableLiveData<LiveNoPermissionMeta> noPermission = new MutableLiveData<>();
    /**
     * Carries the room to switch to, together with its page source category; joinLive posts it.
     */
    public MutableLiveData<JoinLiveInfo> joinInfoData = new MutableLiveData<>();
    /**
     * A plain field, not LiveData. joinLive fills it with the room being left: its id, title and
     * start time.
     */
    public JoinLiveInfo joinInfo;
    public MutableLiveData<LiveStatus> liveStatus = new MutableLiveData<>();
    /**
     * LinkListSubscriber fills links and aiLinks. addLink and removeLink replace links with a new
     * list each time instead of editing it in place.
     */
    public MutableLiveData<List<LinkData>> links = new MutableLiveData<>();
    public MutableLiveData<List<LinkData>> aiLinks = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<RecordInfo> recordInfo = new MutableLiveData<>();
    public MutableLiveData<List<RoomMeta.SpeakerInfo>> speakers = new MutableLiveData<>();
    public MutableLiveData<List<LiveDataBean>> dataList = new MutableLiveData<>();
    public MutableLiveData<List<LiveDataBean>> dataListAlt = new MutableLiveData<>();
    public MutableLiveData<Integer> netState = new MutableLiveData<>();
    /** The studio (director) room the anchor is asked to go to; the broadcast bar opens it. */
    public MutableLiveData<Integer> studioRoomId = new MutableLiveData<>();
    public MutableLiveData<LiveMedia> liveMedia = new MutableLiveData<>();
    public MutableLiveData<List<LiveDataBean>> recommendLives = new MutableLiveData<>();
    public MutableLiveData<Integer> columnTotalSize = new MutableLiveData<>();

    public LiveRoomPresenter presenter;
    /**
     * Both presenter and helper receive this view model. helper is handed to RecommendLoadConsumer
     * as the target for recommendation results.
     */
    public LiveRecommendDelegate helper;

    public MutableLiveData<Boolean> flag = new MutableLiveData<>();

    /**
     * Seeds roomInfo, liveStatus and the list fields with empty objects so getValue callers start
     * from non-null data. subscribed and loading use postValue, so they hold their values only
     * after the main thread runs the posted task.
     */
    public LiveRoomViewModel() {
        presenter = new LiveRoomPresenter(this);
        helper = new LiveRecommendDelegate(this);
        roomInfo.setValue(new LiveRoomInfo());
        liveStatus.setValue(new LiveStatus());
        pclColumns.setValue(new ArrayList<LiveColumnListBean>());
        columnData.setValue(new ArrayList<LiveColumnListBean>());
        speakers.setValue(new ArrayList<RoomMeta.SpeakerInfo>());
        subscribed.postValue(false);
        loading.postValue(false);
        statusCode.setValue(0);
        netState.setValue(-2);
        flag.setValue(false);
        // The initial language follows the device locale; getLanguage repeats the same rule when
        // the value is empty.
        language.setValue(CommonUtils.isChinese() ? "zh" : "en");
    }

    /**
     * Registers the user for the room's roadshow. It reports the action, sends isSubscribe=true
     * with the room id, channel app id and client type, and on code 0 updates the held member,
     * broadcasts the change and offers a calendar entry.
     */
    public void registerRoadshow(String from) {
        final LiveRoomInfo info = roomInfo.getValue();
        // Without room info, nothing is reported or sent.
        if (info==null)return;
        HashMap<String, String> params = AppUtils2.newSingleEntryMap("From", from);
        params.put("LiveID", String.valueOf(info.rtcRoomId));
        // The report is sent before the request, so it is logged whatever the request's outcome.
        ActionReporter.reportAction("922603190091", params);
        HashMap<String, Object> action = new HashMap<>();
        action.put("isSubscribe", true);
        action.put("liveId", info.rtcRoomId);
        String appId = RoomUtils.getChannelName();
        // When the channel name is empty, the appid key is left out of the body entirely.
        if (!TextUtils.isEmpty(appId)) {
            action.put("appid", RoomUtils.getChannelName());
        }
        action.put("deviceType",RoomUtils.getClientType());
        LiveApi api = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LiveApi.class);
        // PresenterLoadConsumer shows loading on subscribe, and doFinally hides it, so it clears
        // after success, error or disposal alike.
        api.updateMemberAction(action)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new PresenterLoadConsumer(LiveRoomViewModel.this))
                .doFinally(this::hideLoading)
                .subscribe(new ErrorSubscriber<SimpleResponse>() {
                    @Override
                    public void onNext(SimpleResponse model) {
                        if (0 == model.code) {
                            // Reads roomInfo again when the response arrives, instead of using the
                            // info captured at the start; this local shadows the field.
                            LiveRoomInfo roomInfo = LiveRoomViewModel.this.roomInfo.getValue();
                            if (roomInfo != null && roomInfo.getLiveMeta()!=null&& roomInfo.getLiveMeta().getLiveMember() != null) {
                                RoomMeta.LiveMember member = roomInfo.getLiveMeta().getLiveMember();
                                member.setIsSubscribe(true);
                                int liveId = roomInfo.rtcRoomId;
                                // Broadcasts the new subscribed state for this rtcRoomId on the
                                // default message channel.
                                MessageChannel.getDefault().post(new LiveSubscribeEvent(liveId, true));
                                // Reposting the same mutated object still notifies observers,
                                // because LiveData dispatches on every post.
                                LiveRoomViewModel.this.roomInfo.postValue(roomInfo);
                                RoomMeta.LiveInfo liveInfo = roomInfo.getLiveMeta().getLiveInfo();
                                if (liveInfo != null) {
                                    // The calendar step needs a foreground activity. Without one
                                    // the step is skipped, but the success toast below still
                                    // shows.
                                    Activity topActivity = ActivityUtils.getTopActivity();
                                    if (topActivity != null) {
                                        String[] permissions = PermissionGroups.CALENDAR;
                                        String permissionDes = topActivity.getString(R.string.lib_utils_permission_tip_calendar_roadshow,
                                                AppUtils.getAppName());
                                        CalendarPermissionCallback callback = new CalendarPermissionCallback(LiveRoomViewModel.this, topActivity, liveInfo);
                                        // the dialog is shown only while one of the permissions is missing
                                        boolean needRequest = false;
                                        // If any calendar permission is denied, the dialog opens.
                                        // With all of them granted, callback.onConfirm runs at
                                        // once.
                                        for (String permission : permissions) {
                                            if (ContextCompat.checkSelfPermission(topActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                                                needRequest = true;
                                                break;
                                            }
                                        }
                                        if (needRequest) {
                                            new PermissionDialog(topActivity, permissionDes, callback).show();
                                        } else {
                                            callback.onConfirm();
                                        }
                                    }
                                }
                            }
                            // Shown for every code-0 response, even when member or live info was
                            // absent and nothing was updated.
                            PUIToast.showTopShortToast(R.string.roadshow_register_success);
                        } else {
                            // Hands the server message with a trailing colon, plus the code, to
                            // the toast helper.
                            AppUtils2.showToastFromBuilder(new StringBuilder().append(model.msg).append(":"),model.code);
                        }
                    }
                });
    }


    /**
     * TextUtils.isEmpty covers both null and "", and the fallback is "zh" or "en", so the result
     * is never empty.
     */
    public String getLanguage(){
        String langs = language.getValue();
        if(TextUtils.isEmpty(langs)){
            langs = CommonUtils.isChinese()?"zh":"en";
        }
        return langs;
    }

    /**
     * Requests recommendations rather than links. liveId and isFiltered go in the parameter map,
     * and RecommendLoadConsumer receives the filter flag and helper to handle the result.
     */
    public void loadLinks(int liveId,boolean filter) {
        LiveRecommendDelegate delegate = helper;
        LiveRecommendApi api = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LiveRecommendApi.class);
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("liveId", liveId);
        pairs[1] = new Pair<>("isFiltered", filter);
        api.getRecommendation(MapsKt.mutableMapOf(pairs))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendLoadConsumer(filter, delegate));
    }


    /**
     * Publishes new room info and starts the loads that depend on it. Column paging starts when
     * the column detail has a positive id. When live info is present, the link list and the
     * recommendations are requested too. Null info does nothing.
     */
    public void onRoomInfoLoaded(LiveRoomInfo roomInfo) {
        if(roomInfo==null)return;
        // This is postValue, so observers see the new info only after a main-thread turn, while
        // the loads below start at once.
        this.roomInfo.postValue(roomInfo);
        RoomMeta meta = roomInfo.getLiveMeta();

        // A column id of 0 or less means there is no column to page.
        if (meta != null && meta.getLivePclColumnDetail() != null && meta.getLivePclColumnDetail().pclColumnId > 0) {
            loadPclColumn(meta.getLivePclColumnDetail().pclColumnId);
        }

        if (meta!=null && meta.getLiveInfo()!=null) {
            // Links are loaded only when room meta carries live info.
            int liveId = meta.getLiveInfo().getLiveId();
            // On success, reports one action per link whose content type is not 20, tagged with
            // the room id and the link's WindCode. The list it receives is the full response, AI
            // links included.
            ResultCallback<List<LinkData>> callback = new ResultCallback<List<LinkData>>() {
                @Override
                public void onSuccess(List<LinkData> links) {
                    if(links!=null){
                        // rtcRoomId comes from the roomInfo parameter, which the anonymous class
                        // captures; it does not come from the LiveData field.
                        String rtcRoomIdStr  = String.valueOf(roomInfo.rtcRoomId);
                        for (LinkData d : links) {
                            if(d.getContentType()!=20) {
                                HashMap<String, String> sdata = AppUtils2.newSingleEntryMap("LiveID", rtcRoomIdStr);
                                sdata.put("WindCode",d.getWindCode());
                                ActionReporter.reportAction("922603190631",sdata);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {

                }
            };
            HashMap<String,Integer> params = new HashMap<>();
            params.put("liveId",liveId);
            LinkApi api = new Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LinkApi.class);
            // LinkListSubscriber fills links and aiLinks before it calls the callback above.
            api.queryLinkList(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LinkListSubscriber(this,callback));
            // Recommendations are requested straight away, alongside the link list, with
            // isFiltered set to false.
            loadLinks(liveId, false);
        }

    }

    /**
     * Appends linkData as the only entry flagged new, clearing the flag on the existing link
     * objects themselves. For example, links [A(new), B] plus C gives [A, B, C(new)]. With no
     * links loaded, the list becomes just [C(new)].
     */
    public void addLink(LinkData linkData) {
        linkData.setNew(true);
        List<LinkData> webLinks = new ArrayList<>();
        List<LinkData> links = this.links.getValue();
        if (links != null) {
            for (LinkData d : links) {
                d.setNew(false);
                webLinks.add(d);
            }
        }
        webLinks.add(linkData);
        // Because this is posted rather than set, getValue still returns the previous list until
        // the main thread applies it.
        this.links.postValue(webLinks);
    }

    /**
     * Posts a copy of links without every entry whose id equals linkId; with no match, the copy
     * has the same entries as before. With null links, nothing is posted.
     */
    public void removeLink(int linkId) {
        List<LinkData> links = this.links.getValue();
        if(links==null){
            return;
        }
        List<LinkData> webLinks = new ArrayList<>();
        for (LinkData d : links) {
            if(d.getLinkId()==linkId){
                continue;
            }
            webLinks.add(d);
        }
        this.links.postValue(webLinks);
    }

    /**
     * Restarts paging at page 1 with hasMore reset, then loads that page through the loader.
     */
    public void loadPclColumn(int pclColumnId) {
        if (linkPager == null) {
            linkPager = new LiveColumnListLoader(this, pclColumnId);
        }
        linkPager.page = 1;
        linkPager.hasMore = true;
        linkPager.loadPage();
    }


    /**
     * Advances the loader's page counter before loading, so page 1 is followed by page 2. There is
     * no hasMore check in this method.
     */
    public void loadNextPage() {
        if (linkPager != null) {
            this.linkPager.page++;
            this.linkPager.loadPage();
        }
    }


    /**
     * Stores the choice under "live_ai_lang##" joined with the current live id. It then sets the
     * value with setValue, so callers must be on the main thread.
     */
    public void setLanguage(String language) {
        Integer liveId = liveIdData.getValue();
        if(liveId!=null){
            String key = AppUtils2.concatStringInt("live_ai_lang##", liveId);
            EncryptedPrefs.InstanceHolder.instance.putString(key, language);
        }
        this.language.setValue(language);
    }


    /**
     * Validates a switch to another room. It returns false with a toast for a non-positive id,
     * missing room info, meta or live info, or the room already playing. On success it records the
     * current room in joinInfo, posts the target id and source category in joinInfoData, and
     * returns true.
     */
    public boolean joinLive(int liveId, ActionKeySource from) {
        if(liveId<=0){
            PUIToast.showShortToast(R.string.live_player_error_net);
            return false;
        }
        LiveRoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            PUIToast.showShortToast(R.string.live_player_error_net);
            return false;
        }
        RoomMeta roomMeta = roomInfo.getLiveMeta();
        if (roomMeta == null) {
            PUIToast.showShortToast(R.string.live_player_error_net);
            return false;
        }
        RoomMeta.LiveInfo liveInfo = roomMeta.getLiveInfo();
        if (liveInfo == null) {
            PUIToast.showShortToast(R.string.live_player_error_net);
            return false;
        }
        int currentLiveId = liveInfo.getLiveId();
        if(liveId==currentLiveId){
            PUIToast.showShortToast(R.string.lib_live_current_playing);
            return false;
        }
        this.joinInfo = new JoinLiveInfo();
        // joinInfo describes the room being left, not the target; the target travels in
        // joinInfoData.
        this.joinInfo.liveId = currentLiveId;
        this.joinInfo.title = liveInfo.getTitle();
        this.joinInfo.startTime = liveInfo.getStartTime();
        JoinLiveInfo info = new JoinLiveInfo();
        info.liveId = liveId;
        info.pageSourceName = from.getCategory();
        this.joinInfoData.postValue(info);
        return true;
    }

    /**
     * Sets the flag on the first speaker with a matching id and reposts the same list. The loop
     * stops there, so later duplicates keep their old value. With no match, or a null list,
     * nothing is posted.
     */
    public void updateSpeakerSubscribe(int speakerId, boolean subscribe) {
        List<RoomMeta.SpeakerInfo> infos = speakers.getValue();
        if (infos == null) {
            return;
        }
        for (RoomMeta.SpeakerInfo info : infos) {
            if (info.speakerId == speakerId) {
                info.isSubscribe = subscribe;
                speakers.postValue(infos);
                break;
            }
        }
    }
}
