/*
 * Hosts the meeting screen. onCreate reads an EnterInfo from the "JOIN" extra, sets up the shared
 * TRTC cloud and checks device permissions before entry. enterRoom builds a MeetingPresenter as
 * the room controller and wires an RtcMainView over the activity_rtc_meeting layout. Most of the
 * view-contract methods then forward to that RtcMainView, so they depend on enterRoom having run.
 * Message-channel receivers react to live-playback messages and to TIM events for the same meeting
 * id. exitRoomAndFinish and finishActivity leave the room, stop MeetingService and drop the stored
 * temporary meeting info, while onDestroy tears down views, the shared TRTC instance and the
 * channel registration.
 */
package com.selmetix.midavex.meeting;

import app.text.TextFormatUtils;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.trtc.DeprecatedTRTCCloud;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.beauty.Beauty;
import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.lib.active.meeting.api.data.SimpleMeetingInfo;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.pui.RtcBaseActivity;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.widget.BottomDrawerView;
import com.selmetix.lib.pui.widget.ZoomLayout;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.data.MeetingStatus;
import com.selmetix.midavex.meeting.view.video.BigRoomVideoView;
import com.selmetix.midavex.meeting.view.video.RtcVideoView2;

import app.common.CommonUtils;
import app.meeting.listener2.ActivityRunIfAliveTask;
import app.meeting.listener2.MeetingCloseClickListener;
import app.meeting.listener2.MeetingExitClickListener;
import app.meeting.listener2.MeetingFinishRunnable;
import app.meeting.listener2.MeetingNetworkErrorTask;
import app.meeting.listener2.MeetingRoomClickListener;
import app.meeting.listener2.MeetingToggleClickListener;
import lib.rtc.call.meeting.R;
import app.meeting.listener2.ResetAudioModeTask;
import app.meeting.listener2.RtcPermissionRequest;
import app.chatroom.ui.ChatHistoryParseCallback;
import app.chatroom.ui.MeetingChatPanel;
import meeting.view.contract.JoinSheetView;
import meeting.view.contract.VideoGridView;
import meeting.view.contract.ZoomView;
import rtc.meeting.ui.bulletscreen.BulletScreenController;
import app.meeting.invite.MuteToggleClickListener;
import app.meeting.invite.TxWatchView;
import app.meeting.invite.BottomIconsBar;
import app.meeting.invite.ShareOnlyView;
import app.meeting.invite.EndMeetingClickListener;
import app.meeting.invite.OpenMeetingClickListener;
import app.meeting.invite.RtcMainView;
import app.meeting.invite.FullScreenToggleClickListener;
import lib.rtc.call.meeting.main.ViewHelper;
import app.meeting.invite.ShareDrawerClickListener;
import app.meeting.monitor.SignatureCheck;
import app.meeting.timer.ForwardUploadCallback;
import app.meeting.timer.MeetingPresenter;
import app.meeting.timer.UploadCallback;
import app.meeting.signal.IntPair;
import lib.rtc.call.meeting.tip.safe.ActivitySafeHolder;
import app.watermask.WatermaskManager;
import app.im.tim.TimErrorEvent;
import app.im.tim.TimWarnEvent;
import app.im.tim.MeetingRoom;
import app.prirobex.FloatWindowManager;
import app.log2.CollectionUtils2;
import app.fm.model2.MeetingEventMessage;
import app.lifecycle.PlayerLifecycleListener;
import app.calendar.EncryptedPrefs;
import app.login.widget.KeyboardVisibilityHelper;
import app.log.LogFacade;
import app.permission.PermissionDialog;
import app.fileupload.FilePickRequest;
import tools.live.event.OpenLiveMessage;
import tools.live.event.StopPlayMessage;
import app.cache.ActionReporter;
import app.media.MediaHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rtc.api.RoomStatus;
import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public class RtcMeetingActivity extends RtcBaseActivity implements JoinSheetView {

    /**
     * 会议进入参数
     */
    public EnterInfo enterInfo;
    /**
     * 会议主页面管理
     */
    public MeetingPresenter roomController;

    /**
     * Set in enterRoom to the RtcMainView that owns the meeting views and their listeners. The
     * forwarding methods of this activity call into it, so they rely on enterRoom having run;
     * onConfigurationChanged, onResume, onDestroy and dispatchTouchEvent check it for null first.
     */
    public RtcMainView meetingPresenter;

    /**
     * Created in onCreate only when the JOIN extra is present; onDestroy removes the chat panel
     * from its listeners list.
     */
    public KeyboardVisibilityHelper keyboardHeightObserver;

    /**
     * Wraps this activity. The TIM error handler and dismissKeyboard clear it, and the TIM warn
     * handler inflates its toast from the activity it holds.
     */
    public final ActivitySafeHolder mActivitySafeHolder = new ActivitySafeHolder(this);

    /**
     * Called in onCreate before super.onCreate so the window keeps the screen on from the start;
     * nothing in this class clears the flag again.
     */
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void setInputState(int type, boolean share) {
        meetingPresenter.setInputState(type, share);
    }

    @Override
    public void showTipsDialog(final TipsDialogBuilder builder) {
        meetingPresenter.showTipsDialog(builder);
    }

    @Override
    public void showRoomInfo(MeetingRoomInfo info, int position) {
        meetingPresenter.showRoomInfo(info, position);
    }

    @Override
    public void setProgressLabel(String label) {
        // Delegates to the two-argument overload from the base activity, with white as the label
        // colour.
        setProgressLabel(label, getResources().getColor(R.color.white));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // postValue lets callers on any thread update the view model. enterRoom reads the same
        // LiveData and hides the join code while its value is TRUE.
        meetingPresenter.viewModel.lockState.postValue(enabled);
    }

    @Override
    public void setMeetingStatus(MeetingStatus status) {
        meetingPresenter.setMeetingStatus(status);
    }

    @Override
    public void showKeyboard() {
        meetingPresenter.showKeyboard();
    }

    @Override
    public void setMemberState(MeetingMember self, boolean share) {
        meetingPresenter.setMemberState(self, share);
    }

    @Override
    public void setMemberList(int currentCount, List<IntPair> memberStatus) {
        meetingPresenter.setMemberList(currentCount, memberStatus);
    }

    @Override
    public void setHint(String hint) {
        // Nothing is shown once the activity is finishing. Other tip dialogs are dismissed first,
        // so this non-cancelable hint is the only one left, and its OK button goes to
        // MeetingCloseClickListener.
        if (isFinishing()) {
            return;
        }
        dismissAllDialogs();
        String content = getString(R.string.rtc_ok);
        RtcTipsDialog dlg;
        dlg = new RtcTipsDialog(this, hint, content);
        dlg.setPositiveListener(new MeetingCloseClickListener(this));

        dlg.setCancelable(false);
        dlg.show();
    }

    @Override
    public void showProgressMum() {
        super.showProgressMum();
    }

    @Override
    public void hideProgressMum() {
        super.hideProgressMum();
    }

    @Override
    public void setLoading(boolean show) {
        // When entry parameters exist, MeetingService is started with the same EnterInfo under the
        // JOIN key before the loading state changes.
        if (enterInfo != null) {
            Intent service = new Intent(RtcMeetingActivity.this, MeetingService.class);
            service.putExtra("JOIN", enterInfo);
            try {
                // From Android O on, a service started from here must use the foreground-service
                // start; older versions use a plain start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }
            } catch (Exception ignore) {
            }
        }
        // Any exception from starting the service is swallowed above, so the loading state is
        // passed on in every case.
        meetingPresenter.setLoading(show);
    }

    @Override
    public void showMessage(String string) {
        // Same guard and dialog cleanup as setHint. This dialog also ignores taps outside, and its
        // OK button leaves through MeetingExitClickListener instead.
        if (isFinishing()) {
            return;
        }
        dismissAllDialogs();
        String content = getString(R.string.rtc_ok);
        RtcTipsDialog dlg;
        dlg = new RtcTipsDialog(this, string, content);
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setPositiveListener(new MeetingExitClickListener(this));

        dlg.show();
    }

    @Override
    public void onActivityResult(
            int requestCode, final int resultCode, final Intent data) {
        // The base class handles every result first; only request 4096 with RESULT_OK and non-null
        // data is looked at here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4096 && resultCode == Activity.RESULT_OK && data != null) {
            Beauty beauty = (Beauty) data.getSerializableExtra("beauty");
        }
    }

    /**
     * Builds the room controller and the main view, then enters the room. SignatureCheck.check()
     * decides the order: the controller enters before the views exist when the check returns true
     * at the start, and after they are wired when it returns false at the end.
     */
    public final void enterRoom() {
        LogFacade.error("Meeting, enterRoom");
        // The progress overlay shown here stays up until hideProgressMum runs, for example through
        // dismissKeyboard or the TIM error handler.
        this.showProgressMum();
        EnterInfo info = this.enterInfo;

        // Resets the Binder calling identity on the current thread to this process before the
        // controller is created.
        Binder.clearCallingIdentity();
        // A new controller is created on every call, replacing any earlier one.
        this.roomController = new MeetingPresenter(this, info);

        // 根据检测结果决定在界面初始化之前还是之后入会
        if (SignatureCheck.check()) {
            this.roomController.enterRoom(info);
        }
        // 初始化界面
        RtcMainView mainView = new RtcMainView(this, this.roomController);
        meetingPresenter = mainView;
        // meetingForm 20 selects one variant throughout this method: TxWatchView and
        // BigRoomVideoView, instead of ShareOnlyView and RtcVideoView2 for any other value.
        mainView.meetingFormFlag = info.meetingForm == 20;
        // All later lookups go through rootLayout, so the activity_rtc_meeting content view must
        // already be set; onCreate sets it before it can reach this method.
        mainView.rootLayout = (ConstraintLayout) mainView.activity.findViewById(R.id.rtc_meeting_root);
        mainView.bottomDrawer = (BottomDrawerView) mainView.rootLayout.findViewById(R.id.rtc_bottom_container);
        mainView.drawerController = new BottomIconsBar(mainView.activity, mainView.meetingController, mainView);
        mainView.viewHelper = new ViewHelper(mainView.activity, mainView.meetingController);
        mainView.chatManager = new MeetingChatPanel(mainView.activity);
        mainView.zoomLayout = (ZoomLayout) mainView.rootLayout.findViewById(R.id.rtc_scalable_big);
        mainView.zoomLayout.setOnClickListen(new ShareDrawerClickListener(mainView));
        mainView.overlayView = mainView.rootLayout.findViewById(R.id.icon_outside);
        mainView.overlayView.setClickable(false);
        mainView.sideDrawer = (BottomDrawerView) mainView.rootLayout.findViewById(R.id.rtc_pop_container);
        // The touch-outside view is kept on the main view and also handed to the side drawer as
        // its outside-window view.
        View touchOutside = mainView.outsideWindowView = mainView.rootLayout.findViewById(R.id.touch_outside);
        mainView.sideDrawer.setOutSideWindowView(touchOutside);
        mainView.speakingIcon = (ImageView) mainView.rootLayout.findViewById(R.id.audio_change_volume_indicator);
        mainView.audioIcon = (ImageView) mainView.rootLayout.findViewById(R.id.audio_change);
        mainView.audioIcon.setOnClickListener(new MuteToggleClickListener(mainView));
        mainView.floatingButton = (ImageView) mainView.rootLayout.findViewById(R.id.screen_change);
        mainView.floatingButton.setOnClickListener(new FullScreenToggleClickListener(mainView));
        LogFacade.logWithTag("Loong/RtcMainView", "createDesktopView meetingForm:" + info.meetingForm);
        mainView.zoomView = info.meetingForm == 20
                ? new TxWatchView(mainView.activity, mainView.floatingButton,
                mainView.audioIcon, mainView.zoomLayout)
                : new ShareOnlyView(mainView.activity);
        FrameLayout videoGroup = (FrameLayout) mainView.rootLayout.findViewById(R.id.rtc_video_group);
        ZoomView zoomView = mainView.zoomView;
        LogFacade.logWithTag("Loong/RtcMainView", "createVideoView meetingForm:" + info.meetingForm);
        FrameLayout videoLayout;
        VideoGridView videoView;
        if (info.meetingForm == 20) {
            // Both video classes are FrameLayouts that also implement VideoGridView, so one object
            // fills both roles: the layout added to rtc_video_group and the controlPanel contract.
            BigRoomVideoView bigRoomVideoView = new BigRoomVideoView(mainView.activity, zoomView);
            videoLayout = bigRoomVideoView;
            videoView = bigRoomVideoView;
            // Only the big-room view gets the main view's gesture detector.
            bigRoomVideoView.setTouchDetector(mainView.gestureDetector);
        } else {
            RtcVideoView2 rtcVideoView = new RtcVideoView2(mainView.activity);
            videoLayout = rtcVideoView;
            videoView = rtcVideoView;
        }
        mainView.controlPanel = videoView;
        videoGroup.addView(videoLayout);
        // The bottom icon bar was built with mainView earlier, but its callback link is set only
        // here, after the video views exist.
        mainView.drawerController.callback = mainView;
        mainView.topBarView = mainView.rootLayout.findViewById(R.id.rtc_layout_title);
        mainView.exitMeetingText = (TextView) mainView.topBarView.findViewById(R.id.rtc_exit_meeting);
        mainView.lockMeetingIcon = (ImageView) mainView.topBarView.findViewById(R.id.lock_meeting);
        mainView.joinCodeText = (TextView) mainView.topBarView.findViewById(R.id.join_code);
        // The join code is formatted for display. Its visibility follows lockState as read once
        // here: GONE when the value is TRUE, VISIBLE when it is FALSE or still null.
        mainView.joinCodeText.setText(TextFormatUtils.formatMeetingNumber(info.joinCode));
        mainView.joinCodeText.setVisibility(
                mainView.viewModel.lockState.getValue() == Boolean.TRUE ? View.GONE : View.VISIBLE);
        mainView.recordText = (TextView) mainView.topBarView.findViewById(R.id.rtc_meeting_text_rec);
        mainView.timerText = (TextView) mainView.topBarView.findViewById(R.id.rtc_meeting_text_timelong);
        // The join code, the lock icon and the optional meeting-info and prefix views all open
        // OpenMeetingClickListener; the two optional views are null-checked because the top bar
        // may not contain them.
        mainView.joinCodeText.setOnClickListener(new OpenMeetingClickListener(mainView));
        View meetingInfoView = mainView.topBarView.findViewById(R.id.lib_meeting_info);
        if (meetingInfoView != null) {
            meetingInfoView.setOnClickListener(new OpenMeetingClickListener(mainView));
        }
        View joinCodePrefixView = mainView.topBarView.findViewById(R.id.lib_meeting_join_code_prefix);
        if (joinCodePrefixView != null) {
            joinCodePrefixView.setOnClickListener(new OpenMeetingClickListener(mainView));
        }
        // The exit text in the top bar goes through EndMeetingClickListener, not through the
        // back-key dialog.
        mainView.exitMeetingText.setOnClickListener(new EndMeetingClickListener(mainView));
        mainView.lockMeetingIcon.setOnClickListener(new OpenMeetingClickListener(mainView));
        mainView.controlPanel.setOnStartDraggingListener(mainView);
        // The chat panel and the bullet screen hold references to each other. Both links are set
        // before the bullet screen is added to the bottom drawer.
        BulletScreenController drawerListener = new BulletScreenController(mainView.activity, mainView.rootLayout);
        mainView.shareController = drawerListener;
        MeetingChatPanel chatPanel = mainView.chatManager;
        chatPanel.messageListener = drawerListener;
        drawerListener.messageSender = chatPanel;
        mainView.bottomDrawer.addDrawerListener(drawerListener);
        // Meeting data is bound last, once every view field and listener above is in place.
        mainView.bindMeetingData();

        MeetingPresenter controller = this.roomController;
        // The view is bound only once, so onValueSet fires only on the first enterRoom for this
        // controller.
        if (controller.value == null) {
            // The controller reaches the UI through value; onNewIntent's upload path, for example,
            // calls value.showProgressMum and value.setPageTitle.
            controller.value = this;
            controller.onValueSet();
        }
        // Second half of the SignatureCheck ordering: when the check is false, the controller
        // enters only now that the UI is built.
        if (!SignatureCheck.check()) {
            this.roomController.enterRoom(info);
        }
    }

    @Override
    public View getInputView() {
        // The whole meeting root layout serves as the input view.
        return meetingPresenter.rootLayout;
    }

    @Override
    public void setInputText(String text) {
        meetingPresenter.setInputText(text);
    }

    @Override
    public void setInputLength(int maxLength) {
        meetingPresenter.setInputLength(maxLength);
    }

    @Override
    public void showToast(String text) {
        meetingPresenter.showToast(text);
    }

    @Override
    public void postDelayedTask(Runnable runnable) {
        // No delay is applied. runOnUiThread runs the task at once when called on the UI thread
        // and posts it otherwise.
        runOnUiThread(runnable);
    }

    @Override
    public void onBackPressed() {
        LogFacade.errorWithTag("Meeting/RtcBaseActivity", "onBackPressed");
        RtcBaseActivity.hideSoftInput(this);
        // popBackStackImmediate throws once the fragment state is saved, so popping is skipped in
        // that case and back falls through to the checks below.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 有fragment 的时候尝试弹出处理
        if (!fragmentManager.isStateSaved() && fragmentManager.popBackStackImmediate()) {
            return;
        }
        // Back reaches the end-meeting dialog unless a fragment was popped or the side drawer was
        // open and got collapsed.
        boolean consumed = false;
        // 优先收起弹出的抽屉
        if (meetingPresenter.sideDrawer != null && meetingPresenter.sideDrawer.isDrawerOpened()) {
            meetingPresenter.sideDrawer.resetCollapse();
            consumed = true;
        } else {
            MeetingChatPanel chatPanel = meetingPresenter.chatManager;
            // 询问聊天面板是否处理
            if (chatPanel != null) {
                chatPanel.closeDrawer();
            }
        }
        // 以上都无法处理，断定按返回键是请求退出会议
        if (!consumed) {
            showEndMeetingDialog();
        }
    }

    /**
     * Asks for confirmation with confirm and cancel buttons. Only confirm has a listener,
     * MeetingRoomClickListener, and unlike showMessage the dialog keeps the default cancel
     * behaviour.
     */
    public void showEndMeetingDialog() {
        if (isFinishing()) {
            return;
        }
        String message = getString(R.string.rtc_sure_end_meeting);
        String ok = getString(R.string.rtc_confirm);
        String cancel = getString(R.string.rtc_cancel);
        final RtcTipsDialog dlg = new RtcTipsDialog(this, message, ok, cancel);
        dlg.setPositiveListener(new MeetingRoomClickListener(this));
        dlg.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Before enterRoom builds the main view there is no chat panel to look at, so the
            // event is dispatched untouched.
            if (meetingPresenter == null) {
                return super.dispatchTouchEvent(event);
            }
            // On any finger release anywhere on screen, a visible report layout in the chat panel
            // is hidden. The event is still dispatched normally afterwards.
            MeetingChatPanel chatPanel = meetingPresenter.chatManager;
            if (chatPanel != null && event.getAction() == MotionEvent.ACTION_UP) {
                View layoutReport = chatPanel.rootView.findViewById(R.id.layout_chat_room_layout_report);
                if (layoutReport.getVisibility() == View.VISIBLE) {
                    layoutReport.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RtcMainView meetingPresenter = this.meetingPresenter;
        if (meetingPresenter != null) {
            // Landscape passes false and portrait passes true to both adjust calls. Any other
            // orientation value leaves the layout alone, but the zoom view is told of every
            // change.
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                meetingPresenter.adjustTopLayout(false);
                meetingPresenter.adjustBottomLayout(false);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                meetingPresenter.adjustTopLayout(true);
                meetingPresenter.adjustBottomLayout(true);
            }
            ZoomView zoomView = meetingPresenter.zoomView;
            if (zoomView != null) {
                zoomView.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void finishPage() {
        // The network-error task is wrapped in ActivityRunIfAliveTask with this activity and run
        // through runOnUiThread, so callers may be on any thread.
        runOnUiThread(new ActivityRunIfAliveTask(this, new MeetingNetworkErrorTask(this)));
    }

    @Override
    public void handleCommand(ICommandMessage message) {
        meetingPresenter.handleCommand(message);
    }

    /**
     * Opening a live stream ends this meeting through the normal exit path with isError false; the
     * annotation delivers the message on the main thread.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void receiveOpenLiveMessage(OpenLiveMessage message) {
        exitRoomAndFinish(false);
    }

    /**
     * Stopping playback ends the meeting the same way as receiveOpenLiveMessage.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void receiveStopPlayMessage(StopPlayMessage message) {
        exitRoomAndFinish(false);
    }

    /**
     * 收到当前会议的 TIM 错误事件后清理页面
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void receiveTIMErrorEvent(TimErrorEvent event) {
        // Only errors whose room id equals this meeting's id are handled. Before enterInfo is set,
        // every event is ignored.
        if (enterInfo != null && enterInfo.meetingId == event.roomId) {
            // 清理页面对话框
            dismissAllDialogs();
            // 清理进度条
            hideProgressMum();
            // 清理对活动的引用
            mActivitySafeHolder.clear();
        }
    }

    /**
     * 收到当前会议的 TIM 警告事件后弹出网络异常提示
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void receiveTIMWarnEvent(TimWarnEvent event) {
        // Uses the same meeting-id filter as the error handler. The custom toast shows the network
        // tip with a 25dp line height converted to pixels; any exception from showing it is logged
        // with an empty message and dropped.
        if (enterInfo != null && enterInfo.meetingId == event.roomId) {
            View toastView = LayoutInflater
                    .from(mActivitySafeHolder.activity)
                    .inflate(R.layout.lib_meeting_tip_custom_toast, null);
            TextView tvTip = (TextView) toastView.findViewById(R.id.content);
            TextViewCompat.setLineHeight(tvTip, SizeUtils.dp2px(25.0F));
            tvTip.setText(R.string.lib_meeting_tim_network_error_tip);
            try {
                PUIToast.showCustomLongToast(toastView);
            } catch (Exception e) {
                LogFacade.error("");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Logs the join start time in milliseconds under a performance tag, as the first step of
        // onCreate.
        LogFacade.warnWithTag("Meeting_Performance_Start_Join", String.valueOf(System.currentTimeMillis()));

        // 禁止屏保
        keepScreenOn();
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations makes the page appear without a transition.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_rtc_meeting);
        // 提高沉浸感
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
        // 0xFF000000 is opaque black in ARGB, matching the black status bar set just above.
        BarUtils.setNavBarColor(this, 0xFF000000);

        // Registration happens before the JOIN check, so even when the activity finishes for lack
        // of entry info, onDestroy's unregister has a matching registration.
        MessageChannel.getDefault().register(this);

        // 解析参数
        if (getIntent() != null && (enterInfo = (EnterInfo) getIntent().getParcelableExtra("JOIN")) != null) {
            LogFacade.errorWithTag("Meeting/RtcBaseActivity",
                    "onCreate JoinInfo:" + enterInfo.toString());

            keyboardHeightObserver = new KeyboardVisibilityHelper(this);

            // The shared TRTC cloud is created before the permission check; onDestroy destroys the
            // shared instance again.
            MeetingRoom.getInstance().initTrtcCloud();
            // 检测并处理进入房间时候的权限

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean needPermission = false;
                List<String> permissionList = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.CAMERA);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                }
                //需要READ_PHONE_STATE权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(Manifest.permission.READ_PHONE_STATE);
                    }
                }
                //需要蓝牙权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
                    }
                }

                // With an empty list the room is entered directly. Otherwise the list is copied
                // into an array and each entry is checked again. Because each entry was just found
                // ungranted, needPermission is normally true and the explanation dialog, carrying
                // the app name, is shown; if a grant arrived in between, callback.onConfirm runs
                // without the dialog.
                if (permissionList.size() != 0) {
                    String[] needRequestPermissionList = new String[permissionList.size()];

                    for (int i = 0; i < permissionList.size(); i++) {
                        needRequestPermissionList[i] = permissionList.get(i);
                    }
                    String desc = getString(R.string.lib_utils_permission_tip_meeting_device, AppUtils.getAppName());
                    RtcPermissionRequest callback = new RtcPermissionRequest(this, needRequestPermissionList);
                    for (String permission : needRequestPermissionList) {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            needPermission = true;
                            break;
                        }
                    }
                    if (needPermission) {
                        new PermissionDialog(this, desc, callback).show();
                    } else {
                        callback.onConfirm();
                    }
                } else {
                    enterRoom();
                }
            }

            // 停止直播的播放
            MediaPlayerService.stopPlayback(RtcMeetingActivity.this);

            FloatWindowManager.SingletonHolder.INSTANCE.dismiss();

            // Reports the join action with a single From parameter.
            HashMap<String, String> params = new HashMap<>();
            params.put("From", "加入会议");
            ActionReporter.reportAction("922603190020", params);


            // Always true here, since the outer condition required enterInfo. The meeting id and
            // join code are stored as JSON under a temporary key in encrypted prefs, and
            // finishActivity removes them only if the stored id matches this meeting.
            if (enterInfo != null) {
                SimpleMeetingInfo meetingInfo = SimpleMeetingInfo.newInstance();
                meetingInfo.meetingId = enterInfo.meetingId;
                meetingInfo.joinCode = enterInfo.joinCode;
                String meetingInfoJson = JSON.toJSONString(meetingInfo);
                EncryptedPrefs.InstanceHolder.instance.putString("w3c_reference_key_meeting_info_temp", meetingInfoJson);
            }
        } else {
            // Without entry info nothing is set up, and the page closes straight away.
            LogFacade.errorWithTag("Meeting/RtcBaseActivity", "onCreate JoinInfo null");
            LogFacade.info("");
            finish();
        }
    }

    @Override
    public void setPageTitle(String title) {
        this.setProgressLabel(title);
    }

    /**
     * Reads the requested orientation, not the current configuration. It reports landscape only
     * when one of the four landscape request modes was set, whatever the device's physical
     * rotation.
     */
    public boolean isLandscape() {
        int orient = getRequestedOrientation();
        return orient == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orient == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orient == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                || orient == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    /**
     * 清理所有对话框
     */
    public void dismissAllDialogs() {
        // Each showing dialog in the tipsDialogs map is dismissed, null or hidden entries are
        // skipped, and then the map is emptied. It reads meetingPresenter directly, so it needs
        // enterRoom to have run.
        RtcMainView presenter = this.meetingPresenter;
        Iterator<RtcTipsDialog> iterator = presenter.tipsDialogs.values().iterator();
        while (iterator.hasNext()) {
            Dialog dialog = iterator.next();
            if (dialog == null || !dialog.isShowing()) {
                continue;
            }
            dialog.dismiss();
        }
        presenter.tipsDialogs.clear();
    }

    @Override
    public void onDestroy() {
        LogFacade.errorWithTag("Meeting/RtcBaseActivity", "onDestroy");

        super.onDestroy();
        // Posts MeetingEventMessage(1, "") on the channel before this activity unregisters at the
        // end of onDestroy.
        MessageChannel.getDefault().post(new MeetingEventMessage(1, ""));
        RtcMainView presenter = this.meetingPresenter;
        // View teardown only runs when enterRoom built the main view; roomController and TRTC
        // cleanup below run either way.
        if (presenter != null) {
            MeetingChatPanel chatPanel = presenter.chatManager;
            chatPanel.closeDrawer();
            keyboardHeightObserver.listeners.remove(chatPanel);
            Handler handler = presenter.timerHandler;
            if (handler != null) {
                // Pending messages with what 1 are removed and the handler reference is dropped,
                // so no queued timer message reaches the destroyed views.
                handler.removeMessages(1);
                presenter.timerHandler = null;
            }
            BottomIconsBar bottomIconsBar = presenter.drawerController;
            // If a status exists and the route is not hands-free, the bottom bar switches the
            // route to hands-free before the page goes.
            if (MeetingRoom.getInstance().meetingStatus != null
                    && !MeetingRoom.getInstance().meetingStatus.isHandsFree()) {
                bottomIconsBar.setHandsFreeRoute(true);
            }
            WatermaskManager watermaskManager = WatermaskManager.WatermaskManagerHolder.INSTANCE;
            FrameLayout container = watermaskManager.waterMaskView;
            // The watermark manager is a static singleton that outlives this activity, so its view
            // is hidden and its reference cleared here.
            if (container != null) {
                container.setVisibility(View.GONE);
                watermaskManager.waterMaskView = null;
            }
        }
        // The controller is cleared before the forced-exit check below, which still uses its
        // listener and exitRoom.
        if (roomController != null) {
            roomController.clear();
        }
        // 如果会议仍然进行则强制退出
        if (MeetingRoom.isInMeeting() && roomController != null) {
            // The controller's listener is detached from MeetingRoom first, and then the room is
            // exited with isError true.
            LogFacade.error("Meeting exit room twice");
            MeetingRoom.removeListener(roomController.meetingListener);
            roomController.exitRoom(true);
        }
        // Status reset and TRTC teardown run whether or not a room was entered. The system volume
        // type is set on the cloud object before the shared instance is destroyed, and the room's
        // reference is then set to null.
        MeetingRoom.getInstance().resetMeetingStatus();
        MeetingRoom room = MeetingRoom.getInstance();
        LogFacade.errorWithTag("Meeting/MeetingRoom", " destroyTRTCCloud ");
        DeprecatedTRTCCloud trtcCloud = room.trtcCloud;
        if (trtcCloud != null) {
            trtcCloud.setSystemVolumeType(1);
        }
        TRTCCloud.destroySharedInstance();
        room.trtcCloud = null;
        MessageChannel.getDefault().unregister(this);
        // The audio mode reset is handed to postDelayed with zero delay instead of being run
        // inline.
        postDelayed(new ResetAudioModeTask(this), 0L);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (roomController != null) {
            roomController.onPause();
        }
        // The shared room status is marked as not in the room whenever the page pauses.
        MeetingRoom.getInstance().meetingStatus.setInRoom(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogFacade.debug("RtcMeetingActivity onResume");

        if (roomController != null) {
            // Each lifecycle component registered on the controller is resumed along with the
            // page.
            for (PlayerLifecycleListener component :
                    roomController.components) {
                component.onResume();
            }
        }

        if (meetingPresenter != null) {
            MeetingChatPanel cp = meetingPresenter.chatManager;
            // Chat history is requested only when chat is enabled, room info exists, the user is
            // not an admin and the head container carries a TRUE str_tag_pos tag. The sequence
            // starts from the first cached message, or from 0 when there are none; for example, a
            // first message with sequence 57 requests history from 57.
            if (cp.chatEnabled) {
                RoomInfo ri = MeetingRoom.getInstance().roomInfo;
                Boolean grandchild = (Boolean) cp.headContainer.getTag(R.string.str_tag_pos);
                if (ri != null && !ri.isAdmin() && (grandchild != null && grandchild)) {
                    long msgSeq = 0;
                    if (cp.messages.size() > 0) {
                        msgSeq = cp.messages.get(0).getMsgSeq();
                    }
                    CollectionUtils2.requestChatHistory(msgSeq, ri.rtcRoomId, new CollectionUtils2.Forward<rtc.common.data.HistoryChatMessageV2>(
                            new ChatHistoryParseCallback(cp, ri)) {
                    });
                }
            }
            // The video grid is resumed last, after any chat history request has started.
            VideoGridView grid = meetingPresenter.controlPanel;
            if (grid != null) {
                grid.onResume();
            }
        }
    }

    @Override
    public void setOrientationBySensor(boolean bySensor) {
        // Sensor-driven orientation is handled as a full-screen switch on the main view.
        meetingPresenter.switchFullScreen(bySensor);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogFacade.errorWithTag("Meeting/RtcBaseActivity", "onNewIntent: " + intent);
        RoomInfo info = MeetingRoom.getInstance().roomInfo;
        // Without room info in MeetingRoom there is no meeting to return to, so the page runs the
        // normal exit.
        if (info == null) {
            LogFacade.errorWithTag("Meeting/RtcBaseActivity", "onNewIntent roomInfo null, should exit room");
            exitRoomAndFinish(false);
            return;
        }
        if (intent != null) {
            String tip; //退房前提示
            EnterInfo newEnterInfo = (EnterInfo) intent.getParcelableExtra("JOIN");
            // A JOIN extra for a meeting id other than rtcRoomId asks the user whether to leave;
            // only the exit button gets a listener, and the current room is kept until the user
            // chooses.
            if (newEnterInfo != null && newEnterInfo.meetingId != info.rtcRoomId) {
                tip = getString(R.string.rtc_leave_or_remian);
                LogFacade.info(tip);
                RtcTipsDialog dialog = new RtcTipsDialog(this,
                        tip,
                        getString(R.string.rtc_exit),
                        getString(R.string.rtc_remain));
                dialog.setPositiveListener(new MeetingToggleClickListener(this));
                dialog.show();
            }
            // 处理分享进来的文件
            if (roomController != null && !roomController.isLiveMeeting &&
                    (Intent.ACTION_SEND.equals(intent.getAction()) ||
                            Intent.ACTION_VIEW.equals(intent.getAction()) ||
                            Intent.ACTION_SEND.equals(intent.getStringExtra("action")) ||
                            Intent.ACTION_VIEW.equals(intent.getStringExtra("action")))) {
                // 正在共享，不支持多共享服务
                if (MeetingRoom.getInstance().meetingStatus.isSharingOrWatching()) {
                    return;
                }
                Uri uri;
                // VIEW carries the file in the data URI and SEND in EXTRA_STREAM. When VIEW comes
                // only in the extra, the action check fails and EXTRA_STREAM is read.
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    uri = intent.getData();
                } else {
                    uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                }

                // 获取分享的文件uri
                if (uri != null) {
                    // 获取分享文件的真实路径
                    String filePath = CommonUtils.getPathFromUri(this, uri);
                    // A URI that yields no local path cannot be uploaded, so the user gets a
                    // query-failure toast.
                    if (TextUtils.isEmpty(filePath)) {
                        PUIToast.showShortToast(R.string.rtc_on_query_file);
                    } else {
                        MeetingPresenter controller = this.roomController;
                        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
                        // filePath is known to be non-empty here; the upload also needs room info
                        // and a bound view. Files that are not office documents, and files that
                        // are too large, are rejected with toasts before any upload starts.
                        if (roomInfo != null && !TextUtils.isEmpty(filePath) && controller.hasValue()) {
                            if (!FilePickRequest.isOfficeDocument(filePath)) {
                                PUIToast.showShortToast(R.string.rtc_not_supported);
                            } else if (FilePickRequest.isOversized(new File(filePath))) {
                                PUIToast.showShortToast(R.string.rtc_size_over);
                            } else {
                                // Progress and a loading title are shown through the controller's
                                // view; ForwardUploadCallback wraps UploadCallback and receives
                                // the upload result.
                                controller.value.showProgressMum();
                                controller.value.setPageTitle(StringUtils.getString(R.string.rtc_loading));
                                UploadCallback uploadCallback = new UploadCallback(controller, roomInfo);
                                MediaHelper.uploadFile(filePath, new CollectionUtils2.Forward<rtc.webproxy.task.UploadBackInfo>(
                                        new ForwardUploadCallback(controller, roomInfo, uploadCallback)) {
                                });
                            }
                        } else {
                            // Logs which precondition was missing when room info or a bound view
                            // was absent.
                            LogFacade.info("info = " + roomInfo + " filePath = " + filePath
                                    + " hasValue() = " + controller.hasValue());
                        }
                    }
                }
            }
        }
    }

    // 进入正常退房流程
    public void exitRoomAndFinish(boolean isError) {
        LogFacade.errorWithTag("Meeting/RtcBaseActivity", "exitRoomAndFinish exitRoomAndFinish");
        // 正在共享桌面时，延迟结束页面
        RoomStatus meetingStatus = MeetingRoom.getInstance().meetingStatus;
        boolean sharing = meetingStatus != null && meetingStatus.isDesktopSharing();
        if (roomController != null) {
            roomController.exitRoom(isError);
        }
        // The service is stopped here and again in finishActivity, so either path leaves it
        // stopped.
        MeetingService.stop(this);
        // While sharing, finishing waits 500 ms behind a progress overlay through
        // MeetingFinishRunnable; otherwise finishActivity is posted at once.
        if (sharing) {
            showProgressMum();
            ThreadUtils.postDelayed(new MeetingFinishRunnable(this), 500L);
        } else {
            ThreadUtils.post(this::finishActivity);
        }
    }

    public void finishActivity() {
        LogFacade.errorWithTag("Meeting/RtcBaseActivity", "finishActivity");
        MeetingService.stop(this);
        // The temporary meeting info stored in onCreate is removed only when its meetingId equals
        // this page's. For example, stored id 42 with page id 42 is removed, while stored id 43 is
        // kept for the other meeting. The key is encrypted before removal because the prefs store
        // encrypted keys.
        if (enterInfo != null) {
            int enterMeetingId = enterInfo.meetingId;
            String instantMeetingInfoJson = EncryptedPrefs.InstanceHolder.instance.getDecryptedString("w3c_reference_key_meeting_info_temp", "");
            if (!TextUtils.isEmpty(instantMeetingInfoJson)) {
                SimpleMeetingInfo meetingInfo = JSON.parseObject(instantMeetingInfoJson, SimpleMeetingInfo.class);
                if (meetingInfo != null && meetingInfo.meetingId == enterMeetingId) {
                    EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
                    prefs.editor.remove(prefs.encrypt("w3c_reference_key_meeting_info_temp"));
                    prefs.editor.commit();
                }
            }
        }
        // finishAndRemoveTask also removes the task from recents, not just this activity.
        finishAndRemoveTask();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogFacade.errorWithTag("Meeting/RtcBaseActivity", "onKeyDown keyCode:" + keyCode);
        // The volume keys change the music stream only for an audience member of a big meeting
        // whose audio is idle; they show the system volume UI and are consumed. In any other state
        // these keys return false without reaching super, and all other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:

                if (roomController != null
                        && roomController.isBigMeetingAudience()
                        && roomController.isAudioIdle()) {
                    roomController.audioRouteManager.audioManager
                            .adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:

                if (roomController != null
                        && roomController.isBigMeetingAudience()
                        && roomController.isAudioIdle()) {
                    roomController.audioRouteManager.audioManager
                            .adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                }
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showError(String text) {
        meetingPresenter.showError(text);
    }

    @Override
    public ZoomView getPresenter() {
        return meetingPresenter.zoomView;
    }

    @Override
    public void dismissKeyboard() {
        // Performs the same cleanup as the TIM error handler: dialogs dismissed, progress hidden
        // and the activity holder cleared. No keyboard call is made here.
        dismissAllDialogs();
        hideProgressMum();
        mActivitySafeHolder.clear();
    }

    @Override
    public void setOnlineCount(int count) {
        meetingPresenter.setOnlineCount(count);
    }

    @Override
    public void showShareEntry(boolean show) {
        meetingPresenter.showShareEntry(show);
    }

    @Override
    public void setActiveSpeaker(MeetingMember speaker) {
        meetingPresenter.setActiveSpeaker(speaker);
    }

    @Override
    public VideoGridView getVideoView() {
        // The controlPanel returned is the same object added as a FrameLayout to rtc_video_group
        // in enterRoom.
        return meetingPresenter.controlPanel;
    }

    @Override
    public void showDialog(IShowMessage message) {
        meetingPresenter.showDialog(message);
    }

    @Override
    public void recreate() {
        super.recreate();
    }

    @Override
    public Activity getRtcActivity() {
        return this;
    }

}
