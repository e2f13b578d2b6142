/*
 * Builds and updates the meeting room screen: the activity's presenter calls the view-contract
 * methods here, which push room state into the bottom drawer, side drawer, zoom view, video grid,
 * chat panel and overlays. currentStatus holds a copy of the last applied meeting status;
 * setMeetingStatus compares each new share type against it to choose a layout transition, and
 * switchFullScreen, autoCollapseTask and updateDrawerTask read it to decide whether the drawer and
 * overlay show. Tip dialogs are kept in tipsDialogs by type id, so one id shows at most one dialog
 * and can be closed by id. setLoading queries meeting details and observes them to drive the
 * record label, watermark, secure-window flag and an elapsed-time Handler that re-posts itself
 * each second. The view fields such as bottomDrawer, drawerController and overlayView are assigned
 * from outside and must be set before these methods run.
 */
package app.meeting.invite;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.lib.pui.dialog.RtcTitleTipsDialog;
import lib.rtc.call.meeting.main.ViewHelper;
import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.widget.BottomDrawerView;
import com.selmetix.lib.pui.widget.ZoomLayout;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.data.CustomMicCheck;
import com.selmetix.midavex.meeting.data.InviteInfo;
import com.selmetix.midavex.meeting.data.MeetingDetailResponse;
import com.selmetix.midavex.meeting.data.MeetingStatus;
import com.selmetix.midavex.meeting.tips.LocalUserNetworkQualityBadTipView;
import com.selmetix.midavex.meeting.tips.MeetingTipsView;
import com.selmetix.midavex.meeting.view.MeetingSpeakView;
import com.selmetix.midavex.meeting.watermask.WaterMaskView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rtc.api.FunctionConfig;
import rtc.api.RoomStatus;
import rtc.api.command.ChatMessage;
import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

import app.util.AppUtils2;
import app.log.LogFacade;
import app.im.tim.MeetingRoom;
import app.live.nav.IdRes2;
import app.meeting.listener2.StringRes2;
import app.meeting.listener2.RtcDrawableIds;
import app.live.nav.ColorRes2;
import app.meeting.timer.MeetingPresenter;
import app.meeting.signal.IntPair;
import app.chatroom.ui.MeetingChatPanel;
import app.chatroom.ui.ChatAdapter;
import app.chatroom.ui.RefreshVoteTask;
import app.chatroom.ui.ChatHistoryRefreshCallback;
import app.meeting.detail.listeners.MeetingDetailViewModel;
import app.meeting.detail.listeners.MeetingDetailCallback;
import app.callback.Reporter;
import app.cache.ActionReporter;
import app.calendar.DateUtils;
import app.calendar.EncryptedPrefs;
import app.common.CommonUtils;
import app.log2.CollectionUtils2;
import midavex.api.RoomUtils;
import app.watermask.WatermaskManager;
import app.watermask.WatermarkEntry;
import meeting.setting.empty.MeetingTipsHolder;
import meeting.setting.empty.AlphaAnimatorUpdateListener;
import meeting.setting.empty.ViewRemoveAnimatorListener;
import meeting.view.contract.JoinSheetView;
import meeting.view.contract.DraggingListener;
import meeting.view.contract.VideoGridView;
import meeting.view.contract.ZoomView;
import meeting.view.contract.MeetingStatusUtils;
import rtc.meeting.RoomManager;
import rtc.meeting.ui.bulletscreen.BulletScreenController;

/**
 * 会议 View
 */
public class RtcMainView implements JoinSheetView,
        DraggingListener {

    /**
     * Host activity; its landscape state is what isInSpecialMode reports, and it owns the dialogs,
     * the orientation requests and the LiveData observers registered here.
     */
    public RtcMeetingActivity activity;

    /**
     * Consulted by setLoading for the admin check and for whether the local user is an audience
     * member of a big meeting.
     */
    public MeetingPresenter meetingController;
    /**
     * Created in the constructor; setInputState adds its share tip view to, or removes it from,
     * the tip view's main container when the local network quality changes.
     */
    public final LocalUserNetworkQualityBadTipView networkBadTip;
    /**
     * Activity-scoped ViewModel: lockState drives the lock icon and join code through
     * bindMeetingData, detailResponse drives the record label, watermark, secure flag and timer
     * through setLoading.
     */
    public final MeetingDetailViewModel viewModel;
    /**
     * The last status applied to the layout; setMeetingStatus compares against it and replaces it
     * only at its very end, so the share-type checks in between still see the previous state.
     */
    public MeetingStatus currentStatus;
    public RtcBottomSheetDialog bottomSheetDialog;
    public BottomDrawerView sideDrawer;
    public BottomDrawerView bottomDrawer;
    /**
     * Bottom control bar whose pullView and rootView are placed inside bottomDrawer; it also
     * mirrors the drawer's movement and hosts the chat badge, share entry and role panel.
     */
    public BottomIconsBar drawerController;
    public ZoomView zoomView;
    public ViewHelper viewHelper;
    public VideoGridView controlPanel;
    public ImageView audioIcon;
    public ImageView backIcon;
    public ImageView floatingButton;
    public MeetingChatPanel chatManager;
    public ConstraintLayout rootLayout;
    public BulletScreenController shareController;
    /**
     * Dimming overlay shown and hidden only through showOverlay and hideOverlay.
     */
    public View overlayView;
    public View topBarView;
    public ImageView speakingIcon;
    public TextView recordText;
    public TextView timerText;
    /**
     * Created the first time a detail response carries a real start time, then reused with a new
     * start time on later responses.
     */
    public ElapsedTimer timerHandler;
    public ZoomLayout zoomLayout;
    /**
     * Attached to bottomDrawer by switchShareLayout and detached again by setupDrawerListeners.
     */
    public View outsideWindowView;
    public TextView exitMeetingText;
    public ImageView lockMeetingIcon;
    public TextView joinCodeText;

    /**
     * Only a single tap does anything: it collapses the bottom drawer if it is open. The other
     * gesture callbacks ignore their events and return false.
     */
    public GestureDetector gestureDetector = new GestureDetector(activity, new GestureDetector.OnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LogFacade.error("RtcMainView onSingleTapUp");
            if (bottomDrawer.isDrawerOpened()) {
                bottomDrawer.collapseView();
            }
            // Returning false leaves the tap unconsumed, so other touch handling still receives
            // it.
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    /**
     * currentStatus starts from copy() of the room's shared meeting status, so the first
     * setMeetingStatus call compares against the state at construction; the ViewModel comes from
     * the activity's ViewModelProvider, so every user of that activity shares it.
     */
    public RtcMainView(RtcMeetingActivity activity, MeetingPresenter presenter) {
        this.activity = activity;
        this.meetingController = presenter;
        this.currentStatus = MeetingRoom.getInstance().meetingStatus.copy();
        this.viewModel = new ViewModelProvider(activity).get(MeetingDetailViewModel.class);
        this.networkBadTip = new LocalUserNetworkQualityBadTipView(activity);
    }

    public TextView timingTv;

    public TextView statusText;

    public boolean meetingFormFlag;

    /**
     * Keyed by TipsDialogBuilder.typeId; showTipsDialog refuses a type already present, and
     * showError removes entries.
     */
    public ArrayMap<String, RtcTipsDialog> tipsDialogs = new ArrayMap<>();

    /**
     * 关闭指定的提示弹框
     *
     * @param reqID
     */
    @Override
    public void showError(String reqID) {
        // Closes the dialog registered under reqID if it is still showing and drops the entry, so
        // a later showTipsDialog with the same id can show again; an unknown id does nothing.
        Dialog dialog = tipsDialogs.get(reqID);
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            tipsDialogs.remove(reqID);
        }
    }

    @Override
    public ZoomView getPresenter() {
        return zoomView;
    }

    @Override
    public void dismissKeyboard() {
        // Closes every activity dialog and the progress indicator before hiding the soft keyboard.
        RtcMeetingActivity activity = this.activity;
        activity.dismissAllDialogs();
        activity.hideProgressMum();
        CommonUtils.hideKeyboard(activity);
    }

    @Override
    public void setInputState(int state, boolean flag) {
        // state is used as a user id. For the local user, flag true marks poor network and, in
        // landscape, attaches the share tip view; flag false hides the marker and detaches the
        // view. For any other known member the flag becomes a one-entry network update passed to
        // setMemberList; unknown ids are ignored.
        MeetingRoom rtcMeetingRoom = MeetingRoom.getInstance();
        if (rtcMeetingRoom.isCurrentUser(state)) {
            LocalUserNetworkQualityBadTipView tipView = networkBadTip;
            View poorView = tipView.getHost().findViewById(IdRes2.meeting_network_poor);
            if (flag) {
                if (poorView != null) {
                    poorView.setVisibility(View.VISIBLE);
                }
                // The tip counts as shown only when it is visible and already has a parent; adding
                // a view that already has a parent throws IllegalStateException on Android, so
                // this check stops a second addView.
                boolean shown = tipView.getVShareTipView().getVisibility() == View.VISIBLE
                        && tipView.getVShareTipView().getParent() != null;
                if (tipView.getHost().isLandscape() && !shown) {
                    tipView.getVShareTipView().setVisibility(View.VISIBLE);
                    tipView.getMainContainer().addView(tipView.getVShareTipView());
                }
            } else {
                if (poorView != null) {
                    poorView.setVisibility(View.GONE);
                }
                tipView.getVShareTipView().setVisibility(View.GONE);
                tipView.getMainContainer().removeView(tipView.getVShareTipView());
            }
        } else {
            if (MeetingRoom.getInstance().memberManager.findMember(state) != null) {
                // The levels sit on either side of the threshold setMemberList uses: 5 satisfies
                // level >= 5 and marks the member bad, 1 marks it good.
                int level = flag ? 5 : 1;
                IntPair intPair = new IntPair(state, level);
                List<IntPair> pairs = new ArrayList<>();
                pairs.add(intPair);
                // Passing -1 skips setMemberList's local-user branch, which needs a value of 0 or
                // more.
                setMemberList(-1, pairs);
            }
        }
    }

    @Override
    public void showRoomInfo(MeetingRoomInfo roomInfo, int type) {
        // A null room info is ignored without logging.
        if (roomInfo == null) {
            return;
        }

        LogFacade.errore("Loong/RtcMainView", "setMeetingInfo info:" + roomInfo.toString());

        // postValue lets this run off the main thread; the observer in bindMeetingData then
        // updates the lock icon and join code on the main thread.
        viewModel.lockState.postValue(roomInfo.isLockInit());
    }

    @Override
    public void setOnlineCount(int current) {
        String.format(activity.getString(StringRes2.rtc_online), current);
    }

    /**
     * 设置成员连接状态
     *
     * @param member 出入会成员
     * @param joined 是否加入
     */
    @Override
    public void setMemberState(MeetingMember member, boolean joined) {
        // Acts only while the role panel's pageState is 1. A joining member is added once, even if
        // reported twice, and a leaving member is removed; the panel then refreshes.
        BottomIconsBar.RoleChangePanel joinTips = drawerController.rolePanel;
        if (joinTips.pageState == 1) {
            if (joined) {
                if (!joinTips.pendingMembers.contains(member)) {
                    joinTips.pendingMembers.add(member);
                }
                // Removing the pending hide before posting it again makes each join restart a
                // single 35000 ms countdown instead of stacking several.
                joinTips.container.removeCallbacks(joinTips.hideRunnable);
                joinTips.container.postDelayed(joinTips.hideRunnable, 35000L);
            } else {
                joinTips.pendingMembers.remove(member);
            }
            joinTips.refresh();
        }
    }

    /**
     * 显示邀请弹框
     */
    @Override
    public void showKeyboard() {

        // Opens the invite dialog filled from the current room; without room info nothing is shown
        // and no action is recorded.
        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo == null) {
            return;
        }

        InviteInfo inviteInfo = new InviteInfo();
        inviteInfo.meetingId = roomInfo.rtcRoomId;
        inviteInfo.shareUrl = roomInfo.shareUrl;
        inviteInfo.content = roomInfo.getShareContent();
        inviteInfo.title = roomInfo.getShareTitle();
        inviteInfo.url = roomInfo.shareUrl;
        inviteInfo.joinCode = roomInfo.getEnterInfo().joinCode;
        // meetingForm is 20 when meetingFormFlag is set and 10 otherwise.
        inviteInfo.meetingForm = meetingFormFlag ? 20 : 10;
        InviteDialog shareDialog = new InviteDialog(
                activity,
                inviteInfo
        );
        // Showing a dialog for a finishing or destroyed activity can fail with a bad window token,
        // so the dialog only shows while its activity is alive.
        if (!shareDialog.activity.isFinishing() && !shareDialog.activity.isDestroyed()) {
            shareDialog.show();
        }

        // The action is recorded with two fixed parameters whether or not the dialog was shown.
        HashMap<String, String> param = new HashMap<>();
        param.put("Page", "\u4f1a\u8bae\u5ba4\u9875");
        param.put("From", "\u53d1\u8d77\u4f1a\u8bae");
        ActionReporter.saveAction("922603190017", param);
    }

    /**
     * 获取根 View
     *
     * @return
     */
    @Override
    public View getInputView() {
        return rootLayout;
    }

    /**
     * 设置音量等级
     *
     * @param stats
     */
    @Override
    public void setInputLength(int stats) {
        // Drawable levels run from 0 to 10000, so a stats value of 0 to 100 covers the full range:
        // 37 becomes level 3700. Both the bar's own mic icon and the speaking icon get the same
        // level, and a missing view or drawable is skipped.
        ImageView imageView = drawerController.selfMicIcon;
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setLevel(stats * 100);
            }
        }

        if (speakingIcon != null) {
            Drawable drawable = speakingIcon.getDrawable();
            if (drawable != null) {
                drawable.setLevel(stats * 100);
            }
        }
    }

    /**
     * 显示 Toast
     *
     * @param msg
     */
    @Override
    public void setInputText(String msg) {
        // Toasts are dropped while the app is in the background.
        if (AppUtils.isAppForeground()) {
            PUIToast.showShortToast(msg);
        }
    }

    /**
     * 会议分享相关布局
     *
     * @param shareType
     * @param flag
     */
    public final void switchShareLayout(int shareType, boolean flag) {
        // Rebuilds the bottom drawer for a share layout: clears it, tells the helper the share
        // type and attaches the outside window view. Drawer movement is mirrored to the bar and
        // opening or closing also toggles the overlay; the bar's own listener lets its taps expand
        // or collapse the drawer.
        bottomDrawer.removeAllViews();
        viewHelper.setShareType(shareType);
        bottomDrawer.setOutSideWindowView(outsideWindowView);
        bottomDrawer.setListener(new BottomDrawerView.DrawerListener() {
            @Override
            public void setupView() {
            }

            @Override
            public void translateY(float y) {
                drawerController.translateY(y);
            }

            @Override
            public void onDrawerOpened() {
                drawerController.onDrawerOpened();
                showOverlay();
            }

            @Override
            public void onDrawerClosed() {
                drawerController.onDrawerClosed();
                hideOverlay();
            }
        });
        BottomIconsBar controller = drawerController;
        controller.drawerListener = new BottomDrawerView.DrawerListener() {
            @Override
            public void onDrawerOpened() {
                bottomDrawer.expandView();
                // Opening the drawer from the bar resets the auto-collapse countdown, so
                // autoCollapseTask starts counting from 5 again.
                collapseCountdown = 5;
            }

            @Override
            public void onDrawerClosed() {
                bottomDrawer.collapseView();
            }
        };
        // Order matters for the drawer's stacking: the share view comes first, then the pull
        // handle, then the bar.
        bottomDrawer.addViews(viewHelper.shareView, controller.pullView, controller.rootView);

        // flag false shows the drawer with the share view invisible and runs ShareCollapseRunnable
        // 400 ms later; flag true hides the drawer and resets it collapsed, which the landscape
        // branch of setMeetingStatus uses.
        if (!flag) {
            bottomDrawer.setVisibility(View.VISIBLE);
            viewHelper.shareView.setVisibility(View.INVISIBLE);
            bottomDrawer.postDelayed(new ShareCollapseRunnable(this), 400);
        } else {
            bottomDrawer.setVisibility(View.INVISIBLE);
            bottomDrawer.resetCollapse();
        }
    }

    public Runnable autoCollapseTask = new Runnable() {
        @Override
        public void run() {
            // Each run with the countdown at 0 or more decrements it and reposts itself a second
            // later. From 5 that gives six reposts (5 down to -1), so the task acts on its seventh
            // run, about 7000 ms after postAutoCollapse.
            if (collapseCountdown >= 0) {
                collapseCountdown--;
                postAutoCollapse();
                return;
            }
            // The three checks are independent: share type 3, or CDN state in landscape, hide the
            // drawer collapsed without the overlay; share type 0 in portrait shows the drawer
            // collapsed with the overlay.
            if (currentStatus.getShareType() == 3) {
                hideOverlay();
                bottomDrawer.setVisibility(View.INVISIBLE);
                bottomDrawer.resetCollapse();
            }
            if (currentStatus.isCDNState() && isInSpecialMode()) {
                hideOverlay();
                bottomDrawer.setVisibility(View.INVISIBLE);
                bottomDrawer.resetCollapse();
            }
            if (currentStatus.getShareType() == 0 && !isInSpecialMode()) {
                bottomDrawer.setVisibility(View.VISIBLE);
                bottomDrawer.collapseView();
                showOverlay();
            }
        }
    };
    /**
     * Remaining one-second ticks before autoCollapseTask acts; reset to 5 whenever the bar opens
     * the drawer.
     */
    public int collapseCountdown = 5;

    // 全屏切换后恢复底部抽屉的显示状态
    public Runnable updateDrawerTask = new Runnable() {
        @Override
        public void run() {
            // In landscape the drawer stays hidden; in portrait it shows unless share type is 3,
            // and the overlay returns only in CDN state. switchFullScreen posts this 500 ms after
            // hiding the drawer, once the rotation has settled.
            if (isInSpecialMode()) {
                bottomDrawer.setVisibility(View.INVISIBLE);
            } else {
                if (currentStatus.getShareType() != 3) {
                    bottomDrawer.setVisibility(View.VISIBLE);
                }
                if (currentStatus.isCDNState()) {
                    showOverlay();
                }
            }
        }
    };

    public final void postAutoCollapse() {
        // Removing before posting keeps one pending instance, and each call restarts the 1000 ms
        // delay.
        bottomDrawer.removeCallbacks(autoCollapseTask);
        bottomDrawer.postDelayed(autoCollapseTask, 1000);
    }

    @Override
    public void showToast(String msg) {
        // In landscape no tip is shown. Otherwise the shared holder's tips view is reused if it is
        // still a child of this window's decor view, or a new one is created at the top of the
        // screen.
        if (activity.isLandscape()) {
            return;
        }
        MeetingTipsHolder tipsHolder = MeetingTipsHolder.InstanceHolder.instance;
        Activity context = activity;
        if (context != null) {
            ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
            MeetingTipsView currentTips = tipsHolder.tipsView;
            // indexOfChild returns -1 when the cached view belongs to another window or was
            // removed, so only a view attached to this decor view is reused.
            if (currentTips != null && decorView.indexOfChild(currentTips) != -1) {
                tipsHolder.tipsView.setTips(msg);
                tipsHolder.tipsView.setVisibility(View.VISIBLE);
            } else {
                (tipsHolder.tipsView = new MeetingTipsView(context)).setTips(msg);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                int statusBarHeight = CommonUtils.getStatusBarHeight(context);
                // The tip sits 1 dp below the status bar: with a 72 px status bar at a density of
                // 3, the top margin is 3 + 72 = 75 px.
                params.topMargin = SizeUtils.dp2px(1) + statusBarHeight;
                decorView.addView(tipsHolder.tipsView, params);
            }
            // 3 秒后淡出
            MeetingTipsView tipsView = tipsHolder.tipsView;
            // Alpha goes from 1 to 0 over 500 ms after a 3000 ms start delay, so the tip is gone
            // about 3.5 s after it appears; each call starts another animator on the same view.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
            animator.setDuration(500L);
            animator.setStartDelay(3000L);
            animator.addUpdateListener(new AlphaAnimatorUpdateListener(tipsView));
            animator.addListener(new ViewRemoveAnimatorListener(tipsHolder, tipsView));
            animator.start();
        }
    }

    @Override
    public void postDelayedTask(Runnable runnable) {
        // runOnUiThread runs the task at once when called on the UI thread and posts it otherwise;
        // no delay is applied.
        activity.runOnUiThread(runnable);
    }

    public final void hideOverlay() {
        overlayView.setVisibility(View.INVISIBLE);
    }

    /**
     * 是否处于全屏状态
     */
    public boolean isInSpecialMode() {
        // Full-screen mode here means only that the activity is in landscape.
        return activity.isLandscape();
    }

    @Override
    public void setHint(String hint) {
        activity.setHint(hint);
    }

    @Override
    public void showMessage(String msg) {
        activity.showMessage(msg);
    }

    /**
     * Refreshes the audio icon from the shared status, then sizes audioIcon to 54 dp square.
     * changed true centres it horizontally 81 dp above the parent's bottom; false places it below
     * floatingButton at the right edge with 10 dp right and 20 dp top margins.
     */
    public final void adjustFloatingButton(boolean changed) {
        RoomStatus currentData = MeetingRoom.getInstance().meetingStatus;
        if (currentData != null) {
            updateAudioIcon(currentData.isSpeaking());
        }

        // The params are built fresh on each call, so rules from an earlier layout never carry
        // over.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SizeUtils.dp2px(54),
                SizeUtils.dp2px(54));
        if (changed) {
            params.removeRule(RelativeLayout.BELOW);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = SizeUtils.dp2px(81);
            params.topMargin = 0;
            params.rightMargin = 0;
        } else {
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.BELOW, floatingButton.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.bottomMargin = 0;
            params.rightMargin = SizeUtils.dp2px(10);
            params.topMargin = SizeUtils.dp2px(20);
        }
        audioIcon.setLayoutParams(params);

        // A 9 dp padding on each side leaves 54 - 18 = 36 dp for the icon image.
        int padding = SizeUtils.dp2px(9);
        audioIcon.setPadding(padding, padding, padding, padding);
    }

    /**
     * 获取 VideoGrid
     *
     * @return
     */
    @Override
    public VideoGridView getVideoView() {
        return controlPanel;
    }

    /**
     * 获取 RtcActivity
     *
     * @return
     */
    @Override
    public Activity getRtcActivity() {
        return activity;
    }

    /**
     * Restores the non-share drawer: the same movement mirroring as switchShareLayout but without
     * toggling the overlay, only the pull handle and bar as content, expanded and visible, with
     * the outside window view detached.
     */
    public final void setupDrawerListeners() {
        bottomDrawer.setListener(new BottomDrawerView.DrawerListener() {
            @Override
            public void setupView() {
            }

            @Override
            public void translateY(float y) {
                drawerController.translateY(y);
            }

            @Override
            public void onDrawerOpened() {
                drawerController.onDrawerOpened();
            }

            @Override
            public void onDrawerClosed() {
                drawerController.onDrawerClosed();
            }
        });
        drawerController.drawerListener = new BottomDrawerView.DrawerListener() {
            @Override
            public void onDrawerOpened() {
                bottomDrawer.expandView();
                collapseCountdown = 5;
            }

            @Override
            public void onDrawerClosed() {
                bottomDrawer.collapseView();
            }
        };
        bottomDrawer.removeAllViews();
        bottomDrawer.addViews(new View[]{drawerController.pullView, drawerController.rootView});
        bottomDrawer.resetExpand();
        bottomDrawer.setVisibility(View.VISIBLE);
        bottomDrawer.removeOutSideWindowView(outsideWindowView);
    }

    /**
     * Places floatingButton in a 36 dp square at the right edge, 20 dp in. show true puts it 273
     * dp above the bottom with no rotation; false centres it vertically rotated 270 degrees.
     */
    public void layoutBackButton(boolean show) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                SizeUtils.dp2px(36), SizeUtils.dp2px(36));
        if (show) {
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.bottomMargin = SizeUtils.dp2px(273);
            params.rightMargin = SizeUtils.dp2px(20);
            floatingButton.setRotation(0);
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.bottomMargin = 0;
            params.rightMargin = SizeUtils.dp2px(20);
            floatingButton.setRotation(270);
        }
        floatingButton.setLayoutParams(params);
    }

    @Override
    public void setLoading(boolean promote) {
        MeetingDetailViewModel viewModel = this.viewModel;
        // viewModel.roomInfo must already hold a value here, since getValue() is dereferenced
        // directly; the detail result is delivered to the ViewModel through MeetingDetailCallback.
        CollectionUtils2.queryMeetingDetail(String.valueOf(viewModel.roomInfo.getValue().rtcRoomId), new MeetingDetailCallback(viewModel));

        if (MeetingRoom.getInstance().roomInfo != null) {
            meetingController.isAdmin();
        }

        MeetingChatPanel manager = chatManager;
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        // Chat setup needs room info; without it chat stays as it was and no history is requested.
        if (roomInfo != null) {
            manager.chatEnabled = true;
            FunctionConfig functionConfig = RoomUtils.sdkInstance.getFunctionConfig();
            // Function code 0 shows the button and 600603 hides it; any other code leaves its
            // visibility unchanged.
            if (functionConfig.getWficCode() == 0) {
                manager.weldaTecButton.setVisibility(View.VISIBLE);
            } else if (functionConfig.getWficCode() == 600603) {
                manager.weldaTecButton.setVisibility(View.GONE);
            }

            if (functionConfig.getKeywordsCode() == 0) {
                manager.shouldRefresh = true;
            }

            // History is requested from sequence 0 and handled by ChatHistoryRefreshCallback with
            // the panel and room info.
            CollectionUtils2.requestChatHistory(0L, roomInfo.rtcRoomId, new CollectionUtils2.Forward<rtc.common.data.HistoryChatMessageV2>(
                    new ChatHistoryRefreshCallback(manager, roomInfo)) {
            });
            manager.updateAdminVisibility();
        }

        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        // The flag is stored under an encrypted key, so the legal notice shows only on the first
        // meeting joined. It is committed before the dialog shows, and the dialog is not
        // cancelable, so it has to be closed with its button.
        boolean firstJoin = encryptedPrefs.prefs.getBoolean(encryptedPrefs.encrypt("midavex_key_first_join_meeting"), false);
        if (!firstJoin) {
            EncryptedPrefs encryptedPrefs2 = EncryptedPrefs.InstanceHolder.instance;
            encryptedPrefs2.editor.putBoolean(encryptedPrefs2.encrypt("midavex_key_first_join_meeting"), true);
            encryptedPrefs2.editor.commit();
            RtcTitleTipsDialog tipsDialog = new RtcTitleTipsDialog(activity,
                    activity.getString(StringRes2.string_reminder),
                    activity.getString(StringRes2.string_tips_not_break_law),
                    activity.getString(StringRes2.string_i_got_it));
            tipsDialog.setPositiveColor(ColorRes2.rtc_red);
            tipsDialog.setCancelable(false);
            tipsDialog.show();
        }

        drawerController.rootView.setVisibility(View.VISIBLE);
        // Only big-meeting audience members check the custom mic; when it is enabled
        // ShowOnlineTipsRunnable runs 100 ms later on the main handler, and a failed check is
        // ignored.
        if (meetingController.isBigMeetingAudience()) {
            viewModel.checkEnableCustomMic(new Reporter<CustomMicCheck>() {
                @Override
                public void call(CustomMicCheck customMicCheck) {
                    if (customMicCheck.enableCustomMic) {
                        ThreadUtils.mainHandler.postDelayed(new ShowOnlineTipsRunnable(RtcMainView.this), 100);
                    }
                }

                @Override
                public void error(String error) {

                }
            });
        }

        // Observed with the activity as lifecycle owner, so updates arrive on the main thread only
        // while the activity is started and stop when it is destroyed.
        viewModel.detailResponse.observe(activity, new Observer<MeetingDetailResponse>() {
            @Override
            public void onChanged(MeetingDetailResponse response) {
                if (response.isRecord) {
                    recordText.setVisibility(View.VISIBLE);
                } else {
                    recordText.setVisibility(View.GONE);
                }

                // The watermark reuses the manager's view if it is still attached to this decor
                // view; otherwise it creates a full-screen view over the decor with the country
                // code, nickname and room key.
                if (response.addWatermark) {
                    WatermaskManager watermaskManager = WatermaskManager.WatermaskManagerHolder.INSTANCE;
                    Activity context = activity;
                    WatermarkEntry data = new WatermarkEntry(RoomUtils.getCountryCode(),
                            RoomUtils.getNickname(),
                            RoomUtils.getRoomKey());
                    if (context != null) {
                        ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
                        WaterMaskView currentMask = watermaskManager.waterMaskView;
                        if (currentMask != null && decorView.indexOfChild(currentMask) != -1) {
                            watermaskManager.waterMaskView.setData(data);
                            watermaskManager.waterMaskView.setVisibility(View.VISIBLE);
                        } else {
                            (watermaskManager.waterMaskView = new WaterMaskView(context)).setData(data);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            decorView.addView(watermaskManager.waterMaskView, params);
                        }
                    }
                } else {
                    // Turning the watermark off hides the view and clears the manager's reference,
                    // so the next watermark response builds a new view.
                    WatermaskManager watermaskManager = WatermaskManager.WatermaskManagerHolder.INSTANCE;
                    FrameLayout maskView = watermaskManager.waterMaskView;
                    if (maskView != null) {
                        maskView.setVisibility(View.GONE);
                        watermaskManager.waterMaskView = null;
                    }
                }

                // FLAG_SECURE keeps the window out of screenshots and screen recordings; it is
                // skipped when the local pref w3c_close_window_secure is true, and a response
                // without blockScreen does not clear it here.
                if (response.blockScreen) {
                    EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
                    boolean blockScreen = encryptedPrefs.prefs.getBoolean(encryptedPrefs.encrypt("w3c_close_window_secure"), false);
                    if (!blockScreen){
                        if (activity != null) {
                            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    }
                }

                // On a later start time the pending tick is removed before the new time is set, so
                // only one chain of one-second ticks runs; sendEmptyMessage then paints the time
                // at once.
                if (!TextUtils.isEmpty(response.realStartTime)) {
                    if (timerHandler == null) {
                        timerHandler = new ElapsedTimer(response.realStartTime);
                    } else {
                        timerHandler.removeMessages(1);
                        timerHandler.startTimeMillis = DateUtils.parseUtcMillis(response.realStartTime);
                    }
                    timerHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    public void showTipsDialog(TipsDialogBuilder builder) {
        // A null builder is ignored, and a type id that already has a dialog is not shown again
        // until that entry is removed.
        if (builder == null) {
            return;
        }

        if (tipsDialogs.get(builder.typeId) != null) {
            return;
        }

        RtcTipsDialog dialog = new RtcTipsDialog(activity, builder.content, builder.sureTxt, builder.cancelTxt);
        tipsDialogs.put(builder.typeId, dialog);
        dialog.setPositiveListener(builder.sureListener);
        dialog.setNegativeListener(builder.cancelListener);
        // The dismiss listener gets this view and the builder, so a dismissed dialog can be tied
        // back to its type id.
        dialog.setOnDismissListener(new TipsDialogDismissListener(this, builder));
        dialog.show();

        if (builder.autoCancelTime > 0) {
            // With autoCancelTime above zero, DismissDialogRunnable runs on sideDrawer's queue
            // after that many milliseconds.
            sideDrawer.postDelayed(new DismissDialogRunnable(this, dialog), builder.autoCancelTime);
        }
    }

    /**
     * 处理 ICommandMessage
     *
     * @param command
     */
    @Override
    public void handleCommand(ICommandMessage command) {
        if (command == null) return;
        MeetingChatPanel chatManager = this.chatManager;
        // CHATDELETE is matched ignoring case; the other command types must match exactly. The
        // message body is a decimal sequence number, and a parse failure is caught and printed.
        if ("CHATDELETE".equalsIgnoreCase(command.getType())) {
            try {
                long msgSeq = Long.parseLong(command.getMsg());
                ICommandMessage old = null;
                // The first message with the matching sequence is the one deleted; if none
                // matches, nothing changes.
                for (IShowMessage showMessage : chatManager.messages) {
                    if (msgSeq == showMessage.getMsgSeq()) {
                        old = showMessage;
                        break;
                    }
                }
                if (old != null) {
                    // 列表里不显示
                    chatManager.messages.remove(old);
                    // The adapter has its own list and is updated only while the chat drawer is
                    // open.
                    if (chatManager.drawerOpen) {
                        ChatAdapter adapater = chatManager.adapter;
                        int findIndex = -1;
                        for (int i = 0; i < adapater.messages.size(); i++) {
                            if (old.getMsgSeq() == adapater.messages.get(i).getMsgSeq()) {
                                findIndex = i;
                                break;
                            }
                        }//寻找被删除的位置
                        if (findIndex != -1) {
                            adapater.messages.remove(findIndex);
                            adapater.notifyItemRemoved(findIndex);
                            // After removal the rows below shift up and are rebound: with 10 rows
                            // and index 2 removed, 9 remain and rows 2 to 8 (count 7) are rebound.
                            adapater.notifyItemRangeChanged(findIndex, adapater.messages.size() - findIndex);
                        }
                    }
                    BulletScreenController bulletScreen = chatManager.messageListener;
                    if (bulletScreen != null) {
                        // The deleted message is also removed from the bullet screen when one is
                        // attached.
                        bulletScreen.bulletScreenView.adapter.removeMessage(old.getMsgSeq());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("WDKEYWORDS".equals(command.getType())) {
            try {
                // The body is JSON: keywordMsgSeq selects the message and wdKeyWords gives its
                // keywords; a missing or 0 sequence does nothing, and bad JSON is caught and
                // printed.
                JSONObject jsonObject = new JSONObject(command.getMsg());
                long msgSeq = jsonObject.optLong("keywordMsgSeq", 0);
                if (msgSeq != 0) {
                    // The search runs from the newest message backwards and stops at the first
                    // match.
                    for (int i = chatManager.messages.size() - 1; i >= 0; i--) {
                        IShowMessage showMessage = chatManager.messages.get(i);
                        if (showMessage.getMsgSeq() == msgSeq) {
                            showMessage.getChatMsg().keywords = jsonObject.optString("wdKeyWords");
                            //找到被替换的数据
                            ChatAdapter adapter = chatManager.adapter;
                            int findIndex = -1;
                            for (int j = 0; j < adapter.messages.size(); j++) {
                                IShowMessage adapterMessage = adapter.messages.get(j);
                                if (showMessage.getMsgSeq() == adapterMessage.getMsgSeq()) {
                                    //找到相同数据,寻找被替换的位置
                                    findIndex = j;
                                    break;
                                }
                            }
                            if (findIndex != -1) {
                                // The same message object is put back at its index so the row is
                                // rebound with the new keywords; unlike a delete, this happens
                                // whether or not the drawer is open.
                                adapter.messages.remove(findIndex);
                                adapter.messages.add(findIndex, showMessage);
                                adapter.notifyItemChanged(findIndex);
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("CREATECOMMENT".equals(command.getType())) {
            // The comment page takes its room info from RoomManager, not from MeetingRoom as the
            // rest of this view does.
            RoomInfo roomInfo = RoomManager.getInstance().getRoomInfo();
            if (roomInfo != null) {
                chatManager.openCommentPage(roomInfo);
            }
        }
    }

    /**
     * 切换到全屏
     *
     * @param isFullScreen 目标状态
     */
    public void switchFullScreen(boolean isFullScreen) {
        RoomStatus status = currentStatus;
        // Nothing happens when the current orientation already matches the request.
        if (isInSpecialMode() == isFullScreen) {
            return;
        }

        // Only share types 2, 4 and 5, or 3 together with meetingFormFlag, can go landscape; any
        // other type forces portrait with the role panel shown, even when isFullScreen is true.
        boolean needsCustomSpecial = (status.getShareType() == 4
                || status.getShareType() == 2 || (status.getShareType() == 3 && meetingFormFlag)
                || status.getShareType() == 5);

        if (!needsCustomSpecial) {
            drawerController.setRolePanelHidden(false);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // The shared content is reset to scale 1 and no offset so the rotated layout starts
            // unzoomed.
            View contentView = zoomView.getContentView();
            contentView.setScaleX(1);
            contentView.setScaleY(1);
            contentView.setTranslationX(0);
            contentView.setTranslationY(0);
            try {
                Window window = activity.getWindow();
                // FLAG_FULLSCREEN is toggled only on notch screens; any error while changing it is
                // caught and printed so the rotation still proceeds.
                if (CommonUtils.hasNotchScreen(activity) && window != null) {
                    if (isFullScreen) {
                        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isFullScreen) {
                hideOverlay();
                drawerController.setRolePanelHidden(true);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                drawerController.setRolePanelHidden(false);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // Both drawers are collapsed and the bottom one hidden during rotation;
            // updateDrawerTask restores it 500 ms later, and removing it first keeps one pending
            // instance.
            if (sideDrawer.isDrawerOpened()) {
                sideDrawer.resetCollapse();
            }

            bottomDrawer.resetCollapse();
            bottomDrawer.removeCallbacks(updateDrawerTask);
            bottomDrawer.setVisibility(View.INVISIBLE);
            bottomDrawer.postDelayed(updateDrawerTask, 500);

            BulletScreenController screen = shareController;
            // The bullet screen switches to speaker mode in landscape and out of it in portrait
            // before relaying out.
            screen.speakerMode = isFullScreen;
            screen.updateLayout();
        }
    }

    public final void showExitConfirm(String title) {
        // The stats event is sent before the dialog shows; only confirm has a listener,
        // CloseRoomClickListener, so cancel just closes the dialog.
        AppUtils2.sendStatsMap("Page", "\u9000\u51fa\u786e\u8ba4\u9875", "922603190013");
        RtcTipsDialog dialog = new RtcTipsDialog(activity, title, activity.getString(StringRes2.rtc_confirm), activity.getString(StringRes2.rtc_cancel));
        dialog.setPositiveListener(new CloseRoomClickListener(this));
        dialog.show();
    }

    /**
     * 显示会议详情面板
     */
    public final void showSettingsSheet() {
        // The settings sheet needs room info; without it nothing opens.
        if (MeetingRoom.getInstance().roomInfo == null) {
            return;
        }
        new MeetingDetailSheet().show(activity.getSupportFragmentManager());
    }

    public final void showOverlay() {
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * 结束当前页面
     */
    @Override
    public void finishPage() {
        activity.finishActivity();
    }

    public void collapseDrawerIfOpen() {
        // Only with share type 0 and an open drawer: the drawer is collapsed, kept visible, and
        // the overlay shown.
        if (currentStatus.getShareType() == 0 && bottomDrawer.isDrawerOpened()) {
            bottomDrawer.setVisibility(View.VISIBLE);
            bottomDrawer.collapseView();
            showOverlay();
        }
    }

    /**
     * 增加聊天信息
     *
     * @param showMessage
     */
    @Override
    public void showDialog(IShowMessage showMessage) {
        if (showMessage == null) return;
        MeetingChatPanel chatPanel = chatManager;
        LogFacade.errore("Loong/ChatRoom", "addChatMessage message:" + showMessage.toString());
        // A vote update copies its option list onto every VOTE message with the same voteId, and
        // the open chat list is refreshed on the UI thread.
        if (showMessage.getChatMsg().type.equals(ChatMessage.ChatMessageType.UPDATE_VOTE)) {
            // 同步投票选项
            for (IShowMessage message : chatPanel.messages) {
                if (message.getChatMsg().type.equals(ChatMessage.ChatMessageType.VOTE)
                        && message.getChatMsg().voteId == showMessage.getChatMsg().voteId) {
                    message.getChatMsg().optionList = showMessage.getChatMsg().optionList;
                }
            }
            if (chatPanel.drawerOpen) {
                chatPanel.activity.runOnUiThread(new RefreshVoteTask(chatPanel, showMessage));
            }
        } else {
            RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
            if (roomInfo != null) {
                IShowMessage lastMessage = chatPanel.currentMessage;
                // Only the immediately previous message is compared, so a repeat of an older
                // message is still added.
                if (lastMessage != null && lastMessage.equalsMsg(showMessage)) {
                    LogFacade.errore("Loong/ChatRoom", "addChatMessage checkDuplicate");
                } else {
                    BulletScreenController bulletScreen = chatPanel.messageListener;
                    if (bulletScreen != null) {
                        bulletScreen.addMessage(showMessage);
                    }
                    chatPanel.currentMessage = showMessage;
                    chatPanel.messages.add(showMessage);
                    if (chatPanel.drawerOpen) {
                        // An open drawer shows the message at once; otherwise messages from other
                        // users raise the unread count, while the user's own messages do not.
                        chatPanel.adapter.addMessage(showMessage, false);
                    } else if (showMessage.getFromUserId() != roomInfo.userId) {
                        // 未读数最多计到 99
                        if (chatPanel.offset < 99) {
                            chatPanel.offset++;
                        }
                    }
                }
            }
        }
        MeetingChatPanel manager = chatManager;
        // With the drawer closed, a count of 0 hides the badge and dot; otherwise the count is
        // shown, at most 99.
        if (!manager.drawerOpen) {
            int offset = manager.offset;
            BottomIconsBar controller = drawerController;
            if (offset == 0) {
                controller.numbersCount.setVisibility(View.INVISIBLE);
                controller.pointIcon.setVisibility(View.INVISIBLE);
            } else {
                controller.pointIcon.setVisibility(View.VISIBLE);
                controller.numbersCount.setVisibility(View.VISIBLE);
                controller.numbersCount.setText(String.valueOf(offset));
            }
        }
    }

    /**
     * 更新锁定状态
     *
     * @param enable 是否锁定
     */
    @Override
    public void setEnabled(boolean enable) {
        // postValue lets the lock state be set from any thread; the lockState observer applies it.
        viewModel.lockState.postValue(enable);
    }

    /**
     * 更新视图
     *
     * @param status 会议状态
     */
    @Override
    public void setMeetingStatus(MeetingStatus status) {
        LogFacade.errore("Loong/RtcMainView", "updateViews status:" + status);
        // Every status goes to the bar, zoom view and grid; the layout switch below runs only when
        // the share type differs from currentStatus.
        drawerController.setMeetingStatus(status);
        zoomView.setMeetingStatus(status);
        controlPanel.setMeetingStatus(status);
        RoomStatus roomStatus = currentStatus;
        if (status.getShareType() != roomStatus.getShareType()) {
            switch (status.getShareType()) {
                // Types 2 and 4 in landscape close chat and the side drawer, stop auto-collapse,
                // hide the share drawer and request sensor landscape; in portrait they show the
                // overlay and the share drawer and request portrait.
                case 2:
                case 4:
                    if (isInSpecialMode()) {
                        hideOverlay();
                        chatManager.closeDrawer();
                        if (sideDrawer.isDrawerOpened()) {
                            sideDrawer.resetCollapse();
                        }
                        bottomDrawer.removeCallbacks(autoCollapseTask);
                        switchShareLayout(status.getShareType(), true);
                        drawerController.setRolePanelHidden(true);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        showOverlay();
                        switchShareLayout(status.getShareType(), false);
                        drawerController.setRolePanelHidden(false);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                case 3:
                    switchShareLayout(status.getShareType(), false);
                    BulletScreenController controller = shareController;
                    if (controller != null) {
                        controller.updateLayout();
                    }
                    break;
                case 0:
                case 1:
                    showOverlay();
                    bottomDrawer.setVisibility(View.VISIBLE);
                    // Coming back from share type 2, 3 or 4 rebuilds the normal drawer content and
                    // stops auto-collapse; from any other type the drawer is only expanded.
                    boolean isSwitchToNoShare = roomStatus.getShareType() == 3
                            || roomStatus.getShareType() == 4
                            || roomStatus.getShareType() == 2;
                    if (isSwitchToNoShare) {
                        setupDrawerListeners();
                        bottomDrawer.removeCallbacks(autoCollapseTask);
                    } else {
                        bottomDrawer.resetExpand();
                    }
                    BulletScreenController screen = shareController;
                    if (screen != null) {
                        screen.updateLayout();
                    }
                    // switchFullScreen reads currentStatus, which still holds the previous status
                    // here, and returns early if the screen is already portrait.
                    switchFullScreen(false);
                    break;
                case 5:
                    // Type 5 in landscape hides the overlay, collapses the side drawer and hides
                    // the bottom drawer collapsed; in portrait it shows the overlay and collapses
                    // the drawer.
                    if (isInSpecialMode()) {
                        hideOverlay();
                        if (sideDrawer.isDrawerOpened()) {
                            sideDrawer.resetCollapse();
                        }
                        bottomDrawer.setVisibility(View.INVISIBLE);
                        bottomDrawer.resetCollapse();
                    } else {
                        showOverlay();
                        bottomDrawer.resetCollapse();
                    }
                    break;
                default:
                    // Any other share type gets the normal drawer with the overlay and no pending
                    // auto-collapse.
                    setupDrawerListeners();
                    showOverlay();
                    bottomDrawer.removeCallbacks(autoCollapseTask);
                    break;
            }
        }

        updateAudioIcon(status.isSpeaking());
        // Applied on the UI thread after the content changes so the drawer's position matches
        // whether it is currently open.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!bottomDrawer.isDrawerOpened()) {
                    bottomDrawer.resetCollapse();
                } else {
                    bottomDrawer.resetExpand();
                }
            }
        });

        // Stored last so every comparison above, including the one in switchFullScreen, sees the
        // old share type.
        currentStatus = status.copy();
    }

    public final void updateAudioIcon(boolean isSpeaking) {
        // For a non-audience user with room info the icon follows the speaking state and the
        // speaking indicator shows only while speaking; otherwise audioIcon is hidden, and this
        // method does not set it back to visible.
        if (MeetingRoom.getInstance().roomInfo != null && !MeetingRoom.getInstance().roomInfo.isAudience()) {
            if (isSpeaking) {
                audioIcon.setImageResource(RtcDrawableIds.screen_audio_on);
                speakingIcon.setVisibility(View.VISIBLE);
            } else {
                audioIcon.setImageResource(RtcDrawableIds.screen_audio_off);
                speakingIcon.setVisibility(View.GONE);
            }
        } else {
            audioIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置进度提示文字
     *
     * @param title
     */
    @Override
    public void setPageTitle(String title) {
        activity.setProgressLabel(title);
    }

    /**
     * 更新会议成员的网络状态
     */
    @Override
    public void setMemberList(int localUserState, List<IntPair> intPairs) {
        // Two passes: the first collects speaker-role members and, when localUserState is 0 or
        // more, marks the local user good below 5 and bad from 5 up (3 gives 0, 5 gives 1); the
        // second applies each pair's level to the speaker with that user id.
        List<MeetingMember> roomMembers = MeetingRoom.getInstance().members;
        List<MeetingMember> onStageMembers = new ArrayList<>(); // 发言成员

        for (MeetingMember member : roomMembers) {
            if (member.isSpeakerRole()) {
                onStageMembers.add(member);
            }
            // 本地网络状态变化
            if (localUserState >= 0 && MeetingRoom.getInstance().isCurrentUser(member.getUserId())) {
                boolean isGoodNetwork = localUserState < 5;
                member.setNetworkState(isGoodNetwork ? 0 : 1);
            }
        }

        // When zoomView is some other type, the no-signal marker is not touched.
        TxWatchView txWatchView = zoomView instanceof TxWatchView ? (TxWatchView) zoomView : null;
        // 更新网络状态变化的发言成员
        for (IntPair intPair : intPairs) {
            int index = -1;
            for (int i = 0; i < onStageMembers.size(); i++) {
                MeetingMember member = onStageMembers.get(i);
                if (member.getUserId() == intPair.x) {
                    int level = intPair.y;
                    // Level 5 or more marks a speaker bad and, if they are the one shown in the
                    // speak view, shows its no-signal view.
                    boolean isBadNetwork = level >= 5;
                    member.setNetworkState(isBadNetwork ? 1 : 0);
                    if (txWatchView != null) {
                        int userId = member.getUserId();
                        MeetingSpeakView speakView = txWatchView.speakView;
                        if (speakView.currentSpeakerId == userId) {
                            speakView.noSignalView.setVisibility(isBadNetwork ? View.VISIBLE : View.GONE);
                        }
                    }
                    index = i;
                    break;
                }
            }
            // A matched speaker is removed from the working list, so a second pair for the same
            // user finds nothing; pairs for non-speakers are ignored.
            if (index >= 0) {
                onStageMembers.remove(index);
            }
        }

        // The grid gets the full room member list, not only the speakers updated above.
        controlPanel.setMembers(roomMembers, false, 1);

        MeetingRoom.getInstance().memberManager.notifyMembersChanged(1);
    }

    /**
     * Binds the built views to the meeting: the bottom drawer's listeners, and the lock state, which
     * shows the lock icon and hides the join code while the meeting is locked.
     */
    public void bindMeetingData() {
        setupDrawerListeners();
        viewModel.lockState.observe(activity, locked -> {
            // Comparing with == accepts only the Boolean.TRUE instance; autoboxing a true boolean,
            // as the postValue calls here do, always yields that instance, and null counts as
            // unlocked.
            boolean isLocked = locked == Boolean.TRUE;
            lockMeetingIcon.setVisibility(isLocked ? View.VISIBLE : View.GONE);
            joinCodeText.setVisibility(isLocked ? View.GONE : View.VISIBLE);
        });
    }

    /** The title bar shows in portrait only. */
    public void adjustTopLayout(boolean portrait) {
        topBarView.setVisibility(portrait ? View.VISIBLE : View.GONE);
    }

    /** The bottom drawer shows in portrait; in landscape it waits collapsed until it is pulled up. */
    public void adjustBottomLayout(boolean portrait) {
        if (portrait) {
            bottomDrawer.setVisibility(View.VISIBLE);
        } else {
            bottomDrawer.setVisibility(View.INVISIBLE);
            bottomDrawer.resetCollapse();
        }
    }

    /** Shows or hides the share entry of the bottom bar. */
    @Override
    public void showShareEntry(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // GONE removes both the icon and its label from the layout instead of leaving an empty
        // slot.
        drawerController.shareIcon.setVisibility(visibility);
        drawerController.shareName.setVisibility(visibility);
    }

    /** The big room's speaker badge shows the given member (none: hidden). */
    @Override
    public void setActiveSpeaker(MeetingMember speaker) {
        // With any other zoom view type the speaker update is skipped.
        if (zoomView instanceof TxWatchView) {
            TxWatchView.updateSpeaker((TxWatchView) zoomView, speaker);
        }
    }

    /**
     * 隐藏进度
     */
    @Override
    public void hideProgressMum() {
        // Hiding is delegated with this view as argument.
        MeetingStatusUtils.hideProgress(this);
    }

    /**
     * 显示进度
     */
    @Override
    public void showProgressMum() {
        // Showing is delegated with this view as argument.
        MeetingStatusUtils.showProgress(this);
    }

    /**
     * Message 1 paints the elapsed time and schedules the next tick a second later. The Handler
     * binds to the Looper of the thread that creates it, which here is the main thread running the
     * LiveData observer.
     */
    public class ElapsedTimer extends Handler {
        /**
         * UTC start time in milliseconds; updated in place when a new start time arrives.
         */
        public long startTimeMillis;

        public ElapsedTimer(String startTimeStr) {
            startTimeMillis = DateUtils.parseUtcMillis(startTimeStr);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                TextView textView = timerText;
                String timeStr = null;
                long beginning = startTimeMillis;
                long now = System.currentTimeMillis();

                // A start time in the future shows 00:00.
                if (now < beginning) {
                    timeStr = "00:00";
                } else {
                    long diff = now - beginning;
                    long seconds = diff / 1000;
                    // Whole seconds wrap every 86400, so 25 h 1 min 1 s (90061 s) shows as
                    // 01:01:01.
                    long totalSeconds = seconds % 86400;

                    // 3725 s gives hour 1 and 125 s left, so min 2 and sec 5, shown as 01:02:05;
                    // 754 s has no hour and shows 12:34.
                    int hour = (int) (totalSeconds / 3600);
                    int remainingSeconds = (int) (totalSeconds - hour * 3600);

                    int min = remainingSeconds / 60;
                    int sec = remainingSeconds - min * 60;

                    String formatted = String.format("%s:%s",
                            min < 10 ? AppUtils2.concatStringInt("0", min) : String.valueOf(min),
                            sec < 10 ? AppUtils2.concatStringInt("0", sec) : String.valueOf(sec));

                    if (hour != 0) {
                        formatted = String.format("%s:%s",
                                hour < 10 ? AppUtils2.concatStringInt("0", hour) : String.valueOf(hour),
                                formatted);
                    }

                    timeStr = formatted;
                }
                textView.setText(timeStr);

                // The next tick is scheduled through the outer timerHandler field, so the chain
                // runs only while that field is set.
                if (timerHandler != null) {
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }
}
