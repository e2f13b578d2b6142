/*
 * Shows either a delegated video grid or a scrolling grid of member avatars, chosen by whether the
 * delegate reports any video slots. Video work is forwarded to a VideoViewManager built over
 * rtc_video2_root: binding tiles, volume with video, removal, status and share view. When there is
 * no video, a RecyclerView driven by MemberListAdapter lists avatars with mute icons and volume
 * levels. Size changes go from onSizeChanged into setGridSize, which resets the avatar grid's
 * column count and schedules a resize. Each method that can change the delegate's video count
 * checks it afterwards to show or hide the avatar list.
 */
package com.selmetix.midavex.meeting.view.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import app.lifecycle.PlayerLifecycleListener;
import app.im.tim.MeetingRoom;
import app.meeting.listener2.DrawableIds;
import app.live.nav.IdRes2;
import app.rtc.meeting.main.NoPermissionBaseFragment;
import app.meeting.listener2.RtcDrawableIds;
import app.meeting.listener2.StringRes2;
import app.meeting.cases.MeetingVideoCase;
import meeting.view.contract.DraggingListener;
import meeting.view.contract.MeetingStatusHelper;
import meeting.view.contract.MeetingStatusUtils;
import meeting.view.contract.VideoGridView;
import app.meeting.ui.video.MemberListAdapter;
import app.meeting.ui.video.RtcResizeRunnable;
import app.meeting.ui.video.VideoViewManager;

import java.util.ArrayList;
import java.util.List;

import rtc.api.data.MeetingMember;

/**
 * 会议 视频显示View
 */
public class RtcVideoView2 extends FrameLayout implements VideoGridView {

    public Context context;

    //头像显示
    public RecyclerView recyclerView;
    public MemberListAdapter adapter;
    /**
     * Last known view size, seeded with the screen size in initView. onSizeChanged compares
     * against it so an unchanged size skips setGridSize.
     */
    public Size size;
    public VideoGridView<MeetingVideoCase> delegate;

    public RtcVideoView2(Context context) {
        super(context);
        initView(context);
    }

    public RtcVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void setGridSize(Size size) {
        // The resize runnable runs 400 ms later, while the avatar grid's span count is updated at
        // once.
        postDelayed(new RtcResizeRunnable(this, size), 400);
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            manager.setSpanCount(calcSpanCount(size));
        }
    }

    @Override
    public void showGrid() {
        MeetingStatusHelper.onStopVideo(this);
    }

    @Override
    public void clearGrid() {
        MeetingStatusHelper.onStartVideo(this);
    }

    @Override
    public Activity getRtcActivity() {
        return null;
    }

    @Override
    public void hideProgressMum() {
        MeetingStatusUtils.hideProgress(this);
    }

    @Override
    public void showProgressMum() {
        MeetingStatusUtils.showProgress(this);
    }

    public boolean getDragLock() {
        // 拖动后2秒内保持锁定
        return System.currentTimeMillis() - adapter.scrollTime < 2000L;
    }

    @Override
    public void onResume() {
        MeetingStatusHelper.onPauseVideo(this);
    }

    @Override
    public void setMembers(List members, boolean needRefresh, int forbidNum) {
        // With no video slots the avatar list shows and the delegate is not told about the
        // members. Otherwise the list is hidden and the delegate updates its tiles.
        if (getVideoCount() == 0) {
            recyclerView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(INVISIBLE);
            delegate.setMembers(members, needRefresh, forbidNum);
        }

        // A refresh replaces the adapter data. Without one, only mute changes are patched into the
        // rows on screen, and only in layout mode 1.
        if (needRefresh) {
            adapter.setData(members);
        } else {
            // 只更新头像列表中静音状态有变化的成员
            if (members != null && adapter.layoutMode == 1) {
                for (MeetingMember member : (List<MeetingMember>) members) {
                    for (int i = 0; i < adapter.recyclerView.getChildCount(); i++) {
                        View childView = adapter.recyclerView.getChildAt(i);
                        if (childView != null) {
                            View headView = childView.findViewById(IdRes2.layout_head_root);
                            if (headView != null) {
                                if (headView.getTag(StringRes2.str_tag_pos) != null) {
                                    MeetingMember data = (MeetingMember) headView.getTag(StringRes2.str_tag_pos);
                                    // Only rows whose stored member has the same user id and a
                                    // different mute state are touched. That stored member is
                                    // updated in place and tagged on the speaker icon, where
                                    // updateVolume reads it.
                                    if (data.getUserId() == member.getUserId() && data.isIsmute() != member.isIsmute()) {
                                        data.setIsmute(member.isIsmute());
                                        ImageView audioImageView = headView.findViewById(IdRes2.video_speaker);
                                        audioImageView.setTag(StringRes2.str_tag_pos, data);
                                        audioImageView.setImageResource(data.isIsmute() ? RtcDrawableIds.micphone_off : DrawableIds.layer_microphone);
                                    }
                                }
                            }
                        }
                    }
                    // The adapter's own list is updated as well, so rows bound later by scrolling
                    // show the new mute state.
                    for (MeetingMember item : adapter.members) {
                        if (item.getUserId() == member.getUserId()) {
                            item.setIsmute(member.isIsmute());
                        }
                    }
                }
            }
        }
    }

    public final int calcSpanCount(Size size) {
        // Returns the largest column count whose column is wider than 140 dp, trying 7 down to 3,
        // and falls back to 3. At 1200 dp wide, 7 columns are about 171 dp each, so 7 is used. At
        // 360 dp even 3 columns are only 120 dp, so the result is 3.
        int[] spanCounts = new int[]{7, 6, 5, 4, 3};
        for (int spanCount : spanCounts) {
            float widthItem = size.getWidth() * 1f / spanCount;
            if (SizeUtils.px2dp(widthItem) > 140) {
                return spanCount;
            }
        }
        return 3;
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(NoPermissionBaseFragment.layout_room_show_view, this);
        RelativeLayout gridGroup = findViewById(IdRes2.rtc_video2_root);
        // The delegate owns the video tiles inside rtc_video2_root.
        delegate = new VideoViewManager(context, gridGroup);

        //头像显示
        recyclerView = findViewById(IdRes2.rtc_head_list);
        // Without a context the size is 0 by 0, and calcSpanCount then gives 3 columns.
        size = new Size(context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels, context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), calcSpanCount(size), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MemberListAdapter(this.context, recyclerView);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void updateVolume(ArrayList volumes) {
        if (volumes == null) {
            return;
        }
        if (getVideoCount() == 0) {
            // Levels are drawn only when there is no video, no scroll is in progress and the
            // adapter is in layout mode 1. With video, every entry goes to the delegate instead.
            if (!adapter.scrolling && adapter.layoutMode == 1) {
                // Maps user id to the speaker icon of each visible unmuted row. It is built once
                // so each volume entry needs a single lookup.
                SimpleArrayMap<String, ImageView> volumeViewCacheMap = new ArrayMap<>();
                int childCount = adapter.recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = adapter.recyclerView.getChildAt(i);
                    ImageView imageView = childView.findViewById(IdRes2.video_speaker);
                    if (imageView != null) {
                        Object o = imageView.getTag(StringRes2.str_tag_pos);
                        if (o != null) {
                            MeetingMember member = (MeetingMember) o;
                            if (!member.isIsmute()) {
                                volumeViewCacheMap.put(String.valueOf(member.getUserId()), imageView);
                            }
                        }
                    }
                }
                for (int j = 0; j < volumes.size(); j++) {
                    TRTCCloudDef.TRTCVolumeInfo volumeInfo = (TRTCCloudDef.TRTCVolumeInfo) volumes.get(j);
                    // An empty user id stands for the local user and is filled into the shared
                    // object. It becomes "" without room info, which matches no row.
                    if (TextUtils.isEmpty(volumeInfo.userId)) { //userId为空 为自己的音量大小
                        volumeInfo.userId =
                                MeetingRoom.getInstance().roomInfo == null ?
                                        "" : String.valueOf(MeetingRoom.getInstance().roomInfo.userId);
                    }

                    ImageView volumeImageView = volumeViewCacheMap.get(volumeInfo.userId);
                    if (volumeImageView != null) {
                        Drawable volumeDrawable = volumeImageView.getDrawable();
                        // Level is volume times 100, so a volume of 35 becomes level 3500.
                        volumeDrawable.setLevel(volumeInfo.volume * 100);
                    }
                }
            }
        } else {
            delegate.updateVolume(volumes);
        }
    }


    @Override
    public TXCloudVideoView getMemberVideoView(MeetingMember member) {
        // The delegate call runs first so the list visibility reflects the video count after
        // binding.
        TXCloudVideoView retVidoeView = delegate.getMemberVideoView(member);
        if (getVideoCount() == 0) {
            recyclerView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(INVISIBLE);
        }
        return retVidoeView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void removeMemberView(MeetingMember member) {
        // Visibility is checked after removal for the same reason, since removal may change the
        // count.
        delegate.removeMemberView(member);
        if (getVideoCount() == 0) {
            recyclerView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(INVISIBLE);
        }

    }

    @Override
    public int getVideoCount() {
        return delegate.getVideoCount();
    }

    @Override
    public void setPresenter(PlayerLifecycleListener presenter) {
        // The presenter must be a MeetingVideoCase, or the cast throws ClassCastException.
        delegate.setPresenter((MeetingVideoCase) presenter);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Size currentSize = new Size(w, h);
        // setGridSize runs only when width or height actually differ from the stored size.
        if (currentSize.getWidth() != size.getWidth() || currentSize.getHeight() != size.getHeight()) {
            size = currentSize;
            setGridSize(size);
        }
    }

    @Override
    public void setMeetingStatus(MeetingStatus status) {
        if (status.isSharingOrWatching()) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
        // Visibility is set here and the delegate also receives the status.
        delegate.setMeetingStatus(status);
    }

    @Override
    public TXCloudVideoView getVideoViewById(String member) {
        return delegate.getVideoViewById(member);
    }

    @Override
    public void setShareView(TXCloudVideoView videoView) {
        delegate.setShareView(videoView);
    }

    @Override
    public void setOnStartDraggingListener(DraggingListener listener) {
        // The listener is handed to the adapter, which holds it as its callback.
        adapter.callback = listener;
    }
}
