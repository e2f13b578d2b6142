/*
 * Shows a large meeting as a video grid, delegated to a VideoViewManager, and swaps in a grid of
 * member head icons whenever that grid holds no video, rechecking after member, video-view and
 * removal updates. TRTC volume reports drive either the grid's volume display or, in head-icon
 * mode, per-icon speaker levels and a border on the loudest visible member. A long press can open
 * a full-screen window-manager overlay for toggling a member's speaker role; floatViewAdded tracks
 * it so later updates can tear it down. setPresenter wires the MeetingVideoCase both ways, and
 * size changes recompute the icon columns.
 */
package com.selmetix.midavex.meeting.view.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.widget.DragFloatViewHelper;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import app.log2.CollectionUtils2;
import app.log.LogFacade;
import app.lifecycle.PlayerLifecycleListener;
import app.meeting.listener2.DrawableIds;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.meeting.listener2.StringRes2;
import app.meeting.cases.MeetingVideoCase;
import meeting.view.contract.DraggingListener;
import meeting.view.contract.MeetingStatusUtils;
import meeting.view.contract.VideoGridView;
import meeting.view.contract.ZoomView;
import app.meeting.invite.ClearVideoRunnable;
import app.meeting.invite.RtcMainView;
import app.meeting.ui.video.BigRoomRefreshClickListener;
import app.meeting.ui.video.BigRoomResizeRunnable;
import app.meeting.ui.video.GestureTouchListener;
import app.meeting.ui.video.HeadIconSectionAdapter;
import app.meeting.ui.video.LocalPreviewRunnable;
import app.meeting.ui.video.MemberItemClickListener;
import app.meeting.ui.video.MemberItemLongClickListener;
import app.meeting.ui.video.SpeakerToggleClickListener;
import app.meeting.ui.video.VideoViewManager;
import app.im.tim.MeetingRoom;
import rtc.meeting.RoomManager;
import midavex.api.RoomUtils;
import java.util.ArrayList;
import java.util.List;

import rtc.api.RoomStatusWrap;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public class BigRoomVideoView extends FrameLayout implements VideoGridView, MeetingVideoCase.VideoPlayerProvider {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public String logTag = "Kestrel/BigRoomVideoView";
    public Context context;
    public VideoGridView<MeetingVideoCase> videoContainer;

    public RecyclerView headList;
    public HeadIconSectionAdapter headAdapter;

    /**
     * Set by clearGrid and cleared by showGrid. While true, setMembers refreshes only the head
     * icons and leaves the video container and head-list visibility untouched.
     */
    public boolean isAudience;
    public ZoomView speakerDialog;

    public DraggingListener dragListener;
    public GestureDetector touchDetector;

    /**
     * True only between a successful WindowManager.addView of dialogContainer and the next
     * removeDialogView. setMembers, getMemberVideoView and setMeetingStatus check it before
     * removing the overlay.
     */
    public boolean floatViewAdded;

    public MeetingVideoCase presenter;

    /**
     * Built once in the constructor and reused for every overlay. It is never part of this view's
     * hierarchy; it is only added to and removed from the window manager, and
     * showSpeakerRoleDialog rebuilds its children each time.
     */
    public FrameLayout dialogContainer;
    public Vibrator vibrator;

    /**
     * Size from the previous onSizeChanged. It is null until the first call, so the first layout
     * only records the size.
     */
    public Size lastSize;

    public BigRoomVideoView(Context context, ZoomView speakerDialog) {
        super(context);
        this.context = context;
        // Inflating with this view as root attaches the layout, so the findViewById calls below
        // search the inflated content.
        LayoutInflater.from(context).inflate(LayoutRes2.layout_big_room_view, this);
        RelativeLayout videoLayout = findViewById(IdRes2.rtc_video_main_view);
        videoContainer = new VideoViewManager(context, videoLayout);
        headList = findViewById(IdRes2.rtc_head_list);
        Context viewContext = getContext();
        Size screenSize;
        // Without a context the size falls back to 0 x 0. No span passes the width test in
        // calcSpanCount for that size, so the grid gets 3 columns.
        if (viewContext == null) {
            screenSize = new Size(0, 0);
        } else {
            DisplayMetrics displayMetrics = viewContext.getResources().getDisplayMetrics();
            screenSize = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        final int columnCount = calcSpanCount(screenSize);
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, columnCount, GridLayoutManager.VERTICAL, false);
        headList.setLayoutManager(layoutManager);
        headAdapter = new HeadIconSectionAdapter(LayoutRes2.item_head_view, LayoutRes2.item_head_title, new ArrayList<>());
        // The adapter keeps a reference to the RecyclerView and supplies its scroll listener.
        // updateVolume later walks the list's children through that reference.
        headAdapter.recyclerView = headList;
        headList.addOnScrollListener(headAdapter.scrollListener);
        headList.setAdapter(headAdapter);
        headAdapter.setOnItemClickListener(new MemberItemClickListener(this));

        headAdapter.setOnItemLongClickListener(new MemberItemLongClickListener(this));

        headList.setOnTouchListener(new GestureTouchListener(this));
        this.speakerDialog = speakerDialog;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        dialogContainer = new FrameLayout(this.context);
    }

    @Override
    public void showGrid() {
        LogFacade.infoWithTag(logTag, "changeRoleToGuest");
        isAudience = false;
        // Leaving audience mode also hides the zoomed speaker dialog.
        speakerDialog.hide();
    }

    @Override
    public void setMembers(List members, boolean reset, int videoMemberCount) {
        // An open speaker-role overlay is removed before the lists change, so it never outlives
        // the member list it was built from.
        if (floatViewAdded) {
            removeDialogView();
        }
        if (reset) {
            // When reset is true, all adapter data is replaced with sections built from the full
            // member list.
            headAdapter.setNewData(CollectionUtils2.buildSections(members, false, false));
        } else {
            headAdapter.updateMembers(members);
        }
        // Audience mode skips the video container, so the head list keeps its current visibility.
        if (!isAudience) {
            videoContainer.setMembers(members, reset, videoMemberCount);
            // The head list shows only while the container holds no video: 0 videos shows it, and
            // 1 or more hides it.
            if (getVideoCount() == 0) {
                showHeadList();
            } else {
                hideHeadList();
            }
        }
    }

    @Override
    public void clearGrid() {
        LogFacade.infoWithTag(logTag, "changeRoleToAudience");
        isAudience = true;
    }

    public final void removeDialogView() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // removeView throws if dialogContainer is not attached. The exception is printed and the
        // flag is cleared either way, so the flag is never true after this call.
        try {
            windowManager.removeView(dialogContainer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        floatViewAdded = false;
    }

    /**
     * Picks the largest column count, from 7 down to 3, whose column width exceeds 140 dp. For
     * example, a 2560 px wide screen at density 2 gives 2560/7 ≈ 366 px ≈ 183 dp, so 7 columns. A
     * 1080 px screen at density 3 fails every span (its 3-column width is 360 px, about 120 dp),
     * so the loop ends and 3 is returned anyway.
     */
    public final int calcSpanCount(Size measuredSize) {
        int[] spans = {7, 6, 5, 4, 3};
        for (int span : spans) {
            if (SizeUtils.px2dp(measuredSize.getWidth() * 1f / span) > 140) {
                return span;
            }
        }
        return 3;
    }

    @Override
    public void updateVolume(ArrayList trtcVolumeInfos) {
        // A null list is ignored. With no video in the container, the head icons show the volume;
        // otherwise the container handles it.
        if (trtcVolumeInfos == null) return;
        if (getVideoCount() == 0) {
            //当前没有视频
            SimpleArrayMap<String, ImageView> speakerViews = new ArrayMap<>();
            for (int index = 0; index < headAdapter.recyclerView.getChildCount(); index++) {
                ImageView speakerView = headAdapter.recyclerView.getChildAt(index).findViewById(IdRes2.video_speaker);
                if (speakerView != null) {
                    MeetingMember member = (MeetingMember) speakerView.getTag(StringRes2.str_tag_pos);
                    if (member != null && !member.isIsmute()) {
                        speakerViews.put(String.valueOf(member.getUserId()), speakerView);
                    }
                }
            }
            for (int index = 0; index < trtcVolumeInfos.size(); index++) {
                TRTCCloudDef.TRTCVolumeInfo info = (TRTCCloudDef.TRTCVolumeInfo) trtcVolumeInfos.get(index);
                // An empty userId marks the local user's entry. It is rewritten in place to the
                // local room user id, or to empty text when roomInfo is null.
                if (TextUtils.isEmpty(info.userId)) {
                    String selfUserId = "";
                    if (MeetingRoom.getInstance().roomInfo != null) {
                        selfUserId = MeetingRoom.getInstance().roomInfo.userId + "";
                    }
                    info.userId = selfUserId;
                }
                ImageView speakerView = speakerViews.get(info.userId);
                if (speakerView != null) {
                    // Volume is scaled by 100 into the drawable level; for example, volume 45 sets
                    // level 4500.
                    speakerView.getDrawable().setLevel(info.volume * 100);
                } else if (info.volume > 0) {
                    headAdapter.updateMembers(MeetingRoom.getInstance().members);
                }
            }
            //找出音量最大的成员，高亮其头像
            int maxVolume = 0;
            // Finds the loudest entry. The strict comparison keeps the first user on a tie, and
            // when every volume is 0, loudestUserId stays empty.
            String loudestUserId = "";
            for (Object item : trtcVolumeInfos) {
                TRTCCloudDef.TRTCVolumeInfo info = (TRTCCloudDef.TRTCVolumeInfo) item;
                if (TextUtils.isEmpty(info.userId)) {
                    info.userId = MeetingRoom.getInstance().roomInfo == null ? ""
                            : MeetingRoom.getInstance().roomInfo.userId + "";
                }
                int volume = info.volume;
                if (maxVolume < volume) {
                    loudestUserId = info.userId;
                    maxVolume = volume;
                }
            }
            // Highlighting needs a peak of at least 20. Below that, borders set by earlier calls
            // are left as they are.
            if (maxVolume >= 20) {
                int childCount = headAdapter.recyclerView.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = headAdapter.recyclerView.getChildAt(index);
                    if (child != null) {
                        MeetingMember member = (MeetingMember) child.getTag();
                        if (member != null) {
                            if (loudestUserId.equals(String.valueOf(member.getUserId()))) {
                                child.setBackgroundResource(DrawableIds.head_icon_border);
                                // Any pending message 1 is dropped, and a new one carrying the
                                // highlighted child is sent through the adapter's handler 2000 ms
                                // later, so each new highlight restarts the delay.
                                headAdapter.handler.removeMessages(1);
                                Message message = headAdapter.handler.obtainMessage(1, child);
                                headAdapter.handler.sendMessageDelayed(message, 2000L);
                            } else {
                                child.setBackground(null);
                            }
                        }
                    }
                }
            }
        } else {
            videoContainer.updateVolume(trtcVolumeInfos);
        }
        // When the zoomed speaker dialog is shown, it receives the same volume list in either
        // mode.
        if (speakerDialog != null && speakerDialog.isShow()) {
            speakerDialog.updateVolume(trtcVolumeInfos);
        }
    }


    public final void hideHeadList() {
        // INVISIBLE keeps the list's layout space, unlike GONE.
        headList.setVisibility(INVISIBLE);
    }

    @Override
    public TXCloudVideoView getMemberVideoView(MeetingMember member) {
        // The count is read before asking the container for a view, so a change from 0 to 1 or
        // more videos can be detected; that change removes an open speaker-role overlay.
        int count = getVideoCount();
        TXCloudVideoView videoView = videoContainer.getMemberVideoView(member);
        if (getVideoCount() == 0) {
            showHeadList();
        } else {
            if (count == 0 && floatViewAdded) {
                //当前有视频正在显示
                removeDialogView();
            }
            hideHeadList();
        }
        return videoView;
    }

    public final void showHeadList() {
        headList.setVisibility(VISIBLE);
    }

    @Override
    public void removeMemberView(MeetingMember member) {
        videoContainer.removeMemberView(member);
        if (getVideoCount() == 0) {
            showHeadList();
        } else {
            hideHeadList();
        }
    }

    public final void showSpeakerRoleDialog(MeetingMember member, View view) {
        LogFacade.errorWithTag(logTag, new StringBuilder("showSpeakerRoleDialog member=").append(member.toString()).toString());
        // Nothing is shown for an admin member, or when the local user's room info is missing or
        // not in speaker role.
        if (member.isIsadmin()) return;
        boolean inSpeakerRole = MeetingRoom.getInstance().roomInfo != null && MeetingRoom.getInstance().roomInfo.isSpeakerRole();
        if (!inSpeakerRole) return;

        WindowManager windowManager;
        // Any exception while building or adding the overlay is caught and ignored. floatViewAdded
        // is set only after addView returns.
        try {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // The overlay is built only when a window manager exists and the context is not an
            // Activity that is finishing.
            if (null != windowManager && (getContext() == null
                    || !(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing())) {
                // An overlay that is already attached is removed first, because WindowManager
                // rejects adding a view that already has a parent.
                if (dialogContainer.getParent() != null) {
                    removeDialogView();
                }
                dialogContainer.removeAllViews();
                ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogContainer.setLayoutParams(flp);
                View mask = new View(context);
                // A full-size, semi-transparent black mask dims the screen behind the snapshot.
                mask.setBackground(new ColorDrawable(0x77000000));
                FrameLayout.LayoutParams maskLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                dialogContainer.addView(mask, maskLp);
                // A copy of the pressed item is placed at the item's on-screen location, with the
                // item's own width and height.
                ImageView imgView = (ImageView) DragFloatViewHelper.createFloatView(view);
                int[] xy = DragFloatViewHelper.getLocation(view);
                int vw = view.getWidth();
                int vh = view.getHeight();
                FrameLayout.LayoutParams layoutParams = new LayoutParams(vw, vh);
                layoutParams.leftMargin = xy[0];
                layoutParams.topMargin = xy[1];
                dialogContainer.addView(imgView, layoutParams);
                TextView textView = new TextView(context);
                int textW = SizeUtils.dp2px(85);
                int textH = SizeUtils.dp2px(35);
                FrameLayout.LayoutParams layoutParams2 = new LayoutParams(textW, textH);
                // The 85 x 35 dp label starts at the item's horizontal centre, or ends there when
                // it would reach the screen's right edge. For example, with a 1080 px screen, an
                // item at x 900 that is 160 px wide, and a 255 px label: 900 + 80 + 255 = 1235 ≥
                // 1080, so leftMargin = 980 - 255 = 725.
                if (xy[0] + vw / 2 + textW >= ScreenUtils.getScreenWidth()) {
                    layoutParams2.leftMargin = xy[0] + vw / 2 - textW;
                } else {
                    layoutParams2.leftMargin = xy[0] + vw / 2;
                }
                // The label sits above the item, overlapping it by 5 px.
                layoutParams2.topMargin = xy[1] - textH + 5;
                textView.setGravity(Gravity.CENTER);
                textView.setBackground(getResources().getDrawable(DrawableIds.bg_rtc_btn_w_fill_2));
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // The label offers to remove speak rights if the member already has speaker role,
                // and to grant them otherwise. The click listener receives that member.
                if (member.isSpeakerRole()) {
                    textView.setText(getRtcActivity().getString(StringRes2.rtc_member_control_remove_speak));
                } else {
                    textView.setText(getRtcActivity().getString(StringRes2.rtc_member_control_open_speak));
                }
                textView.setOnClickListener(new SpeakerToggleClickListener(this, member));
                dialogContainer.addView(textView, layoutParams2);

                // Clicks on the container outside the label go to BigRoomRefreshClickListener.
                dialogContainer.setOnClickListener(new BigRoomRefreshClickListener(this));

                final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.token = dialogContainer.getWindowToken();
                // TYPE_APPLICATION_PANEL is used from Android O on, and TYPE_APPLICATION before
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                }
                params.format = PixelFormat.TRANSLUCENT;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
                params.gravity = Gravity.LEFT | Gravity.TOP;
                // The overlay window covers the whole screen, starting from the top-left corner.
                params.width = ScreenUtils.getScreenWidth();
                params.height = ScreenUtils.getScreenHeight();
                params.x = 0;
                params.y = 0;

                windowManager.addView(dialogContainer, params);
                floatViewAdded = true;
                // The drag listener must be an RtcMainView; any other type throws
                // ClassCastException, which the outer catch absorbs after the overlay has been
                // added. The drawer is collapsed and reset, and ClearVideoRunnable runs on it 300
                // ms later.
                if (dragListener != null) {
                    ((RtcMainView) dragListener).collapseDrawerIfOpen();
                    final RtcMainView mainView;
                    (mainView = ((RtcMainView) dragListener)).sideDrawer.resetCollapse();
                    mainView.sideDrawer.postDelayed(new ClearVideoRunnable(mainView), 300);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * True within 2000 ms after headAdapter.dragStartTime; each call logs the elapsed time.
     */
    public boolean getDragLock() {
        LogFacade.errorWithTag(headAdapter.TAG,
                new StringBuilder("isDragJust System.currentTimeMillis() - tmpDragTime = ").append(System.currentTimeMillis() - headAdapter.dragStartTime)
                        .toString());
        return System.currentTimeMillis() - headAdapter.dragStartTime < 2000L;
    }

    @Override
    public TXCloudVideoView getVideoViewById(String uid) {
        return videoContainer.getVideoViewById(uid);
    }

    @Override
    public void setShareView(TXCloudVideoView view) {
        videoContainer.setShareView(view);
    }

    @Override
    public void setPresenter(PlayerLifecycleListener lifecycleHelper) {
        // The presenter must be a MeetingVideoCase. The container receives it first; then this
        // view registers as its videoPlayerProvider, so getVideoPlayer supplies the speaker
        // dialog's video view.
        presenter = (MeetingVideoCase) lifecycleHelper;
        videoContainer.setPresenter(presenter);
        presenter.videoPlayerProvider = this;
    }

    @Override
    public void setGridSize(Size size) {
        // BigRoomResizeRunnable runs 400 ms later, while the icon grid's span count is updated at
        // once from the new width.
        postDelayed(new BigRoomResizeRunnable(this, size), 400);
        int columnCount = calcSpanCount(size);
        GridLayoutManager layoutManager = (GridLayoutManager) headList.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setSpanCount(columnCount);
        }
    }

    @Override
    public void onResume() {
        LogFacade.error("onRestoreCameraPreview");
        // Restores the local camera preview only when the user id is non-empty, local video is
        // open in the room status, a video view exists for the user, the user is not video-muted
        // and TRTCCloud is initialized. Each failed check is logged and ends the call.
        final String userId = String.valueOf(RoomUtils.getStatusCode());
        if (TextUtils.isEmpty(userId)) {
            LogFacade.error("restoreCameraPreview: empty userId");
            return;
        }
        final RoomStatusWrap roomStatus = RoomManager.getInstance().roomStatus;
        if (roomStatus == null || !roomStatus.isOpenLocalVideo()) {
            LogFacade.error("restoreCameraPreview: status null or not open local video");
            return;
        }
        final TXCloudVideoView videoView = getVideoViewById(userId);
        if (videoView == null) {
            LogFacade.error("restoreCameraPreview: video view not found");
            return;
        }
        if (MeetingRoom.getInstance().getSelfMember().isIsvmute()) {
            LogFacade.error("restoreCameraPreview: is vmute");
            return;
        }
        final TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
        if (trtcCloud == null) {
            LogFacade.error("restoreCameraPreview: TRTCCloud not initialized");
            return;
        }
        // The preview is stopped synchronously before LocalPreviewRunnable is posted with the same
        // cloud, status and view.
        trtcCloud.stopLocalPreview();
        ThreadUtils.post(new LocalPreviewRunnable(trtcCloud, roomStatus, videoView));
    }

    @Override
    public Activity getRtcActivity() {
        return (Activity) getContext();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Size size = new Size(w, h);
        // The first call only records the size. Later calls resize the grid only when the width or
        // height actually changed.
        if (lastSize != null) {
            if (size.getWidth() != lastSize.getWidth() || size.getHeight() != lastSize.getHeight()) {
                setGridSize(size);
            }
        }
        lastSize = size;
    }

    @Override
    public int getVideoCount() {
        return videoContainer.getVideoCount();
    }

    @Override
    public void setMeetingStatus(MeetingStatus status) {
        // While sharing or watching, the whole view is hidden and any overlay is removed;
        // otherwise the view is shown again.
        if (status.isSharingOrWatching()) {
            setVisibility(INVISIBLE);
            if (floatViewAdded) {
                //当前有视频正在显示
                removeDialogView();
            }
        } else {
            setVisibility(VISIBLE);
        }
        videoContainer.setMeetingStatus(status);
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo != null) {
            MeetingMember member = MeetingRoom.getInstance().getMemberById(roomInfo.userId);
            // The local member's phoneOpen flag follows the status. Only when it changes is that
            // single member pushed to the adapter.
            if (member != null && member.getPhoneOpen() != status.isPhoneOpen()) {
                member.setPhoneOpen(status.isPhoneOpen());
                ArrayList<MeetingMember> members = new ArrayList<>();
                members.add(member);
                headAdapter.updateMembers(members);
            }
        }
    }

    @Override
    public void setOnStartDraggingListener(DraggingListener listener) {
        this.dragListener = listener;
        // The same listener is handed to the adapter, and showSpeakerRoleDialog casts it to
        // RtcMainView.
        headAdapter.dragListener = listener;
    }

    public void setTouchDetector(GestureDetector close) {
        this.touchDetector = close;
    }

    @Override
    public TXCloudVideoView getVideoPlayer() {
        // The speaker dialog's content view must be a TXCloudVideoView.
        return (TXCloudVideoView) speakerDialog.getContentView();
    }

    @Override
    public void showProgressMum() {
        MeetingStatusUtils.showProgress(this);
    }

    @Override
    public void hideProgressMum() {
        MeetingStatusUtils.hideProgress(this);
    }

}
