/*
 * Hosts the four-tab home screen and routes launch requests, pending meeting joins and
 * session-error events arriving at it. onCreate builds the tabs from four parallel arrays read by
 * the same index, then applies the launch intent through handleLaunchIntent, which onNewIntent
 * also calls. onCreate also registers with MessageChannel and a default network callback, and
 * onDestroy undoes both and resets several static fields. onResume first tries
 * joinPendingScheduleMeeting, falls back to a stored temporary meeting, runs a throttled account
 * permission check and decides whether to fetch today's schedules for the tab dot. onTabChanged
 * records currentTab, which interceptBackPress reads, and stores the day the schedule tab was
 * opened, which onResume compares against.
 */
package com.selmetix.midavex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;
import com.selmetix.lib.active.meeting.api.data.SimpleMeetingInfo;
import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.common.sdk.SdkHelper;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.pui.tab.DFragmentTabHost;

import app.meeting.api.MeetingApi;
import app.dispatch.NavigatorProvider;
import app.fm.model2.EmptyHolder;
import app.fm.model2.EmptyMessage;
import app.fm.model2.IndexHolder;
import app.fm.model2.IntStringPair;
import app.calendar.EncryptedPrefs;
import app.log.LogFacade;
import app.permission.PermissionDialog;
import app.home.CrashReportStarter;
import app.home.BaseHomeFragment;
import app.home.HomeCalendarFragment;
import app.home.HomeMainFragment;
import app.home.MineFragment;
import app.home.RoadshowFragment;
import app.home.RoadshowPage;
import app.home.StatusBarStyle;
import app.home.MeetingJoinObserver;
import app.home.ScheduleDetailsCallback;
import app.home.HomeFragmentCallbacks;
import app.home.NotificationPermissionCallback;
import app.home.HomeIdleHandler;
import app.session.NetworkAvailableMonitor;
import app.net.NetworkManager;
import app.calendar.ActionThrottle;
import app.permission.PermissionGroups;
import app.log2.CollectionUtils2;
import app.log2.WebViewRegistry;
import app.auth.AccountPermissionKt;
import app.live.verify.VerifyState;
import app.meeting.dialog.MeetingEnterDialog;
import midavex.api.RoomUtils;
import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.cache.ActionReporter;
import app.base.thread.ErrorSubscriber;
import app.http.ResponseUnwrapOperator;
import app.common.CommonUtils;
import web.cache.CostTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MidavexHomeActivity extends MidavexSimpleActivity implements TabHost.OnTabChangeListener, DFragmentTabHost.TabInterceptor {

    /**
     * The tab tags, titles, icons and fragment classes below are parallel arrays: index i of each
     * describes the same tab, and onCreate reads all four with one loop index, so they must keep
     * the same length and order. The tags are also the fragment tags used by findFragmentByTag and
     * the only accepted values of the "defaultTab" extra.
     */
    public static final String[] TAB_TAGS = new String[]{
            "index",
            "roadshow",
            "schedule",
            "mine"
    };

    /**
     * Title string resources, in the same order as TAB_TAGS.
     */
    public static final int[] TAB_TITLES = new int[]{
            R.string.home_tab_index,
            R.string.home_tab_roadshow,
            R.string.home_tab_schedule,
            R.string.home_tab_mine
    };

    /**
     * Icon selector drawables, in the same order as TAB_TAGS.
     */
    public static final int[] TAB_ICONS = new int[]{
            R.drawable.lib_home_tab_selector_main,
            R.drawable.lib_home_tab_selector_roadshow,
            R.drawable.lib_home_tab_selector_calendar,
            R.drawable.lib_home_tab_selector_mine
    };

    /**
     * Fragment classes the tab host creates for each tag, in the same order as TAB_TAGS.
     */
    public static final Class[] TAB_FRAGMENTS = {
            HomeMainFragment.class,
            RoadshowFragment.class,
            HomeCalendarFragment.class,
            MineFragment.class
    };

    public TabWidget tabWidget;
    /**
     * Dot view inside the "schedule" tab indicator, assigned while onCreate builds the tabs;
     * onResume and onTabChanged null-check it before reading or hiding it.
     */
    public View scheduleDot;
    private static final String TAG = "MidavexHomeActivity";
    /**
     * Starts as "index" and is changed only by onTabChanged; interceptBackPress uses it to find
     * the fragment currently shown.
     */
    public String currentTab = "index";
    public View guideMask;
    /**
     * Assigned and set up in onCreate; handleLaunchIntent and intercept dereference it, so they
     * may only run after that setup.
     */
    public DFragmentTabHost tabHost;

    /**
     * Reads the current intent's extras to pick a tab from "defaultTab" and to dispatch a
     * "launch_action" to the conference navigator; the two are independent, so one intent can do
     * both. onCreate calls it after all tabs exist, and onNewIntent calls it after setIntent so
     * the new extras are read.
     */
    public final void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String defaultTab = bundle.getString("defaultTab");
            // The value must equal one of TAB_TAGS exactly: "schedule" is accepted, while
            // "Schedule" or an empty value leaves the tab unchanged.
            if (!TextUtils.isEmpty(defaultTab) && ArrayUtils.contains(TAB_TAGS, defaultTab)) {
                // If the tab's fragment does not exist yet, the extras are stored with the tab
                // info so the fragment receives them when created; an existing RoadshowPage gets
                // them directly; any other existing fragment is just switched to without the
                // extras.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(defaultTab);
                if (fragment == null) {
                    tabHost.updateTabInfo(defaultTab, bundle);
                } else if (fragment instanceof RoadshowPage) {
                    ((RoadshowPage) fragment).onCategoryArgs(bundle);
                }
                tabHost.setCurrentTabByTag(defaultTab);
            }
            // Both lines below log at error level so the action and the full extras are visible in
            // logs regardless of the debug log level.
            String actionName = bundle.getString("launch_action");
            LogFacade.errorWithTag("Home", "actionName: " + actionName);
            LogFacade.errorWithTag("Home", "extras: " + bundle);
            if (!TextUtils.isEmpty(actionName)) {
                // params may be absent; the branches that read ids or codes skip when it is null,
                // while the meeting-room branch passes it on unchanged, null included.
                Bundle param = bundle.getBundle("params");
                try {
                    // Routing uses the ordinal of SdkHelper.SdkOpenAction, so reordering or
                    // inserting constants in that enum silently changes which branch runs. An
                    // unknown action name makes valueOf throw IllegalArgumentException, which the
                    // catch below handles. Ordinal 0, and any ordinal not listed, does nothing.
                    switch (SdkHelper.SdkOpenAction.valueOf(actionName).ordinal()) {
                        case 6:
                            if (param != null) {
                                // Bundle.getInt returns 0 when "meetingId" is missing, so a params
                                // bundle without that key opens the detail for id 0.
                                int meetingId = param.getInt("meetingId");
                                NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openUnstartedMeetingDetail(this, meetingId);
                            }
                            break;

                        case 4:
                            NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openMeetingList(this);
                            break;

                        case 5:
                            NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().showSignDialog(this);
                            break;

                        case 7:
                            if (param != null) {
                                int meetingId = param.getInt("meetingId");
                                NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openFinishedMeetingDetail(this, meetingId);
                            }
                            break;

                        case 3:
                            NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openMeetingRoom(this, param);
                            break;

                        case 2:
                            if (param != null) {
                                String sign = param.getString("sign");
                                String joinCode = param.getString("joinCode");
                                NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingByCode(this, joinCode, sign, null);
                            }
                            break;

                        case 1:
                            if (param != null) {
                                int meetId = param.getInt("meetingId");
                                NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(this, meetId);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogFacade.error(e.getMessage());
                }
            }
        }
    }

    /**
     * Consumes a JSON meeting entry stored under "schedule_meeting" in encrypted prefs and, when
     * it carries a join code, asks the server for the link's state. Returns true only when that
     * request was started; onResume treats false as permission to try the temporary meeting path.
     * The entry is removed on every call, including when it is empty or has no join code, so each
     * stored entry is acted on at most once.
     */
    public final boolean joinPendingScheduleMeeting() {
        String scheduleMeeting = EncryptedPrefs.InstanceHolder.instance.getDecryptedString("schedule_meeting", "");
        JSONObject meetingInfo;
        // An empty stored string means nothing is pending; parsing is skipped and the method
        // returns false after the removal below.
        if (scheduleMeeting.length() == 0) {
            meetingInfo = null;
        } else {
            meetingInfo = JSON.parseObject(scheduleMeeting);
        }
        // 读取后立即清除
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        // Keys are stored under their encrypted form, so removal must go through encrypt; the
        // removal is committed before any request starts, so a re-entry from onResume,
        // onMeetingShareIncoming or the fallback branch below does not see the same entry again.
        encryptedPrefs.editor.remove(encryptedPrefs.encrypt("schedule_meeting"));
        encryptedPrefs.editor.commit();
        if (meetingInfo == null) {
            return false;
        }

        String sign = meetingInfo.getString("sign");
        // A missing sign becomes an empty string, so getLinkInfo always receives a non-null sign.
        if (sign == null) {
            sign = "";
        }

        String joinCode = meetingInfo.getString("joinCode");
        // getIntValue yields 0 when "meetingId" is absent, and that 0 is what the later navigation
        // calls receive.
        final int meetingId = meetingInfo.getIntValue("meetingId");

        if (!TextUtils.isEmpty(joinCode)) {
            // A Retrofit client is built for each call against businessBaseUrl plus a trailing
            // slash. Retrofit tries converter factories in the order added, so the empty-body
            // converter is consulted before JSON parsing and the scalars converter last.
            MeetingApi meetingApi = new Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(MeetingApi.class);
            // The response is unwrapped to MeetingLinkInfo, fetched on the io scheduler and
            // delivered on the main thread, since onNext shows a dialog or starts navigation from
            // this activity.
            meetingApi.getLinkInfo(sign, joinCode)
                    .lift(new ResponseUnwrapOperator<MeetingLinkInfo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorSubscriber<MeetingLinkInfo>() {
                        @Override
                        public void onNext(MeetingLinkInfo meetingCodeInfo) {
                            if (meetingCodeInfo == null) {
                                return;
                            }

                            // currentState picks the action: 2 shows the enter dialog with the id,
                            // join code, title and creator name; 1 joins by id; 3 opens the
                            // finished-meeting detail; any other value re-runs
                            // joinPendingScheduleMeeting.
                            switch (meetingCodeInfo.currentState) {
                                case 2: {
                                    EnterInfo enterInfo = new EnterInfo();
                                    enterInfo.meetingId = meetingId;
                                    enterInfo.joinCode = joinCode;
                                    enterInfo.title = meetingCodeInfo.title;
                                    enterInfo.creatorName = meetingCodeInfo.creatorName;
                                    MeetingEnterDialog meetingEnterDialog = new MeetingEnterDialog(MidavexHomeActivity.this, enterInfo, 1);
                                    meetingEnterDialog.show();
                                    break;
                                }

                                case 1: {
                                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(MidavexHomeActivity.this, meetingId);
                                    break;
                                }

                                case 3: {
                                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openFinishedMeetingDetail(MidavexHomeActivity.this, meetingId);
                                    break;
                                }

                                default:
                                    // The stored entry was already removed, so this call returns
                                    // false unless a new entry was stored in the meantime, in
                                    // which case it starts another lookup for that entry.
                                    joinPendingScheduleMeeting();
                                    break;
                            }
                        }

                    });
            // True means the request was subscribed, not that it succeeded; onResume then skips
            // its temporary-meeting fallback.
            return true;
        }
        return false;
    }

    /**
     * Handles an EmptyHolder event on the main thread by opening the update dialog in forced mode,
     * using the upgrade string as its tag and an empty last argument.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void forceUpdate(EmptyHolder event) {
        RoomUtils.isDebugMode();
        String upgradeTag = getString(R.string.ps_upgrade);
        boolean forceUpdate = true;
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().openUpdateDialog(this, forceUpdate, upgradeTag, "");
    }

    /**
     * Receives the clicked tab index from the tab host and acts only when it equals the current
     * tab, that is, on a reselect. The index is bounds-checked against TAB_TAGS, and
     * ActionThrottle under one key with a 1000 ms window limits how often onTabReselected2 reaches
     * a BaseHomeFragment on rapid taps. The result is false on every path, so the only effect here
     * is that callback.
     */
    @Override
    public boolean intercept(int i) {
        if (tabHost.getCurrentTab() == i) { // 重复点击
            LogFacade.errorWithTag(TAG, "onHomeCurrentTabClick: " + i);
            if (i >= 0 && i < TAB_TAGS.length) {
                String tag = TAB_TAGS[i];
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment instanceof BaseHomeFragment) {
                    BaseHomeFragment home = (BaseHomeFragment) fragment;
                    if (!ActionThrottle.isThrottled("home_current_tab_click_event", 1000L)) {
                        home.onTabReselected2();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Order matters here: the layout must be set before the views are found, setup must run before
     * addTab, and the tabs and listeners must exist before handleLaunchIntent switches tabs or
     * updates tab info.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CostTimer.INSTANCE.startTiming("liveHome");
        Context applicationContext = getApplicationContext();
        // registerDefaultNetworkCallback needs API 24. Failures are caught and logged so onCreate
        // continues; the same static callback object is unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogFacade.error("NetworkAvailableMonitor init");
            try {
                ConnectivityManager connectivityManager = applicationContext.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    connectivityManager.registerDefaultNetworkCallback(NetworkAvailableMonitor.networkCallback);
                }
            } catch (Exception e) {
                LogFacade.error("register network callback Exception: " + e.getMessage());
            }
        }
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_f8));
            window.setNavigationBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0及以上, 黑字 需要 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 状态栏 字体及图标颜色设置为深色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0 - 8.0, 黑字就是 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        LogFacade.error("MidavexHomeActivity onCreate " + savedInstanceState);
        setContentView(R.layout.activity_home);
        tabHost = findViewById(android.R.id.tabhost);
        tabWidget = findViewById(android.R.id.tabs);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        guideMask = findViewById(R.id.guide_mask);
        // Passing true makes HomeFragmentCallbacks receive lifecycle events of nested child
        // fragments too, not only the tab fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new HomeFragmentCallbacks(this), true);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Starting from an empty tab list means each tag below is added exactly once.
        tabHost.clearAllTabs();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            String tag = TAB_TAGS[i];
            Bundle extraData = new Bundle();
            Intent intent = getIntent();
            if (intent != null) {
                String defaultTab = intent.getStringExtra("defaultTab");
                // Only the tab named by "defaultTab" gets the whole intent extras as its
                // arguments; with defaultTab "roadshow", RoadshowFragment gets them and the other
                // three tabs get empty bundles.
                if (!TextUtils.isEmpty(defaultTab) && defaultTab.equals(tag)) {
                    extraData.putAll(intent.getExtras());
                }
            }

            View tabView = createTabView(inflater, tabWidget, TAB_TITLES[i], TAB_ICONS[i]);
            // Every inflated indicator has a dot view, but only the schedule tab's is kept.
            if ("schedule".equals(tag)) {
                scheduleDot = tabView.findViewById(R.id.dot);
            }
            TabHost.TabSpec tab = tabHost.newTabSpec(TAB_TAGS[i]).setIndicator(tabView);
            tabHost.addTab(tab, TAB_FRAGMENTS[i], extraData);
        }
        // The listener and interceptor are set before handleLaunchIntent, so a tab switch
        // requested by the launch intent reaches onTabChanged.
        tabHost.setOnTabChangedListener(this);
        tabHost.setTabInterceptor(this);
        handleLaunchIntent();
        // The check avoids registering twice; onDestroy unregisters with the matching check.
        if (!MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().register(this);
        }

        CrashReportStarter crashReportStarter = new CrashReportStarter(this);
        handler.postDelayed(crashReportStarter, 0L);
        RoomUtils.isDebugMode();
        CommonUtils.setStatusBarLightMode(this, true);
        // Notification permission is requested at runtime from API 33. The prompt path runs only
        // when the user has rejected it fewer than 3 times and the last request was more than 24 *
        // 60 * 60 * 1000 = 86,400,000 ms ago; with no stored time the default 0 makes the
        // difference the current time, so the first launch qualifies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
            int notificationRejectCount = encryptedPrefs.prefs.getInt(encryptedPrefs.encrypt("w3c_home_notification_reject_count"), 0);
            long lastRequestTime = encryptedPrefs.prefs.getLong(encryptedPrefs.encrypt("w3c_home_notification_last_request_time"), 0L);
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastRequestTime;
            if (notificationRejectCount < 3 && timeDiff > 24 * 60 * 60 * 1000) {
                String permissionTip = this.getString(R.string.lib_utils_permission_tip_notification, AppUtils.getAppName());
                String[] permissions = PermissionGroups.NOTIFICATION;
                NotificationPermissionCallback callback = new NotificationPermissionCallback(this, notificationRejectCount);
                // 有任一权限未授予时弹出说明对话框
                boolean needRequest = false;
                for (String permission : permissions) {
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) for granted permissions,
                    // so any other value for any permission in the group means the dialog is
                    // shown.
                    if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                        needRequest = true;
                        break;
                    }
                }
                if (needRequest) {
                    new PermissionDialog(this, permissionTip, callback).show();
                } else {
                    // With every permission already granted, the callback's confirm path runs
                    // directly without showing a dialog.
                    callback.onConfirm();
                }
            } else {
                afterNotificationPermissionCheck(this);
            }
        }
        NavigatorProvider.InstanceHolder.instance.getAccountNavigator().refreshConfig(MidavexHomeActivity.this);
        // HomeIdleHandler runs once the main message queue goes idle, after the startup work
        // queued here.
        Looper.myQueue().addIdleHandler(new HomeIdleHandler(this));
        HashMap<String, String> reportData = new HashMap<>();
        reportData.put("page", "首页");
        ActionReporter.saveAction("922603190033", reportData);
    }

    /**
     * Mirrors onCreate by unregistering from MessageChannel and the network callback, then resets
     * static state that would otherwise outlive this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().unregister(this);
        }
        Context applicationContext = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogFacade.error("NetworkAvailableMonitor destroy");
            try {
                ConnectivityManager connectivityManager = applicationContext.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(NetworkAvailableMonitor.networkCallback);
                }
            } catch (Exception e) {
                LogFacade.error("unregister network callback Exception: " + e.getMessage());
            }
        }
        NetworkAvailableMonitor.listeners.clear();
        WebViewRegistry.webViews.clear();
        // Resetting the last check time to 0 makes the five-minute check in the next onResume pass
        // immediately.
        AccountPermissionKt.lastCheckTime = 0L;
        AccountPermissionKt.verifyResult = null;
        VerifyState.verified = false;
    }

    /**
     * An incoming EmptyMessage runs the pending-meeting path at once instead of waiting for the
     * next onResume.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void onMeetingShareIncoming(EmptyMessage event) {
        joinPendingScheduleMeeting();
    }

    /**
     * setIntent must come before handleLaunchIntent because that method reads getIntent(); in the
     * other order the previous intent would be handled again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunchIntent();
    }

    /**
     * The temporary-meeting fallback runs only when joinPendingScheduleMeeting started no request
     * and the conference navigator reports the meeting service as not enabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!joinPendingScheduleMeeting()) {
            RoomUtils.isDebugMode();
            if (!NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().isMeetingServiceEnabled(this)) {
                String tempMeetingInfo = EncryptedPrefs.InstanceHolder.instance.getDecryptedString("w3c_reference_key_meeting_info_temp", "");
                SimpleMeetingInfo meetingInfo = null;
                if (!TextUtils.isEmpty(tempMeetingInfo)) {
                    // An expired stored meeting is cleared and dropped, so no request is made for
                    // it.
                    meetingInfo = JSON.parseObject(tempMeetingInfo, SimpleMeetingInfo.class);
                    if (meetingInfo.isExpired()) {
                        CommonUtils.clearTempMeetingInfo();
                        meetingInfo = null;
                    }
                }

                if (meetingInfo != null) {
                    // The stored info is cleared before the request, so it is used at most once;
                    // the result goes to MeetingJoinObserver with an empty sign and without the
                    // unwrap operator used in joinPendingScheduleMeeting.
                    CommonUtils.clearTempMeetingInfo();
                    new Retrofit.Builder()
                            .client(OkHttpClientProvider.okHttpClient())
                            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(new NullOnEmptyConverterFactory())
                            .addConverterFactory(JsonConverterFactory.getInstance())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build()
                            .create(MeetingApi.class)
                            .getLinkInfo("", meetingInfo.joinCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MeetingJoinObserver(this, meetingInfo));
                }
            }
        }

        CostTimer.INSTANCE.logElapsed("MAIN-HOME");
        // 最多每 5 分钟检查一次
        long currentTimeMillis = System.currentTimeMillis();
        // 300000 ms is five minutes. The timestamp is updated before the check is started, so
        // every resume inside the window skips it whatever the check's outcome; after onDestroy
        // resets it to 0 the next resume always checks.
        if (currentTimeMillis - AccountPermissionKt.lastCheckTime > 300000L) {
            AccountPermissionKt.lastCheckTime = currentTimeMillis;
            AccountPermissionKt.checkAccountPermission(null, null, true);
        }
        // 判断是否有日程事项
        String currentDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // The key is prefixed with RoomUtils.getStatusCode(), so the stored day is kept separately
        // per status code.
        String homeDotKey = RoomUtils.getStatusCode() + "_home_schedule_dot";
        String lastDotDay = EncryptedPrefs.InstanceHolder.instance.getDecryptedString(homeDotKey, "");
        // No stored day means the schedule tab has not been opened under this key, so today's
        // schedules are fetched unless the dot is already showing. A stored day other than today
        // is removed first and then the same fetch runs; a stored day equal to today skips the
        // fetch, keeping the dot hidden for the rest of that day.
        if (TextUtils.isEmpty(lastDotDay)) {
            if (scheduleDot == null || scheduleDot.getVisibility() != View.VISIBLE) {
                CollectionUtils2.getSchedulesDetails(currentDateString, currentDateString, new ScheduleDetailsCallback(this));
            }
        } else if (!currentDateString.equals(lastDotDay)) {
            EncryptedPrefs.InstanceHolder.instance.remove(homeDotKey);
            if (scheduleDot == null || scheduleDot.getVisibility() != View.VISIBLE) {
                CollectionUtils2.getSchedulesDetails(currentDateString, currentDateString, new ScheduleDetailsCallback(this));
            }
        }
    }

    /**
     * Records the selected tag for interceptBackPress, reports a page event for the four known
     * tags and sets the status bar color: white for "mine", color_f8 for the others.
     */
    @Override
    public void onTabChanged(String tabTag) {
        this.currentTab = tabTag;
        HashMap<String, String> reportData = new HashMap<>();
        if ("index".equals(tabTag)) { // 首页
            reportData.put("Page", "首页"); // 主页
            ActionReporter.saveAction("922603190033", reportData);
            applyStatusBarColor(ContextCompat.getColor(this, R.color.color_f8));
        } else if ("mine".equals(tabTag)) { // 我的
            reportData.put("Page", "我的"); // 我的
            reportData.put("page_source", "3C-Home-Tab");
            ActionReporter.saveAction("922603190034", reportData);
            applyStatusBarColor(Color.WHITE);
        } else if ("roadshow".equals(tabTag)) { // roadshow首页
            reportData.put("page", "全部路演"); // 路演列表
            reportData.put("page_source", "3C-Home-Tab"); // 首页
            reportData.put("enter_page", "RoadshowList");
            ActionReporter.saveAction("922603190298", reportData);
            applyStatusBarColor(ContextCompat.getColor(this, R.color.color_f8));
        } else if ("schedule".equals(tabTag)) { // 日历
            reportData.put("Page", "我的日程"); // 我的日历
            reportData.put("page_source", "3C-Home-Tab");
            ActionReporter.saveAction("922603190261", reportData);
            applyStatusBarColor(ContextCompat.getColor(this, R.color.color_f8));
            // Opening the schedule tab hides the dot and stores today's date, which makes onResume
            // skip the schedule fetch until the date changes.
            if (scheduleDot != null) { // 去掉小圆点
                scheduleDot.setVisibility(View.GONE);
            }
            String currentDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            String homeDotKey = RoomUtils.getStatusCode() + "_home_schedule_dot";
            EncryptedPrefs.InstanceHolder.instance.putString(homeDotKey, currentDateString);
        }
    }

    /**
     * The pair's count carries the error code; only 500100 and 500101 trigger the account
     * navigator's token-expiry handling, and every other code is only logged.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void receiverRequestError(IntStringPair httpError) {
        LogFacade.errorWithTag(TAG, "receiverRequestError error:" + httpError.title + httpError.count);
        if (httpError.count == 500100 || httpError.count == 500101) { // 500100：token失效
            RoomUtils.isDebugMode();
            NavigatorProvider.InstanceHolder.instance.getAccountNavigator().onBusinessTokenExpire();
        }
    }

    /**
     * The holder's index is the error code: 500100, 500101 and -100000 go to token-expiry
     * handling, and any other code opens the session-expired tip with that code.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void sessionTokenError(IndexHolder error) {
        LogFacade.error("SessionTokenErrorEvent code: " + error.index);
        RoomUtils.isDebugMode();

        if (error.index == 500100 || error.index == 500101 || error.index == -100000) {
            NavigatorProvider.InstanceHolder.instance.getAccountNavigator().onBusinessTokenExpire();
        } else {
            NavigatorProvider.InstanceHolder.instance.getMainNavigator().openSessionExpireTip(MidavexHomeActivity.this, error.index);
        }
    }

    /**
     * Back is resolved in order: a RoadshowPage tab may consume it; otherwise any tab other than
     * "index" switches to "index"; otherwise the task moves to the background, and the activity
     * finishes if that move fails. On "mine", one back goes to "index" and a second backgrounds
     * the app. The result is true on every path.
     */
    @Override
    public boolean interceptBackPress() {
        boolean backHandled = false;
        if (!TextUtils.isEmpty(currentTab)) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(currentTab);
            if (currentFragment instanceof RoadshowPage) {
                backHandled = ((RoadshowPage) currentFragment).onBackPressed();
            }
            if (!backHandled) {
                if (!"index".equals(currentTab)) { // 不在首页
                    tabHost.setCurrentTabByTag("index");
                    backHandled = true;
                }
            }
        }

        if (!backHandled) {
            if (!moveTaskToBack(false)) {
                finish();
            }
        }
        return true;
    }

    /**
     * When this activity is embedded in a parent that implements StatusBarStyle, the parent's
     * status bar is colored; otherwise this activity's own window is.
     */
    public final void applyStatusBarColor(int color) {
        Activity parent = getParent();
        if (parent instanceof StatusBarStyle) {
            ((StatusBarStyle) parent).setStatusBarColor(color);
        } else {
            CommonUtils.setStatusBarColor(this, color);
        }
    }

    public static void afterNotificationPermissionCheck(MidavexHomeActivity activity) {
        LogFacade.debugWithTag(TAG, "afterNotificationPermissionCheck");
    }

    /**
     * Inflates one tab indicator with attachToRoot false, so the view comes back unattached and
     * the tab host adds it through setIndicator.
     */
    public final View createTabView(LayoutInflater inflater, ViewGroup tabs, int strRes, int iconRes) {
        View view = inflater.inflate(R.layout.item_tab_home, tabs, false);
        TextView tabName = view.findViewById(R.id.home_tab_name);
        tabName.setText(strRes);
        ImageView imageView = view.findViewById(R.id.home_tab_icon);
        imageView.setImageResource(iconRes);
        return view;
    }
}
