/*
 * Abstract base activity for a live room screen. It reads the JoinLiveInfo stored under "JOIN" in
 * the launch extras, builds a LiveRoomViewModel from it, and forwards lifecycle, configuration,
 * picture-in-picture and back events to a LiveRoomController created in initController. onCreate
 * runs in a fixed order: view model, theme, super.onCreate, tracking, layout, message
 * registration, controller, then system UI. MessageChannel messages for another live page, an FM
 * or meeting room, or a stop request make it leave the room and finish. It shares state through
 * the static inPictureInPicture flag, the LiveRoomTaskMaintainer flags it clears, and the
 * LiveLifecycleStrategyFactory singleton.
 */
package com.selmetix.midavex.live.room;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.common.tools.LiveRoomTaskMaintainer;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.midavex.live.room.api.data.JoinLiveInfo;
import com.selmetix.midavex.live.room.ui.LiveMoreHorizontalDrawer;

import core.base.util.log.LogUtils;
import core.foundation.app.helper.AppHelper;
import core.module.lib.app.entry.LiveEntryHooks;
import core.module.lib.base.fragment.BackPressHandler;
import core.module.lib.base.fragment.NewIntentReceiver;
import core.module.lib.message.live.LiveDetailWillOpenMsg;
import core.module.lib.util.DeviceUtils;
import app.log.LogFacade;
import core.module.live.room.R;
import core.module.live.room.page.HideSystemUiRunnable;
import core.module.live.room.page.LiveRoomViewModel;
import core.module.live.room.page.PipReturnRunnable;
import core.module.live.room.page.RoomManagerProvider;
import core.module.live.room.page.ShowSystemUiRunnable;
import core.module.live.room.page.controller.LiveRoomController;
import core.module.live.room.page.controller.RoomManager;
import core.module.live.room.page.impl.LegacyLiveRoomController;
import core.module.live.room.page.impl.PipLiveRoomController;
import core.module.live.room.page.lifecycle.strategy.LiveLifecycleStrategyFactory;

import java.util.HashMap;
import java.util.List;

import platform.channel.event.OpenFMMessage;
import platform.channel.event.OpenMeetingRoomMessage;
import platform.channel.event.StopPlayMessage;
import platform.track.Tracker;

import rtc.api.data.RoomInfo;

/**
 * 直播间页面
 */
public abstract class LiveRoomActivity extends MidavexSimpleActivity implements RoomManagerProvider {
    /**
     * Created in onCreate from the join info. It also serves as the RoomManager for getRoomManager
     * and for the lifecycle strategy factory.
     */
    public LiveRoomViewModel roomViewModel;
    /**
     * Created by initController and stays null when onCreate finishes early. The lifecycle and
     * configuration callbacks check it for null before forwarding.
     */
    public LiveRoomController roomController;
    /**
     * Holds -1 until onCreate copies the join info's id; it is compared with incoming
     * LiveDetailWillOpenMsg ids. onNewIntent does not update it.
     */
    public int liveId = -1;
    /**
     * The "page_source" extra, or "Other" when the intent or the extra is missing or empty; it is
     * sent with the entry tracking event.
     */
    public String pageSource;

    /**
     * Set at the end of onCreate, and only when a window exists.
     */
    public WindowInsetsControllerCompat windowInsetsController;
    /**
     * Picture in Picture flag
     */
    public static boolean inPictureInPicture = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When no view consumed the touch, the soft keyboard is hidden, so tapping an empty area
        // closes it.
        boolean b = super.dispatchTouchEvent(ev);
        if (b == false) {
            AppHelper.hideSoftKeyboard(this);
        }
        return b;
    }


    @Override
    public RoomManager getRoomManager() {
        // The view model doubles as the room manager, so callers get the same object that the
        // controller works with.
        return roomViewModel;
    }

    @CallSuper
    @Override
    public void finish() {
        // Both room-task flags are cleared here and again in onDestroy, so either path leaves them
        // false.
        LiveRoomTaskMaintainer.inRoomTask = false;
        LiveRoomTaskMaintainer.roomTaskInFront = false;
        super.finish();
    }

    @Override
    public boolean interceptBackPressed() {
        // let all opened Dialog Fragment handle onBackPressed() first.
        FragmentManager fm = getSupportFragmentManager();
        // Fragments are asked in getFragments order. The first BackPressHandler that returns true
        // consumes the press, and later fragments are not asked. The controller decides only when
        // no fragment consumed it.
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            if (f instanceof BackPressHandler) {
                if (((BackPressHandler) f).onBackPressed()) {
                    return true;
                }
            }
        }
        return roomController.handleBack();
    }

    /**
     * 隐藏系统 UI, 用于全屏等沉浸式场景
     */
    public final void hideSystemUi() {
        LogFacade.d("LiveRoomSystem", "hideSystemUI");
        // Full-screen mode drops the top padding that showSystemUi adds for the status bar.
        View root = findViewById(R.id.live_detail_root);
        if (root != null) {
            root.setPadding(0, 0, 0, 0);
        }
        // Posted with zero delay, so the runnable runs on a later turn of the main loop rather
        // than inside this call.
        mainHandler.postDelayed(new HideSystemUiRunnable(this), 0);
    }

    /**
     * Subclasses may override this to build another controller. API 26 and above get the
     * picture-in-picture controller, since that mode exists only from that level; older devices
     * get the legacy one. onCreate calls this after setContentView, so the root view lookup in
     * showSystemUi finds the layout.
     */
    public void initController(Bundle savedInstanceState) {
        // overridable to init a LiveViewComponent implementation
        roomController = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                new PipLiveRoomController(this, roomViewModel)
                : new LegacyLiveRoomController(this, roomViewModel);

        // Points the shared strategy factory singleton at this activity's view model; a later live
        // room replaces it.
        LiveLifecycleStrategyFactory.getInstance().roomManager = roomViewModel;
        showSystemUi();
    }

    /**
     * 显示系统 UI, 用于非全屏
     */
    public final void showSystemUi() {
        LogFacade.d("LiveRoomSystem", "showSystemUI");
        View root = findViewById(R.id.live_detail_root);
        if (root != null) {
            // Top padding equal to the status bar height keeps the content below the bar while the
            // bar is visible.
            root.setPadding(0, DeviceUtils.getStatusBarHeight(this), 0, 0);
        }
        mainHandler.postDelayed(new ShowSystemUiRunnable(this), 0);
    }


    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // InputMethodManager.isActive() is taken as the sign that the keyboard is up; a missing
        // service counts as hidden.
        boolean isSoftKeyboardShow = imm == null ? false : imm.isActive();
        if (isSoftKeyboardShow) {
            // hack: back键收起软键盘
            AppHelper.hideSoftKeyboard(this);
        }

        boolean consume = false;

        FragmentManager fm = getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        // Entries are scanned from the bottom of the stack (index 0) upward, and the first match
        // consumes the press.
        if (backStackCount > 0) {
            for (int i = 0; i < backStackCount; i++) {
                String stackName = fm.getBackStackEntryAt(i).getName();
                if (!TextUtils.isEmpty(stackName)) {
                    // A bottom-sheet match pops the topmost entry. An action-sheet match dismisses
                    // the fragment tagged with the entry's name only if it is a
                    // LiveMoreHorizontalDrawer; otherwise the scan goes on.
                    if (stackName.startsWith("LIVE_BOTTOM_SHEET_STACK")) {
                        fm.popBackStack();
                        consume = true;
                        break;
                    } else if (stackName.startsWith("ActionSheetStack")) {
                        // 隐藏操作面板
                        Fragment fragment = fm.findFragmentByTag(stackName);
                        if (fragment instanceof LiveMoreHorizontalDrawer) {
                            ((LiveMoreHorizontalDrawer) fragment).dismiss();
                            consume = true;
                            break;
                        }
                    }
                }
            }
        }

        // An unconsumed press in landscape only rotates the screen back to portrait; only in
        // portrait does the default back behaviour leave the screen.
        if (!consume) {
            if (roomController.isLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape always hides the system UI. Portrait hides it only while in picture-in-picture
        // on API 26 and above, and shows it otherwise.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && isInPictureInPictureMode()) {
                hideSystemUi();
            } else {
                showSystemUi();
            }
        }
        // Forwarded only once initController has created the controller.
        if (roomController != null) {
            roomController.onConfigurationChanged(newConfig);
        }
    }


    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The static flag outlives earlier instances, so each new room starts outside
        // picture-in-picture.
        inPictureInPicture = false;
        final JoinLiveInfo whoFirst;
        final Bundle extras;
        // With no intent, the extras come from saved state, where onSaveInstanceState stored the
        // whole extras bundle under "JOIN". The JoinLiveInfo is then read under "JOIN" inside that
        // bundle.
        if (getIntent() == null) {
            // restore
            extras = savedInstanceState.getBundle("JOIN");
        } else {
            extras = getIntent().getExtras();
        }
        whoFirst = extras != null ? (JoinLiveInfo) extras.getParcelable("JOIN") : null;
        // Without join info the activity still calls super.onCreate, which the framework requires,
        // before finishing.
        if (whoFirst == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        liveId = whoFirst.liveId;

        // The view model is built before the theme and super.onCreate, so it exists before
        // anything the base class sets up.
        roomViewModel = new LiveRoomViewModel(this, whoFirst);

        try {
            // getIdentifier returns 0 when the app package has no style of that name. So the first
            // name wins, the second is the fallback, and with neither the current theme stays. The
            // theme is set before super.onCreate so the window is created with it, and lookup
            // errors are ignored.
            final int whiteTheme = getResources().getIdentifier("W3C_AppTheme_white", "style",
                    getPackageName());
            if (whiteTheme > 0) {
                setTheme(whiteTheme);
            } else {
                final int supplementTheme = getResources().getIdentifier("AppTheme_white", "style",
                        getPackageName());
                if (supplementTheme > 0) {
                    setTheme(supplementTheme);
                }
            }
        } catch (final Exception e) {
        }

        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (intent == null) {
            pageSource = "Other";
        } else {
            final String extraPageSource = intent.getStringExtra("page_source");
            if (TextUtils.isEmpty(extraPageSource)) {
                pageSource = "Other";
            } else {
                pageSource = extraPageSource;
            }
        }
        final int liveId = whoFirst.liveId;
        final String defaultValue = "Other";
        final String eventId = "922603190092";
        // The entry event carries the page name, the live id as a string, and the page source.
        HashMap<String, String> data = LogUtils.mapOf(
                "Page", "进入路演"
        );
        data.put("LiveID", String.valueOf(liveId));
        final String source = pageSource;
        data.put("page_source", !TextUtils.isEmpty(source) ? source : defaultValue);
        Tracker.track(eventId, data);

        Window win = getWindow();
        if (null != win) {
            // 保持常亮屏幕
            win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The layout must be set before initController and showSystemUi, which look up
        // R.id.live_detail_root in it.
        setContentView(R.layout.lib_live_activity_live_room_trial);


        // Resets the shared strategy state to null for the new room.
        LiveLifecycleStrategyFactory.getInstance().state.update(null);
        // Registration lets the @Receiver methods below get messages; onDestroy unregisters.
        MessageChannel.getDefault().register(this);

        // Stops background media playback as the room opens.
        MediaPlayerService.stopPlayback(this);

        ((LiveEntryHooks.Holder) null).hook.onEnter();

        initController(savedInstanceState);

        if (null != win) {
            // Built from the window and its decor view after the controller exists; showSystemUi
            // then runs once more.
            windowInsetsController = new WindowInsetsControllerCompat(win, win.getDecorView());
        }
        showSystemUi();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // Teardown order: controller, static picture-in-picture flag, message unregistration, then
        // the task flags.
        super.onDestroy();
        LogFacade.log("LiveRoomActivity onDestroy");
        if (roomController != null) {
            roomController.onDestroy();
        }
        inPictureInPicture = false;
        MessageChannel.getDefault().unregister(this);
        LiveRoomTaskMaintainer.inRoomTask = false;
        LiveRoomTaskMaintainer.roomTaskInFront = false;
    }

    @CallSuper
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent that only brings the room back to the front changes nothing else.
        if (intent.getBooleanExtra("live_room_bring_to_front", false)) {
            // 不处理返回到前台的情况
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            // Only fragments that are currently added and implement NewIntentReceiver get the
            // intent.
            if (f.isAdded() && f instanceof NewIntentReceiver) {
                ((NewIntentReceiver) f).onNewIntent(intent);
            }
        }

        Bundle extras = intent.getExtras();
        if (extras != null) {
            JoinLiveInfo joinLiveInfo = extras.getParcelable("JOIN");
            if (joinLiveInfo != null) {
                RoomInfo liveInfo = roomViewModel.getRoomInfo();
                // A different room id posts a join request to the view model, and postValue
                // delivers it on the main thread later. The same id is ignored.
                if (joinLiveInfo.liveId != liveInfo.rtcRoomId) {
                    roomViewModel.state.joinRequest.postValue(joinLiveInfo);
                }
            }
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onNewLiveDetailWillOpenMsg(LiveDetailWillOpenMsg msg) {
        // LiveRoomGateActivity posts this message before entering a room. A different id makes
        // this room leave and close, while the same id keeps it open.
        if (msg.liveId != liveId) {
            roomController.leaveRoom();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogFacade.log("LiveRoomActivity onPause");
        // Lifecycle callbacks are forwarded only once the controller exists.
        if (roomController != null) {
            roomController.onPause();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        LogFacade.log("onPictureInPictureModeChanged: " + isInPictureInPictureMode);

        // Both the static flag and the view model record the mode before the controller is told.
        inPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            roomViewModel.isInPip = true;
            roomController.onEnterPip(getResources().getConfiguration());
        } else {
            roomViewModel.isInPip = false;
            roomController.onExitPip(getResources().getConfiguration());

            final Lifecycle.State state = getLifecycle().getCurrentState();
            LogFacade.debug(LogUtils.newBuilder("current lifecycle state: ").append(state.name()).toString());
            // Leaving picture-in-picture while below STARTED means the activity did not come back
            // to the screen, so the room is left at once. Otherwise the window has returned to
            // full screen, and PipReturnRunnable runs 1000 ms later.
            if (!state.isAtLeast(Lifecycle.State.STARTED)) {
                LogFacade.i("LiveRoomActivity", "Finish activity after user click 'close' at PIP window immediately");

                // user click 'close' at PIP window immediately
                roomController.leaveRoom();
                finish();
            } else {
                mainHandler.postDelayed(new PipReturnRunnable(this), 1000);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogFacade.log("LiveRoomActivity onResume");
        if (roomController != null) {
            roomController.onResume();
        }
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The full intent extras are saved under "JOIN", so onCreate can rebuild the join info
        // when it has no intent.
        outState.putBundle("JOIN", getIntent().getExtras());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogFacade.log("LiveRoomActivity onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogFacade.log("LiveRoomActivity onStop");
        // The controller's onStop runs after the framework's and after the log line.
        if (roomController != null) {
            roomController.onStop();
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void receiveOpenFMMessage(OpenFMMessage message) {
        // Opening an FM room, opening a meeting room, or a stop-play request each makes the live
        // room leave and finish, on the main thread.
        roomController.leaveRoom();
        finish();
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void receiveOpenMeetingRoomMessage(OpenMeetingRoomMessage message) {
        roomController.leaveRoom();
        finish();
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void receiveStopPlayMessage(final StopPlayMessage message) {
        roomController.leaveRoom();
        finish();
    }
}
