/*
 * Builds the guest side of a live room and keeps it in step with room, video and configuration
 * events. getInitialLayoutParams produces a size that is stored in viewSize. viewSize sets the
 * avatar grid's column count and the video area handed to VideoViewManager, and
 * refreshLayoutParams recomputes both after rotation or inset changes. Once onEnterRoom succeeds
 * it registers this view as room and video listener, and onDetachedFromWindow removes both
 * registrations. A numeric progress code picks which status overlay is inflated into
 * overlayContainer: 2 for live, 11 for go-to-broadcast and 20 for paused, with any other code
 * hiding the overlay.
 */
package com.selmetix.midavex.live.room.ui.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Size;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.widget.GuideView;
import com.selmetix.midavex.live.room.LiveBroadcastService;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.ui.widget.MySeekBar;
import com.selmetix.midavex.live.room.ui.widget.RtcBroadcastTipsView;

import app.common.util.helper.LogUtils;
import app.module.base.util.SpHelper;
import app.module.base.util.DeviceUtils;
import app.log.LogFacade;
import app.module.live.room.R;
import app.module.live.room.core.component.CustomParams;
import app.module.live.room.core.component.RoomViewHolder;
import app.module.live.room.core.component.RoomManager;
import app.module.live.room.core.component.LiveVideoCase;
import app.module.live.room.core.component.LiveViewComponent;
import app.module.live.room.core.component.RoomCase;
import app.module.live.room.core.view.guest.LiveMorePresenter;
import app.module.live.room.core.view.guest.EnterRoomCallback;
import app.module.live.room.core.view.guest.CancelStudioClick;
import app.module.live.room.core.view.guest.BeautySeekBarListener;
import app.module.live.room.core.view.guest.HideTipsRunnable;
import app.module.live.room.core.view.guest.HeadListAdapter;
import app.module.live.room.core.view.guest.GuideClickListener;
import app.module.live.room.core.view.guest.VideoViewManager;
import app.module.live.room.core.view.guest.RefreshRunnable;
import app.module.live.room.core.view.guest.KeyboardListener;
import app.module.live.room.core.view.guest.CallingListener;
import app.module.live.room.core.view.guest.GoBroadcastClick;
import app.module.live.room.core.view.guest.PauseBroadcastClick;
import app.module.live.room.core.view.guest.GoStudioClick;
import app.module.live.room.core.view.guest.DelayedSizeUpdate;

import java.util.ArrayList;
import java.util.List;

import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

/**
 * 参会者视图
 */
public class GuestRoomView extends RelativeLayout implements RoomViewHolder,
    RoomCase.RoomListener, LiveVideoCase.LiveVideoListener {
  public static final int INITIAL_STATE;

  static {
    INITIAL_STATE = 0;
  }

  //按下时间
  public long lastTouchTime;
  /**
   * 当前的播放状态
   */
  public int currentProgress;
  public GuideView guideView;
  /**
   * Raw screen coordinates of the last ACTION_DOWN. An ACTION_UP more than 10 px away on either
   * axis is treated as a drag rather than a tap.
   */
  public float downX, downY;
  public String TAG = "Loong/GuestRoomView";
  public boolean isFullScreen = false;
  public boolean isLandscape = false;
  /**
   * Main-looper handler that is used only to post and cancel hideTipsRunnable, which always runs
   * on a 3 second delay.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());
  public boolean isReady = false;
  public Runnable refreshRunnable = new RefreshRunnable(this);
  public Runnable hideTipsRunnable = new HideTipsRunnable(this);
  /**
   * Pixel height reserved above the room content. It is used as portrait top padding and
   * subtracted from the portrait video area.
   */
  public int titleHeight;
  public RoomManager roomManager;
  /**
   * Last applied view size. onSizeChanged compares its width to detect a rotation, and its width
   * also picks the avatar grid's column count.
   */
  public Size viewSize;
  public int topPadding;
  /**
   * Holds at most one inflated status overlay. The R.string.tag tag records which progress code
   * that content was built for.
   */
  public FrameLayout overlayContainer;
  public View beautyController;
  public Group verticalBottomGroup;
  public View horizontalBottom;
  public MySeekBar beautySeekBar;
  public RecyclerView headList;
  public HeadListAdapter headAdapter;
  public VideoViewManager videoViewManager;
  public LiveMorePresenter liveMorePresenter;
  public RelativeLayout goStudioLayout;
  public TextView studioTips;


  public GuestRoomView(Context context, int mtitleheight) {
    super(context);
    LogUtils.logWithInt("constructor titleHeight:", mtitleheight, TAG);
    titleHeight = mtitleheight;
    // roomManager must be created first, because the adapter, video manager and presenter below
    // all receive it.
    roomManager = DeviceUtils.createRoomManager(context, this);
    // isLandscape must be set before getInitialLayoutParams runs, since that method branches on
    // it.
    isLandscape =
        context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    ViewGroup.LayoutParams params = getInitialLayoutParams();
    // Every branch of getInitialLayoutParams assigns explicit pixel sizes, so the width and height
    // are real dimensions rather than MATCH_PARENT. Example: portrait at 1080 px wide gives 1080
    // by 607 plus 55 dp plus titleHeight.
    viewSize = new Size(params.width, params.height);
    // Starting in landscape marks the view full screen. Both branches pad by titleHeight until
    // onScreenConfigChanged recomputes topPadding.
    if (isLandscape) {
      isFullScreen = true;
      topPadding = titleHeight;
    } else {
      topPadding = titleHeight;
    }
    setPadding(0, topPadding, 0, 0);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_guest_room, this);
    overlayContainer = findViewById(R.id.guest_overlay);
    beautyController = findViewById(R.id.ll_beauty_face_controller);
    verticalBottomGroup = findViewById(R.id.verticalBottomArea);
    horizontalBottom = findViewById(R.id.horizontal_bottom);

    beautySeekBar = beautyController.findViewById(R.id.mySeekBar);
    beautySeekBar.setOnSeekBarChangeListener(new BeautySeekBarListener(this));

    headList = findViewById(R.id.rtc_head_list);
    // The initial span count comes from the initial width. onSizeChanged updates it when the width
    // later changes.
    int column = calculateColumnCount(viewSize);
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), column, RecyclerView.VERTICAL, false);
    headList.setLayoutManager(layoutManager);
    headAdapter = new HeadListAdapter(context, headList, roomManager);
    headList.setAdapter(headAdapter);

    //视频渲染合集
    RelativeLayout videoViewLayout = findViewById(R.id.rtc_video2_root);

    // The video area excludes the title and the 55 dp bottom bar. Example: a height of 900 px, 165
    // px for 55 dp at density 3 and a title of 100 px leave 635 px.
    SizeF videoRectF = new SizeF(viewSize.getWidth(),
        viewSize.getHeight() - SizeUtils.dp2px(55) - titleHeight);
    videoViewManager = new VideoViewManager(context, roomManager, videoViewLayout, videoRectF);
    liveMorePresenter = new LiveMorePresenter(context, this, roomManager);

    goStudioLayout = findViewById(R.id.guest_go_studio);
    studioTips = findViewById(R.id.studio_tips);
    View goStudioBtn = findViewById(R.id.studio_go_btn);
    View cancelBtn = findViewById(R.id.studio_cancel_btn);

    goStudioBtn.setOnClickListener(new GoStudioClick(this, context));

    cancelBtn.setOnClickListener(new CancelStudioClick(this));
    RoomInfo roomInfo = roomManager.getRoomInfo();
    // The foreground service is only started when the room info exists and carries a nonzero RTC
    // room id, which is passed as the "liveId" extra.
    if (roomInfo != null) {
      int trtcId = roomInfo.rtcRoomId;
      if (trtcId != 0) {
        Intent intent =
            LogUtils.intentWithExtra(context, LiveBroadcastService.class, "liveId", trtcId);
        LiveBroadcastService.mediaKeeper.startForeground(context, intent);
      }
    }
  }


  /**
   * Shows the avatar grid only while no video view is visible. Otherwise the grid becomes
   * INVISIBLE, which keeps its layout space, and the video container is shown.
   */
  public final void updateHeadListVisibility() {
    int count = getVideoCount();
    if (count == 0) {
      headList.setVisibility(VISIBLE);
      videoViewManager.videoContainer.setVisibility(GONE);
    } else {
      headList.setVisibility(INVISIBLE);
      videoViewManager.videoContainer.setVisibility(VISIBLE);
    }
  }

  //2: 直播中，11: 去连麦，20: 暂停，其他状态隐藏覆盖层
  private void setCurrentProgress(int mcurrentProgress) {
    // Each overlay case re-inflates only when the stored tag differs from the requested code.
    // Repeated updates with the same code therefore keep the existing views and click listeners.
    switch (mcurrentProgress) {
      case 2: {

        Integer tag = (Integer) overlayContainer.getTag(R.string.tag);
        if (tag == null || tag.intValue() != 2) {
          overlayContainer.removeAllViews();
          overlayContainer.setVisibility(VISIBLE);
          overlayContainer.setTag(R.string.tag, Integer.valueOf(2));
          LayoutInflater.from(getContext())
              .inflate(R.layout.item_broadcast_ing, overlayContainer);
        }
        break;
      }
      case 11: {

        Integer tag = (Integer) overlayContainer.getTag(R.string.tag);
        if (tag == null || tag.intValue() != 11) {
          overlayContainer.removeAllViews();
          overlayContainer.setVisibility(VISIBLE);
          overlayContainer.setTag(R.string.tag, Integer.valueOf(11));
          LayoutInflater.from(getContext())
              .inflate(R.layout.item_go_broadcast, overlayContainer);
          // The button is looked up from this view right after inflation, so it must exist in
          // item_go_broadcast.
          findViewById(R.id.guest_go_broadcast).setOnClickListener(new GoBroadcastClick(this));
        }
        break;
      }
      case 20: {

        Integer tag = (Integer) overlayContainer.getTag(R.string.tag);
        if (tag == null || tag.intValue() != 20) {
          overlayContainer.removeAllViews();
          overlayContainer.setVisibility(VISIBLE);
          overlayContainer.setTag(R.string.tag, Integer.valueOf(20));
          LayoutInflater.from(getContext())
              .inflate(R.layout.item_broadcast_pause, overlayContainer);
          findViewById(R.id.guest_broadcast_pause_btn)
              .setOnClickListener(new PauseBroadcastClick(this));
        }
        break;
      }
      // Covers any other code, for example the 3 set by onLiveEnd: the overlay is emptied and
      // hidden.
      default:
        overlayContainer.removeAllViews();
        overlayContainer.setVisibility(GONE);
        break;
    }
  }

  /**
   * 根据配置，计算当前返回最佳列数.
   */
  public final int calculateColumnCount(Size size) {
    // Tries columns from 7 down to 3 and returns the first whose cell is wider than 115 dp.
    // Example: 2340 px at density 3 is 780 dp, so 7 columns give 111 dp (rejected) and 6 give 130
    // dp, and 6 is returned.
    int[] columns = {7, 6, 5, 4, 3};
    int itemNum;
    for (int i = 0; i < columns.length; i++) {
      itemNum = columns[i];
      //保证宽度大于115dp
      if (SizeUtils.px2dp(size.getWidth() * 1.0F / itemNum) > 115) {
        return itemNum;
      }
    }
    //最窄的一种布局
    return 3;
  }

  @Override
  public void onEnterRoom(int code, LiveRoomInfo roomInfo, LiveStatus status) {
    // roomInfo and status are dereferenced here before code is checked, so both must be non-null
    // even when entry fails.
    LogFacade.d(TAG, "enterRoom result:" + code + "/title:" + roomInfo.title
        + "/status.str:" + status.progressStr());
    //如果进入房间失败，不注册监听
    if (code == 0) {
      // These case keys must match the ones used in onScreenConfigChanged and
      // onDetachedFromWindow, or the lookups return different objects.
      RoomCase roomCase = (RoomCase) roomManager.getCase("IRoomCase");
      final LiveVideoCase liveVideoCase = (LiveVideoCase) roomManager.getCase(
          "Loong/ILiveVideoCase");
      roomCase.addRoomListener(this);
      liveVideoCase.addVideoListener(this);

      // Listeners are added before the grid, overlay and playback are set up, so events that
      // arrive during setup still reach this view.
      ArrayList<MeetingMember> members = roomManager.getMemberData().members;
      updateHeadListVisibility();
      headAdapter.setData(members);
      currentProgress = status.getProgress();
      setCurrentProgress(currentProgress);
      // Progress 11 first queries the link state through EnterRoomCallback. Every other progress
      // starts playback at once.
      if (currentProgress == 11) {
        roomCase.queryLinkState(new EnterRoomCallback(this, roomCase));
      } else {
        roomCase.startPlay();
      }
    }
  }

  /**
   * Matches render views by the user id kept under the lib_live_video_view_user_id tag, not by
   * getUserId(). Each match has its flag and id tags cleared and is hidden.
   */
  public void removeVideoView(String realId) {
    LogFacade.d(TAG, "unSubVideoView realId:" + realId);
    VideoViewManager manager = this.videoViewManager;
    LogFacade.d("Loong/LiveVideoViewImp2", "onMemberLeave: realId = " + realId);
    // An empty realId skips the search, but grid visibility is still recomputed.
    if (!TextUtils.isEmpty(realId)) {
      for (int i = 0; i < manager.videoViews.size(); i++) {
        TXCloudVideoView renderView = manager.videoViews.get(i);
        String userId = renderView.getUserId();
        int userIdKey = R.id.lib_live_video_view_user_id;
        String tagUserId = (String) renderView.getTag(userIdKey);
        LogFacade.d("Loong/LiveVideoViewImp2", "onMemberLeave renderView userId: " + userId);
        LogFacade.d("Loong/LiveVideoViewImp2", "onMemberLeave renderView tagUserId: " + tagUserId);
        if (realId.equals(tagUserId)) {
          renderView.setTag(R.string.flag, null);
          renderView.setUserId("");
          renderView.setTag(userIdKey, "");
          renderView.setVisibility(GONE);
        }
      }
    }
    // Hiding a view may bring the visible count to zero, which switches back to the avatar grid.
    updateHeadListVisibility();
  }

  @Override
  public void onScreenConfigChanged(Configuration config) {
    int ori = config.orientation;
    isLandscape = (ori == Configuration.ORIENTATION_LANDSCAPE);
    // In landscape the horizontal bar replaces the vertical group, tip borders are turned off, and
    // the controls auto-hide after 3 seconds.
    if (isLandscape) {
      isFullScreen = false;
      topPadding = 0;
      verticalBottomGroup.setVisibility(GONE);
      horizontalBottom.setVisibility(VISIBLE);
      if (overlayContainer != null) {
        RtcBroadcastTipsView videoItem = overlayContainer.findViewById(R.id.broadcast_tips);
        if (videoItem != null) {
          videoItem.setMNeedDrawBorder(false);
          videoItem.invalidate();
        }
      }
      // Any pending hide is cancelled before a new one is posted, so only one timer is ever
      // outstanding.
      mainHandler.removeCallbacks(hideTipsRunnable);
      mainHandler.postDelayed(hideTipsRunnable, 3000);
    } else {
      topPadding = titleHeight;
      verticalBottomGroup.setVisibility(VISIBLE);
      horizontalBottom.setVisibility(GONE);
      if (overlayContainer != null) {
        RtcBroadcastTipsView videoItem = overlayContainer.findViewById(R.id.broadcast_tips);
        if (videoItem != null) {
          videoItem.setMNeedDrawBorder(true);
          videoItem.invalidate();
        }
      }
      // In portrait the pending auto-hide is cancelled and visibility true is posted, so the
      // controls stay shown.
      mainHandler.removeCallbacks(hideTipsRunnable);
      LogUtils.postVisibility(true, MessageChannel.getDefault());
    }
    updateBeautyControllerMargins();
    //调整视频区按钮的位置
    VideoViewManager manager = this.videoViewManager;
    manager.isLandscape = isLandscape;
    ViewGroup.MarginLayoutParams bottomParams =
        (ViewGroup.MarginLayoutParams) manager.bottomButton.getLayoutParams();
    ViewGroup.MarginLayoutParams topParams =
        (ViewGroup.MarginLayoutParams) manager.topButton.getLayoutParams();
    if (manager.isLandscape) {
      // The right margin includes the safe inset so the buttons clear a cutout. The bottom button
      // is rotated -90 degrees to match landscape.
      int inset = DeviceUtils.getSafeInset();
      int rightMargin = bottomParams.rightMargin = SizeUtils.dp2px(16) + inset;
      bottomParams.bottomMargin = SizeUtils.dp2px(120);
      manager.bottomButton.setRotation(-90);
      topParams.rightMargin = rightMargin;
      topParams.topMargin = SizeUtils.dp2px(75);
    } else {
      bottomParams.rightMargin = SizeUtils.dp2px(16);
      bottomParams.bottomMargin = SizeUtils.dp2px(40);
      manager.bottomButton.setRotation(0);
      topParams.rightMargin = SizeUtils.dp2px(16);
      topParams.topMargin = SizeUtils.dp2px(48);
    }
    manager.bottomButton.setLayoutParams(bottomParams);
    manager.topButton.setLayoutParams(topParams);
    //横竖屏切换，调整数据
    LiveVideoCase liveVideoCase =
        (LiveVideoCase) roomManager.getCase("Loong/ILiveVideoCase");
    // Requires the context to be an Activity; the display rotation is read from its window
    // manager.
    liveVideoCase.setDisplayRotation(((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation());
    // Padding must be applied before refreshLayoutParams, because that method subtracts topPadding
    // from the video height.
    setPadding(0, topPadding, 0, 0);
    refreshLayoutParams();
    CustomParams customParams = new CustomParams();
    //除了竖屏小屏，其他时候返回true
    customParams.put("GuestRoomFullMode", (isLandscape || isFullScreen));
    roomManager.postParams(customParams);

  }

  /**
   * Mutates and returns the view's existing params when present. Otherwise it builds new
   * MATCH_PARENT params and overwrites both dimensions.
   */
  public ViewGroup.LayoutParams getInitialLayoutParams() {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (params == null) {
      params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
    }
    if (isLandscape) {
      // Landscape takes the long screen side as width and the short side as height, whatever order
      // the screen reports them in.
      int w = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
      int height = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
      params.width = w;
      params.height = height;
      return params;
    } else if (isFullScreen) {//竖屏全屏模式
      int w = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
      int screenHeight = ScreenUtils.getScreenHeight();
      int statusBarHeight = DeviceUtils.getStatusBarHeight(getContext());
      int navigationBarHeight = 0;
      boolean visible = BarUtils.isNavBarVisible(getActivity());
      if (visible) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        if (insets != null) {
          Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
          if (bars != null) {
            // The navigation bar height is read from the root insets. It stays 0 when the bar is
            // hidden or no insets are attached yet.
            navigationBarHeight = bars.bottom - bars.top;
          }
        }
      }
      int h = screenHeight - statusBarHeight - (visible ? navigationBarHeight : 0);
      LogFacade.log("guest max height: " + h);
      // Keeps the full-screen height at least as large as the screen width.
      h = Math.max(ScreenUtils.getScreenWidth(), h);
      params.width = w;
      params.height = h;
    } else {
      int w = ScreenUtils.getScreenWidth();
      //视频部分是按16:9
      int h = ScreenUtils.getScreenWidth() * 9 / 16;
      h = h + SizeUtils.dp2px(55) + titleHeight;
      params.width = w;
      params.height = h;
    }
    return params;
  }

  @Override
  public Activity getActivity() {
    return (Activity) getContext();
  }

  @Override
  public void updateStatus(LiveStatus status) {
    LogFacade.d(TAG, "updateStatus status:" + status.toString());
    // The overlay is re-applied only when isChangeState reports a change from currentProgress. The
    // presenter is notified on every update.
    if (status.isChangeState(currentProgress)) {
      currentProgress = status.getProgress();
      setCurrentProgress(currentProgress);
    }
    LogFacade.d("Loong/LiveVideoViewImp2", "updateMemberStatus status:" + status.toString());
    liveMorePresenter.onStatusChanged(status);
  }


  @Override
  public void onMembersChanged(List<MeetingMember> users, MeetingMember member, boolean isNetWork) {
    // Visibility is recomputed from visible video views, then the grid data is replaced wholesale
    // with the new list.
    updateHeadListVisibility();
    headAdapter.setData(users);
  }

  @Override
  public void onMembersUpdate(List<MeetingMember> addUsers, MeetingMember addMember) {
    // A null addUsers list does nothing.
    HeadListAdapter adapter = this.headAdapter;
    if (addUsers != null) {
      for (MeetingMember user : addUsers) {
        //同步列表中已显示头像的静音状态
        for (int i = 0; i < adapter.recyclerView.getChildCount(); i++) {
          View child = adapter.recyclerView.getChildAt(i);
          if (child != null) {
            View headRoot = child.findViewById(R.id.layout_head_root);
            if (headRoot != null) {
              int tagKey = R.string.str_tag_pos;
              if (headRoot.getTag(tagKey) != null) {
                MeetingMember tagMember = (MeetingMember) headRoot.getTag(tagKey);
                if (tagMember.getUserId() == user.getUserId() && tagMember.isIsmute() != user.isIsmute()) {
                  tagMember.setIsmute(user.isIsmute());
                  ImageView speaker = (ImageView) headRoot.findViewById(R.id.video_speaker);
                  speaker.setTag(tagKey, tagMember);
                  speaker.setImageResource(tagMember.isIsmute() ? R.drawable.live_speaker_cl : R.drawable.live_speaker_op);
                }
              }
            }
          }
        }
        // Also syncs the adapter's member list, so rows bound later show the same mute state.
        for (MeetingMember member : adapter.members) {
          if (member.getUserId() == user.getUserId()) {
            member.setIsmute(user.isIsmute());
          }
        }
      }
    }
  }

  @Override
  public void onLiveEnd() {
    // Code 3 falls to the default overlay case and hides it. The RTC room is then left only if it
    // is still connected.
    currentProgress = 3;
    setCurrentProgress(3);
    if (roomManager.getLocalState().isTrtcConnect()) {
      RoomCase roomCase = (RoomCase) roomManager.getCase("IRoomCase");
      roomCase.leaveTrtc(null);
    }
  }

  @Override
  public void onLiveStart() {
    // Start and resume both map to code 2, the live overlay.
    currentProgress = 2;
    setCurrentProgress(2);
  }

  @Override
  public void onLiveResume() {
    currentProgress = 2;
    setCurrentProgress(2);
  }

  /**
   * Counts only VISIBLE render views. Views set to GONE by removeVideoView are not counted.
   */
  public int getVideoCount() {
    int count = 0;
    List<TXCloudVideoView> views = videoViewManager.videoViews;
    for (TXCloudVideoView videoView : views) {
      int visibility = videoView.getVisibility();
      if (visibility == VISIBLE) {
        count++;
      }
    }
    return count;
  }

  @Override
  public void onLivePause() {
    // Code 20 inflates the pause overlay and its button listener.
    currentProgress = 20;
    setCurrentProgress(20);
  }

  @Override
  public void onEnterTrtcRoom() {
    SpHelper spHelper = SpHelper.Holder.instance;
    // Restores the saved beauty level stored under the "beauty_level" key, defaulting to 3 when
    // nothing is saved.
    int beautyLevel = spHelper.prefs.getInt(spHelper.buildKey("beauty_level"), 3);
    LogUtils.logWithInt("onEnterTrtcRoom beautyLevel:", beautyLevel, TAG);
    SeekBar seekBar = this.beautySeekBar;
    if (seekBar != null) {
      seekBar.setProgress(beautyLevel);
    }
  }

  @Override
  public void onCustomParams(CustomParams customParams) {
    ArrayMap paramMap = customParams.params;
    k.a.z.g_2 callingListener = new CallingListener(this);
    CustomParams.Entry keyboardEntry = null;
    // Each entry is handled in its own try block, so a failure in the Calling handler is printed
    // and keyboard handling still runs.
    try {
      CustomParams.Entry callingEntry;
      if (!TextUtils.isEmpty("Calling") && paramMap != null && paramMap.containsKey("Calling")) {
        callingEntry = (CustomParams.Entry) paramMap.get("Calling");
      } else {
        callingEntry = null;
      }
      if (callingEntry != null) {
        callingListener.accept(callingEntry.value);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    //屏幕宽高比较小时才处理键盘高度变化
    if (ScreenUtils.getScreenHeight() < ScreenUtils.getScreenWidth() * 1.8) {
      ArrayMap keyboardMap = customParams.params;
      k.a.z.g_2 keyboardListener = new KeyboardListener(this);
      try {
        if (!TextUtils.isEmpty("UPDATE_KEYBOARD") && keyboardMap != null && keyboardMap.containsKey("UPDATE_KEYBOARD")) {
          keyboardEntry = (CustomParams.Entry) keyboardMap.get("UPDATE_KEYBOARD");
        }
        if (keyboardEntry != null) {
          keyboardListener.accept(keyboardEntry.value);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * 刷新布局，适配在修改窗口大小的时候进行适配
   */
  public final void refreshLayoutParams() {
    // Applies fresh params, then rebuilds the video area. Landscape subtracts only topPadding (0
    // there), while portrait also subtracts the 55 dp bar.
    ViewGroup.LayoutParams params = getInitialLayoutParams();
    setLayoutParams(params);
    viewSize = new Size(params.width, params.height);
    SizeF videoRectF = new SizeF(viewSize.getWidth(),
        viewSize.getHeight() - topPadding - (isLandscape ? 0 : SizeUtils.dp2px(55)));
    videoViewManager.videoArea = videoRectF;
    // Re-lays out the current stream list so the video views fit the new area.
    videoViewManager.layoutVideoViews(videoViewManager.dataSource.getStreamList());
    LiveMorePresenter presenter = this.liveMorePresenter;
    // Only in portrait non-full-screen do the "more" icon and label get tagged with the max
    // resources. Every other mode gets the min and exit-max resources.
    if (!isLandscape && !isFullScreen) {
      ((ImageView) presenter.rootView.findViewById(R.id.live_more)).setTag(Integer.valueOf(R.drawable.live_guest_max));
      ((TextView) presenter.rootView.findViewById(R.id.live_more_name)).setTag(Integer.valueOf(R.string.live_guest_max));
    } else {
      ((ImageView) presenter.rootView.findViewById(R.id.live_more)).setTag(Integer.valueOf(R.drawable.live_guest_min));
      ((TextView) presenter.rootView.findViewById(R.id.live_more_name)).setTag(Integer.valueOf(R.string.live_guest_exit_max));
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    Size size = new Size(w, h);
    //屏幕方向发生改变
    if (size.getWidth() != viewSize.getWidth()) {
      viewSize = size;
      // The DelayedSizeUpdate runs 200 ms later, while the grid span count is updated immediately.
      postDelayed(new DelayedSizeUpdate(this, size), 200);
      GridLayoutManager gridLayoutManager = (GridLayoutManager) headList.getLayoutManager();
      if (gridLayoutManager != null) {
        int column = calculateColumnCount(size);
        gridLayoutManager.setSpanCount(column);
      }
    }
  }

  @Override
  public void onVisibilityAggregated(boolean isVisible) {
    super.onVisibilityAggregated(isVisible);
    if (isVisible) {
      SpHelper spHelper = SpHelper.Holder.instance;
      //美颜引导只展示一次
      if (spHelper.prefs.getBoolean(spHelper.buildKey("guide_beauty_face"), false)) {
        return;
      }
      LogFacade.error("isVisible  true");
      View guideContent = LayoutInflater.from(getContext()).inflate(R.layout.view_beauty_face_guide, null);
      View moreButton = findViewById(R.id.live_more);
      (guideView = new GuideView.Builder(getContext()).setTargetView(moreButton).setCustomGuideView(guideContent)
          .setDirction(GuideView.Direction.LEFT_TOP).setShape(GuideView.MyShape.CIRCULAR)
          .setBgColor(getResources().getColor(R.color.shadow)).setOnclickListener(new GuideClickListener(this)).build()).show();
    } else {
      LogFacade.error("isVisible  false");
    }
  }


  /**
   * In landscape the beauty controller sits 70 dp up and is inset on both sides by the safe inset.
   * In portrait it sits 55 dp up, matching the bottom bar, with no side margins.
   */
  public final void updateBeautyControllerMargins() {
    if (beautyController == null) {
      return;
    }
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) beautyController.getLayoutParams();
    if (isLandscape) {
      int w = DeviceUtils.getSafeInset();
      layoutParams.bottomMargin = SizeUtils.dp2px(70);
      layoutParams.leftMargin = w;
      layoutParams.rightMargin = w;
    } else {
      layoutParams.bottomMargin = SizeUtils.dp2px(55);
      layoutParams.leftMargin = 0;
      layoutParams.rightMargin = 0;
    }
    beautyController.setLayoutParams(layoutParams);
  }

  @Override
  public List<LiveViewComponent> getChildren() {
    return null;
  }

  @Override
  public RoomViewHolder getViewHolder() {
    return this;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Leaves the RTC room if it is still connected and removes the listeners that onEnterRoom
    // added, using the same case keys.
    RoomCase roomCase = (RoomCase) roomManager.getCase("IRoomCase");
    if (roomManager.getLocalState().isTrtcConnect()) {
      roomCase.leaveTrtc(null);
    }
    roomCase.removeRoomListener(this);
    ((LiveVideoCase) roomManager.getCase("Loong/ILiveVideoCase")).removeVideoListener(this);
  }

  //跟随系统，处理一下全屏异形屏手机的状态栏处理
  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    // The full-screen height depends on the root window insets, so new insets trigger a recompute.
    if (isFullScreen) {
      //触发一次更新
      refreshLayoutParams();
    }
    return super.onApplyWindowInsets(insets);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Tap detection: an ACTION_UP within 10 px and 500 ms of its ACTION_DOWN counts as a tap. In
    // landscape a tap shows the bottom bar and restarts the 3 second hide timer.
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        //初始化变量
        downX = ev.getRawX();
        downY = ev.getRawY();
        lastTouchTime = System.currentTimeMillis();
        break;
      }
      case MotionEvent.ACTION_UP: {
        //可能是双击事件，也可能是单击事件
        if (Math.abs(ev.getRawX() - downX) > 10 || Math.abs(ev.getRawY() - downY) > 10) {
          //移动距离过大，不处理
        } else {
          //间隔低于500
          if ((System.currentTimeMillis() - lastTouchTime) < 500) {
            //只在横屏时处理
            if (isLandscape) {
              LogUtils.postVisibility(true, MessageChannel.getDefault());

              horizontalBottom.setVisibility(VISIBLE);
              mainHandler.removeCallbacks(hideTipsRunnable);
              mainHandler.postDelayed(hideTipsRunnable, 3000);
            }
          }
        }
        // The state is reset after every up, so a later up without a fresh down gives a large
        // interval and is not treated as a tap.
        lastTouchTime = 0;
        downX = 0;
        downY = 0;
        break;
      }
    }
    // Events always continue to super, so child views still receive every touch.
    return super.dispatchTouchEvent(ev);
  }
}
