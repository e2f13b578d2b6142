/*
 * Runs the director screen of an RTC room, where the user arranges the video tiles of a mixed
 * stream and saves the layout. onCreate reads the room id, passes it to the presenter and asks for
 * the caster layout, then wires the title bar, the mode radio group and the buttons to
 * click-handler objects. Layouts come back through updateCaster. It applies the first one
 * directly; for later ones, triggered by remote stream changes, it first asks the user to sync.
 * submitLayout posts the current arrangement as an AddLiveCasterBean. After that, onAddSuccess
 * tells the room about the change and closes the screen. casterInfo and roomId carry state between
 * these steps.
 */
package com.selmetix.midavex.live.domain;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.common.arc.imp.BaseMVPActivity;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.live.domain.api.data.AddLiveCasterBean;
import com.selmetix.midavex.live.domain.api.data.LiveCasterInfoBean;
import com.selmetix.midavex.live.domain.api.data.VideoOrderInfo;
import com.selmetix.midavex.live.domain.layout.FixLayout;

import app.common.CommonUtils;
import app.log.LogFacade;
import app.main.feature.live.R;
import j.k.h.e.caster.AddCasterSubscriber;
import j.k.h.e.caster.CasterView;
import j.k.h.e.caster.ConfirmCasterListener;
import j.k.h.e.caster.DesktopShareClick;
import j.k.h.e.caster.StopShareClick;
import j.k.h.e.caster.SaveAndExitClick;
import j.k.h.e.caster.ExitClick;
import j.k.h.e.caster.SaveLayoutClick;
import j.k.h.e.caster.api.CasterApi;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.net.NetworkManager;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.client.OkHttpClientProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;

/**
 * The presenter calls back into this activity through the CasterView methods updateCaster and
 * onAddSuccess.
 */
public class DomainRoomActivity extends BaseMVPActivity<CasterPresenter> implements CasterView {


    public String TAG = "Loong/DomainRoomActivity";


    /**
     * Holds the video tiles. submitLayout reads its mode back, and onDestroy clears it and resets
     * its mode.
     */
    public FixLayout layout;

    public RadioGroup layoutModeGroup;
    public Group mainGroup;
    public Group subGroup;
    public TextView previewButton;
    public TextView saveButton;

    /**
     * At most one sync prompt is kept. updateCaster dismisses the old one before it builds a
     * replacement.
     */
    public AlertDialog syncDialog;
    /**
     * The last layout received from the presenter. submitLayout does nothing while this is still
     * null, that is, before the first load has returned.
     */
    public LiveCasterInfoBean casterInfo;
    /**
     * Taken from the "roomId" intent extra, 0 when the extra is absent. It is used both as the
     * presenter's casterId and as the liveId of the saved form.
     */
    public int roomId;

    @Override
    public CasterPresenter createPresenter() {
        return new CasterPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On screens without a notch, the title is removed and the window goes fullscreen. Window
        // features must be requested before super.onCreate and setContentView, because a feature
        // request made after content is set is rejected.
        if (!CommonUtils.hasNotchScreen(this)) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarColor(this, -1);
        CommonUtils.setStatusBarLightMode(this, true);

        setContentView(R.layout.activity_director);
        roomId = getIntent().getIntExtra("roomId", 0);
        // 进入房间并加载导播信息
        LogFacade.debugWithTag(presenter.tag, "enterRoom rtcRoomId:" + roomId);
        // casterId must be set before loadCasterInfo. Passing true marks this as the entry load,
        // so updateCaster applies the result without asking.
        presenter.casterId = roomId;
        presenter.loadCasterInfo(true);

        // Registered here and removed again in onDestroy. While registered, every remote camera or
        // screen-share change makes the presenter reload the layout.
        LiveRoomManager.getInstance().addListener(rtcEventListener);//注册监听
        TitleBar titleBar = findViewById(R.id.activity_director_titleBar);
        // rightBtn2 is set up as a save button and then hidden along with rightBtn1. Saving goes
        // through saveButton or the back dialog instead.
        TextView tvSave = titleBar.rightBtn2;
        tvSave.setTextColor(getResources().getColor(R.color.midavex_common_red));
        tvSave.setText(R.string.rtc_save);
        tvSave.setOnClickListener(new SaveLayoutClick(this));
        titleBar.rightBtn2.setVisibility(View.GONE);
        titleBar.rightBtn1.setVisibility(View.GONE);
        titleBar.iconBack.setOnClickListener(new ExitClick(this));

        layout = findViewById(R.id.activity_director_layout);
        mainGroup = findViewById(R.id.activity_director_group_1);
        subGroup = findViewById(R.id.activity_director_group_2);

        layoutModeGroup = findViewById(R.id.activity_director_rg_layout);
        // Maps each radio button to a FixLayout mode: fit is 3, fill is 4 and split is 2.
        // applyCasterInfo uses the same mapping in reverse. Because RadioGroup.check fires this
        // listener when the selection changes, applying a layout also re-runs changeGameMode.
        layoutModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.mode_fit) {
                layout.changeGameMode(3);
            } else if (checkedId == R.id.mode_fill) {
                layout.changeGameMode(4);
            } else if (checkedId == R.id.mode_split) {
                layout.changeGameMode(2);
            }
        });
        previewButton = findViewById(R.id.activity_director_btn_preview);
        previewButton.setOnClickListener(new DesktopShareClick(this));
        saveButton = findViewById(R.id.activity_director_btn_save);
        saveButton.setOnClickListener(new SaveLayoutClick(this));

        // The close button on the preview panel stops desktop sharing.
        findViewById(R.id.fragment_preview_btn_close).setOnClickListener(new StopShareClick(this));
    }

    /**
     * RTC事件.
     */
    public LiveRoomListener rtcEventListener = new LiveRoomListener() {
        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            super.onNetworkQuality(localQuality, remoteQuality);
            // A null local report is ignored. Only a quality value of 5 or higher shows the
            // weak-network toast and writes a log line.
            if (localQuality != null && localQuality.quality >= 5) {
                PUIToast.showShortToast(R.string.rtc_network_weak);
                LogFacade.infoWithTag(TAG, "onNetworkQuality 网络质量：" + localQuality.quality);
            }
        }

        @Override
        public void onUserVideoAvailable(String s, boolean available) {
            // Each camera availability change reloads with isEnterRoom false. The result then goes
            // to the sync prompt instead of being applied at once.
            LogFacade.debugWithTag(TAG, "onUserVideoAvailable userId:" + s + "/available:" + available);
            presenter.loadCasterInfo(false);
        }

        @Override
        public void onUserSubStreamAvailable(String s, boolean available) {
            super.onUserSubStreamAvailable(s, available);

            LogFacade.debugWithTag(TAG, "onUserSubStreamAvailable userId:" + s + "/available:" + available);
            // Screen-share stream changes go down the same reload path as camera changes.
            presenter.loadCasterInfo(false);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removed directly from the manager's listener list and set to null, so a repeated
        // onDestroy skips this step.
        if (rtcEventListener != null) {
            LiveRoomManager.getInstance().listeners.remove(rtcEventListener);
            rtcEventListener = null;
        }
        // 清空界面状态
        this.layout.removeAllViews();
        // Resets the mode to 3, the value the fit radio button maps to.
        this.layout.layoutMode = 3;
        super.onDestroy();
    }


    /**
     * 刷新房间.
     */
    @Override
    public void updateCaster(LiveCasterInfoBean result, Boolean isEnterRoom) {
        // Stored before the empty check. With an empty video list the user sees only a toast, and
        // the view keeps its previous layout.
        this.casterInfo = result;

        if (CollectionUtils.isEmpty(result.videoOrders)) {
            PUIToast.showShortToast(R.string.live_need_more_videos_tips);
            return;
        }
        // Loads caused by stream events replace any open sync dialog with a new one whose confirm
        // button is bound to this result. The entry load applies the result straight away.
        if (!isEnterRoom) {
            // 他人更新了布局，弹窗提示同步
            if (syncDialog != null) {
                syncDialog.dismiss();
                syncDialog = null;
            }
            syncDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.other_user_update_layout_tip)
                    .setPositiveButton(R.string.sync, new ConfirmCasterListener(this,result))
                    .show();
        } else {
            applyCasterInfo(result);
        }
    }


    /**
     * Back never closes the screen directly. It always shows a choice between saving and exiting,
     * or just exiting.
     */
    @Override
    public void onBackPressed() {
        CommonUtils.hideKeyboard(this);
        // No dialog is shown once the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        String title = getString(R.string.rtc_domainroom_exit_tips);
        String okText = getString(R.string.rtc_save);
        String cancelText = getString(R.string.rtc_exit2);
        // The positive button runs SaveAndExitClick. The negative button runs ExitClick, the same
        // handler as the back icon. Cancelling, or tapping outside, only closes the dialog.
        RtcTipsDialog dialog = new RtcTipsDialog(this, title, okText, cancelText);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPositiveListener(new SaveAndExitClick(this));
        dialog.setNegativeListener(new ExitClick(this));
        dialog.show();
    }


    /**
     * 应用 CasterInfo.
     */
    public final void applyCasterInfo(LiveCasterInfoBean casterResult) {
        // Tiles are rebuilt only for a non-empty list, but the radio group is synced in every
        // case. A layout value other than 2, 3 or 4 leaves the checked button unchanged.
        if (!CollectionUtils.isEmpty(casterResult.videoOrders)) {
            layout.updateUsers(casterResult.videoOrders, casterResult.layout);
        }
        switch (casterResult.layout) {
            case 2:
                layoutModeGroup.check(R.id.mode_split);
                break;
            case 3:
                layoutModeGroup.check(R.id.mode_fit);
                break;
            case 4:
                layoutModeGroup.check(R.id.mode_fill);
                break;
        }
        // INVISIBLE hides the sub group but keeps its space in the layout, unlike GONE.
        mainGroup.setVisibility(View.VISIBLE);
        subGroup.setVisibility(View.INVISIBLE);
    }

    /**
     * 保存当前的布局信息并提交到服务器.
     */
    public final void submitLayout() {
        if (this.casterInfo == null) return;
        FixLayout layout = this.layout;

        CasterPresenter presenter = this.presenter;
        LiveCasterInfoBean casterInfo = this.casterInfo;
        int liveId = roomId;
        LiveCasterInfoBean entity = casterInfo;
        AddLiveCasterBean bean = new AddLiveCasterBean();
        bean.toLiveCasterInfoBean();
        // Only the layout mode comes from the live FixLayout. Resolution comes from the loaded
        // info, and liveId is the room id.
        bean.layout = layout.getDomainLayoutMode();
        bean.resolution = entity.resolution;
        bean.liveId = liveId;


        bean.templates = new ArrayList<>();
        //清理重复数据（同一用户、同一视频类型只保留一个）
        List<VideoOrderInfo> videoOrders = entity.videoOrders;
        // Removes duplicates in place from casterInfo.videoOrders itself. For each i, it scans j
        // from the end down to i+1, and removing from the end keeps the indexes still to be
        // visited valid. Example: [(7,cam),(8,cam),(7,cam)] becomes [(7,cam),(8,cam)].
        for (int i = 0; i < videoOrders.size() - 1; i++) {
            for (int j = videoOrders.size() - 1; j > i; j--) {
                if (videoOrders.get(i).userId == videoOrders.get(j).userId && videoOrders.get(i).videoType == videoOrders.get(j).videoType) {
                    videoOrders.remove(j);
                }
            }
        }

        // Each remaining entry gets a site letter by position. Index 1 to 7 map to B through H,
        // and index 0 and any index of 8 or more get A.
        for (int i = 0; i < entity.videoOrders.size(); i++) {
            VideoOrderInfo target = new VideoOrderInfo();
            VideoOrderInfo tmp = entity.videoOrders.get(i);
            target.name = tmp != null ? tmp.getName() : "";
            target.userId = tmp != null ? tmp.userId : 0;
            target.site = i == 1 ? "B" : i == 2 ? "C" : i == 3 ? "D" : i == 4 ? "E" : i == 5 ? "F" : i == 6 ? "G" : i == 7 ? "H" : "A";

            if (tmp.isMe()) {
                // 自己：桌面分享中为 2，否则为摄像头 1
                target.videoType = LiveRoomManager.getInstance().getRoomStatus().isDesktopSharing() ? 2 : 1;
            } else {
                target.videoType = tmp.videoType;
            }
            bean.templates.add(target);
        }

        final CasterPresenter presenter1 = presenter;
        // A Retrofit client is built for every save against the configured business base URL, with
        // a trailing slash added. Converters are tried in the order they were added.
        CasterApi api = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(CasterApi.class);

        AddCasterSubscriber subscriber = new AddCasterSubscriber(presenter1);
        // The request runs on the io scheduler and its result is delivered on the main thread to
        // an AddCasterSubscriber built with the presenter. That subscriber is then passed to
        // CommonUtils.addDisposable together with the presenter.
        api.addCaster(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        CommonUtils.addDisposable(subscriber, presenter1);
    }

    /**
     * 保存数据成功.
     */
    @Override
    public void onAddSuccess() {
        // Broadcasts a VIDEOLAYOUT command from this user with toUserId -1, then shows the success
        // toast and schedules the close.
        RoomInfo roomInfo = LiveRoomManager.getInstance().getRoomInfo();
        RtcMessage command = new RtcMessage();
        command.type = "VIDEOLAYOUT";
        command.fromUserId = roomInfo.userId;
        command.isShow = false;
        command.name = roomInfo.myName;
        command.toUserId = -1;
        LiveRoomManager.getInstance().sendCommand(command, null);
        PUIToast.showShortToast(R.string.template_save_success);
        finishDelayed();
    }

    /**
     * Finishes after 100 ms, unless the activity has been destroyed in the meantime.
     */
    public final void finishDelayed(){
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isDestroyed()){
                    finish();
                }
            }
        }, 100L);
    }
}
