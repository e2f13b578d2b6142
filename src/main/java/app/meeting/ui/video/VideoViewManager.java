/*
 * Manages a fixed pool of six TXCloudVideoView tiles in one RelativeLayout and arranges the
 * visible ones in square grids of one, two, three, four or six cells sized from a width. A tile
 * belongs to a member while that member is stored under the R.string.flag tag and the tile's
 * userId is set. getMemberVideoView claims a tile and removeMemberView frees it; each then
 * recounts visible tiles into videoCount and calls updateLayoutGrid. A tile's str_tag_pos tag
 * holds 2 for a normal cell or 1 for the enlarged one, which toggleViewSize flips.
 */
package app.meeting.ui.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import app.lifecycle.PlayerLifecycleListener;
import app.log.LogFacade;
import app.rtc.call.meeting.R;
import meeting.view.contract.DraggingListener;
import meeting.view.contract.MeetingStatusHelper;
import meeting.view.contract.MeetingStatusUtils;
import meeting.view.contract.VideoGridView;
import meeting.view.contract.MemberMeetingView;
import app.im.tim.MeetingRoom;

import java.util.ArrayList;
import java.util.List;

import rtc.api.data.MeetingMember;

public class VideoViewManager implements VideoGridView {

    public Context context;
    /**
     * Holds six tiles; their order matters, since updateLayoutGrid hands out cells in list order
     * and getMemberVideoView swaps each newly claimed tile to index 0.
     */
    public ArrayList<TXCloudVideoView> videoViews;
    /**
     * Number of VISIBLE tiles, which updateLayoutGrid uses to pick the grid.
     */
    public int videoCount = 0;
    public ArrayList<RelativeLayout.LayoutParams> currentParams;
    /**
     * Each list holds square cell params in slot order: fullParams holds one cell, and the others
     * two, three, four and six.
     */
    public ArrayList<RelativeLayout.LayoutParams> fullParams;
    public ArrayList<RelativeLayout.LayoutParams> twoParams;
    public ArrayList<RelativeLayout.LayoutParams> threeParams;
    public ArrayList<RelativeLayout.LayoutParams> fourParams;
    public ArrayList<RelativeLayout.LayoutParams> sixParams;
    public RelativeLayout container;
    public MemberMeetingView presenter;

    public VideoViewManager(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
        // A null context gives width 0, so every cell is built with size 0.
        int screenWidth = (context == null) ? 0 : context.getResources().getDisplayMetrics().widthPixels;
        buildLayoutParams(screenWidth);
        currentParams = fullParams;
        videoViews = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            final TXCloudVideoView videoView = new TXCloudVideoView(this.context);
            videoView.setVisibility(View.GONE);
            // Ids 1000 to 1005 give each tile its own view id in the container.
            videoView.setId(i + 1000);
            videoView.setClickable(true);
            videoView.setBackgroundColor(Color.BLACK);
            View videoTipView = videoView.findViewById(R.id.layout_video_tips);
            // The tips overlay is inflated without attaching, then added, and stays INVISIBLE
            // until bindMemberView shows it.
            if (videoTipView == null) {
                videoTipView = LayoutInflater.from(this.context).inflate(R.layout.layout_rtc_video_tip, videoView, false);
                videoView.addView(videoTipView);
                videoTipView.setVisibility(View.INVISIBLE);
            }
            videoViews.add(i, videoView);
        }
        // All six tiles are added here; later only their visibility and layout params change.
        for (TXCloudVideoView videoView : videoViews) {
            this.container.addView(videoView);
        }
    }

    @Override
    public void setMembers(List rawMembers, boolean isMicroConf, int videoCount) {
        // rawMembers must be non-null and hold MeetingMember items. Only tiles already showing a
        // member are refreshed: each tile is bound to the first member whose userId string equals
        // its own, and members without a tile are not added.
        List<MeetingMember> members = rawMembers;
        List<MeetingMember> invisibles = new ArrayList<>();
        for (int i = 0; i < videoViews.size(); i++) {
            TXCloudVideoView videoView = videoViews.get(i);
            for (int j = 0; j < members.size(); j++) {
                MeetingMember member = members.get(j);
                if (String.valueOf(member.getUserId()).equals(videoView.getUserId())) {
                    bindMemberInfo(videoView, member);
                    if (member.isIsvmute()) {
                        invisibles.add(member);
                    }
                    break;
                }
            }
        }
        // Video-muted members are freed after the scan, and each removal recounts the tiles and
        // lays out the grid again.
        for (MeetingMember invisible : invisibles) {
            removeMemberView(invisible);
        }
    }

    /**
     * All five lists are rebuilt as new objects, so earlier params are not modified. For width
     * 1080: the full cell is 1080 square, the two-tile grid places 540 cells side by side with top
     * margin 270, and the four- and three-tile grids use 540 cells in rows at 0 and 540.
     */
    public final void buildLayoutParams(int width) {
        fullParams = new ArrayList<>();
        twoParams = new ArrayList<>();
        threeParams = new ArrayList<>();
        fourParams = new ArrayList<>();
        sixParams = new ArrayList<>();

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, width); //以宽为基数来计算
        fullParams.add(params1);

        int sHalfScreenW = width / 2;
        int topMargin = (width / 4);
        // The right cell of the two-tile grid has both ALIGN_PARENT_RIGHT and a left margin of
        // half the width.
        RelativeLayout.LayoutParams paramsHT = new RelativeLayout.LayoutParams(sHalfScreenW, sHalfScreenW);
        paramsHT.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsHT.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsHT.topMargin = topMargin;

        RelativeLayout.LayoutParams paramsHB = new RelativeLayout.LayoutParams(sHalfScreenW, sHalfScreenW);
        paramsHB.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsHB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsHB.leftMargin = sHalfScreenW;
        paramsHB.topMargin = topMargin;

        twoParams.add(paramsHT);
        twoParams.add(paramsHB);

        // Twice the half width differs from the width by at most one, so integer division makes
        // this margin 0; for example, 1081 gives (1081 - 1080) / 2 = 0.
        topMargin = width > sHalfScreenW * 2 ? (width - sHalfScreenW * 2) / 2 : 0;
        RelativeLayout.LayoutParams paramsFTL = new RelativeLayout.LayoutParams(sHalfScreenW, sHalfScreenW);
        paramsFTL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsFTL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsFTL.topMargin = topMargin;
        RelativeLayout.LayoutParams paramsFTR = new RelativeLayout.LayoutParams(sHalfScreenW, sHalfScreenW);
        paramsFTR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsFTR.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsFTR.topMargin = topMargin;

        RelativeLayout.LayoutParams paramsFBL = new RelativeLayout.LayoutParams(sHalfScreenW, sHalfScreenW);
        paramsFBL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsFBL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsFBL.topMargin = topMargin + sHalfScreenW;
        RelativeLayout.LayoutParams paramsFBR = new RelativeLayout.LayoutParams(sHalfScreenW, sHalfScreenW);
        paramsFBR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsFBR.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsFBR.topMargin = topMargin + sHalfScreenW;

        fourParams.add(paramsFTL);
        fourParams.add(paramsFTR);
        fourParams.add(paramsFBL);
        fourParams.add(paramsFBR);

        topMargin = width > sHalfScreenW * 2 ? (width - sHalfScreenW * 2) / 2 : 0;
        RelativeLayout.LayoutParams paramsTriTL = new RelativeLayout.LayoutParams(sHalfScreenW, sHalfScreenW);
        paramsTriTL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsTriTL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsTriTL.topMargin = topMargin;
        RelativeLayout.LayoutParams paramsTriTR = new RelativeLayout.LayoutParams(sHalfScreenW, sHalfScreenW);
        paramsTriTR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsTriTR.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsTriTR.topMargin = topMargin;

        RelativeLayout.LayoutParams paramsTriBL = new RelativeLayout.LayoutParams(sHalfScreenW, sHalfScreenW);
        // The third cell of the three-tile grid is centered horizontally in the second row.
        paramsTriBL.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsTriBL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsTriBL.topMargin = topMargin + sHalfScreenW;
        threeParams.add(paramsTriTL);
        threeParams.add(paramsTriTR);
        threeParams.add(paramsTriBL);

        int sThirdScreenW = width / 3;
        // Two rows of three cells are centered in a square of the width: width 1080 gives 360
        // cells and a margin of (1080 - 720) / 2 = 180, so the rows sit at 180 and 540.
        topMargin = width > sThirdScreenW * 2 ? (width - sThirdScreenW * 2) / 2 : 0;
        RelativeLayout.LayoutParams paramsSixTL = new RelativeLayout.LayoutParams(sThirdScreenW, sThirdScreenW);
        paramsSixTL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsSixTL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsSixTL.topMargin = topMargin;
        RelativeLayout.LayoutParams paramsSixTM = new RelativeLayout.LayoutParams(sThirdScreenW, sThirdScreenW);
        paramsSixTM.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsSixTM.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsSixTM.topMargin = topMargin;
        RelativeLayout.LayoutParams paramsSixTR = new RelativeLayout.LayoutParams(sThirdScreenW, sThirdScreenW);
        paramsSixTR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsSixTR.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsSixTR.topMargin = topMargin;

        RelativeLayout.LayoutParams paramsSixBL = new RelativeLayout.LayoutParams(sThirdScreenW, sThirdScreenW);
        paramsSixBL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsSixBL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsSixBL.topMargin = topMargin + sThirdScreenW;
        RelativeLayout.LayoutParams paramsSixBM = new RelativeLayout.LayoutParams(sThirdScreenW, sThirdScreenW);
        paramsSixBM.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsSixBM.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsSixBM.topMargin = topMargin + sThirdScreenW;
        RelativeLayout.LayoutParams paramsSixBR = new RelativeLayout.LayoutParams(sThirdScreenW, sThirdScreenW);
        paramsSixBR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsSixBR.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsSixBR.topMargin = topMargin + sThirdScreenW;

        sixParams.add(paramsSixTL);
        sixParams.add(paramsSixTM);
        sixParams.add(paramsSixTR);
        sixParams.add(paramsSixBL);
        sixParams.add(paramsSixBM);
        sixParams.add(paramsSixBR);
    }

    @Override
    public void updateVolume(ArrayList volumes) {
        // For each tile with a tips overlay, the first volume entry with the tile's userId sets
        // the speaker level to volume times 100; for example, volume 45 gives level 4500.
        for (int i = 0; i < videoViews.size(); i++) {
            TXCloudVideoView videoView = videoViews.get(i);
            View layout = videoView.findViewById(R.id.layout_video_tips);
            if (layout != null) {
                ImageView speakImg = layout.findViewById(R.id.video_speaker);

                Object pos = speakImg.getTag(R.string.str_tag_pos);
                // bindMemberInfo stores the mute flag here as a Boolean, and a missing tag counts
                // as not muted. Muted tiles keep the level 0 set when they were bound.
                Boolean ismute = pos == null ? false : (Boolean) pos;
                if (ismute) {
                    continue;
                }

                for (int j = 0; j < volumes.size(); j++) {
                    TRTCCloudDef.TRTCVolumeInfo volInfo = (TRTCCloudDef.TRTCVolumeInfo) volumes.get(j);
                    // An empty userId is replaced with the room's own userId, or 0 without room
                    // info. The caller's entry is changed in place, so later tiles see the filled
                    // id.
                    if (TextUtils.isEmpty(volInfo.userId)) {
                        volInfo.userId = String.valueOf((MeetingRoom.getInstance().roomInfo == null ? 0 : MeetingRoom.getInstance().roomInfo.userId));
                    }
                    if (volInfo.userId.equals(videoView.getUserId())) {
                        speakImg.getDrawable().setLevel(volInfo.volume * 100);
                        break;
                    }
                }
            }
        }
    }

    public final void bindMemberView(TXCloudVideoView videoView, MeetingMember member) {
        // The current user's tile gets the camera switch button and no max button; other members
        // get the max button and no switch listener. The overlay is raised to the front of the
        // tile, then bindMemberInfo sets mute and signal state.
        View layout = videoView.findViewById(R.id.layout_video_tips);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            TextView nameTxt = layout.findViewById(R.id.video_user_name);
            nameTxt.setText(member.getNickName());

            ImageView rotixation = layout.findViewById(R.id.video_max);
            ImageView changecamera = layout.findViewById(R.id.video_change_camera);
            boolean isCurrentUser = MeetingRoom.getInstance().isCurrentUser(member.getUserId());
            if (isCurrentUser) {
                changecamera.setVisibility(View.VISIBLE);
                changecamera.setOnClickListener(new RtcCameraSwitchClickListener(this));
                rotixation.setVisibility(View.GONE);
            } else {
                changecamera.setVisibility(View.GONE);
                rotixation.setVisibility(View.VISIBLE);
                changecamera.setOnClickListener(null);
            }
            layout.bringToFront();
        }
        bindMemberInfo(videoView, member);
    }

    public final void bindMemberInfo(View videoView, MeetingMember member) {
        View layout = videoView.findViewById(R.id.layout_video_tips);
        if (layout != null) {
            // Runs on every rebind and resets the speaker level to 0, so an old volume stays
            // hidden until the next volume update.
            ImageView speakImg = layout.findViewById(R.id.video_speaker);
            speakImg.setTag(R.string.str_tag_pos, member.isIsmute());
            speakImg.setImageResource(member.isIsmute() ? R.mipmap.micphone_off : R.drawable.layer_microphone);
            speakImg.getDrawable().setLevel(0);

            TextView nameTxt = layout.findViewById(R.id.video_user_name);
            nameTxt.setText(member.getNickName());
        }
        View no_signal = videoView.findViewById(R.id.no_signal);
        if (no_signal != null) {
            // Only network state 1 shows the no-signal marker.
            no_signal.setVisibility(member.getNetworkState() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public TXCloudVideoView getMemberVideoView(MeetingMember member) {
        if (member == null) {
            LogFacade.errorWithTag("Marlow/VideoViewImp", "onMemberEnter null null");
            return null;
        }
        LogFacade.errorWithTag("Marlow/VideoViewImp", "onMemberEnter: userId = " + member.getUserId());
        // A tile is found in three steps. First comes a tile already tagged with this userId: if
        // it is visible it is rebound and returned without a new layout, and if hidden it is
        // reused. Next is the first tile with no member; if neither exists, null is returned
        // because all six are taken.
        int userId = member.getUserId();
        int validateIndex = -1;
        int videoCount = videoViews.size();
        for (int i = 0; i < videoCount; i++) {
            TXCloudVideoView videoView = videoViews.get(i);
            MeetingMember curmember = (MeetingMember) videoView.getTag(R.string.flag);
            if (curmember != null && curmember.getUserId() == userId) {
                if (videoView.getVisibility() != View.VISIBLE) {
                    validateIndex = i;
                } else {
                    bindMemberView(videoView, member);
                    return videoView;
                }
                break;
            }
        }

        if (validateIndex == -1) {
            for (int i = 0; i < videoCount; i++) {
                TXCloudVideoView videoView = videoViews.get(i);
                MeetingMember mVideoView = (MeetingMember) videoView.getTag(R.string.flag);
                if (mVideoView == null) {
                    validateIndex = i;
                    break;
                }
            }
        }

        if (validateIndex == -1) {
            return null;
        }

        // A claimed tile starts in state 2 and is swapped to index 0 so it takes the first cell;
        // for example, with members in tiles 0 and 1, claiming tile 2 gives the order new, second,
        // first.
        TXCloudVideoView videoView = videoViews.get(validateIndex);
        videoView.setTag(R.string.str_tag_pos, 2);
        videoView.setTag(R.string.flag, member);
        if (validateIndex != 0) {
            LogFacade.infoWithTag("Marlow/VideoViewImp", "swapViewByIndex src:" + validateIndex + "," + "dst:" + 0);
            TXCloudVideoView videoViewSrc = videoViews.get(validateIndex);
            TXCloudVideoView videoViewDst = videoViews.get(0);
            videoViews.set(validateIndex, videoViewDst);
            videoViews.set(0, videoViewSrc);
        }
        videoView.setUserId(String.valueOf(userId));
        videoView.setVisibility(View.VISIBLE);

        // Visible tiles are counted afresh before binding and laying out the grid again.
        videoCount = 0;
        for (TXCloudVideoView view : videoViews) {
            if (view.getVisibility() == View.VISIBLE) {
                videoCount++;
            }
        }
        this.videoCount = videoCount;
        bindMemberView(videoView, member);
        updateLayoutGrid();
        return videoView;
    }

    @Override
    public void removeMemberView(final MeetingMember member) {
        if (member == null) return;
        LogFacade.errorWithTag("Marlow/VideoViewImp", "onMemberLeave: userId = " + member.getUserId());
        int userId = member.getUserId();
        // Every tile tagged with this userId is freed, not only the first. Its stored member is
        // marked as having no video, its tag and userId are cleared, and the tile is hidden with
        // its last frame cleared. An unknown member changes nothing but still triggers the recount
        // and layout.
        for (int i = 0; i < videoViews.size(); i++) {
            TXCloudVideoView videoView = videoViews.get(i);
            MeetingMember mVideoView = (MeetingMember) videoView.getTag(R.string.flag);
            if (mVideoView != null) {
                if (userId == mVideoView.getUserId()) {
                    mVideoView.setVideoAvailable(false);
                    videoView.setTag(R.string.flag, null);
                    videoView.setUserId("");
                    videoView.setVisibility(View.GONE);
                    videoView.clearLastFrame(true);
                }
            }
        }

        int videoCount = 0;
        for (TXCloudVideoView view : videoViews) {
            if (view.getVisibility() == View.VISIBLE) {
                videoCount++;
            }
        }
        this.videoCount = videoCount;

        updateLayoutGrid();
    }

    public final void updateLayoutGrid() {
        // With no visible tiles, every tile and the container are hidden and the current grid
        // stays as it was.
        if (videoCount == 0) {
            for (TXCloudVideoView videoView : videoViews) {
                videoView.setVisibility(View.GONE);
            }
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        // Five or six tiles use six cells, four use four, three use three, two use two, and one
        // uses the full square.
        if (videoCount > 4) {
            currentParams = sixParams;
        } else if (videoCount > 3) {
            currentParams = fourParams;
        } else if (videoCount > 2) {
            currentParams = threeParams;
        } else if (videoCount > 1) {
            currentParams = twoParams;
        } else {
            currentParams = fullParams;
        }

        // Tiles are walked in list order, and each member tile takes the next cell index. The
        // first tile whose tag is not 2 is shown full size and brought to front; later ones are
        // reset to 2, so at most one tile is enlarged. The enlarged tile still uses up a cell
        // index, so with three tiles and the second enlarged, tile 0 gets cell 0, tile 1 the full
        // square and tile 2 cell 2.
        boolean isMax = false;
        ArrayList<RelativeLayout.LayoutParams> paramList = currentParams;
        LogFacade.infoWithTag("Marlow/VideoViewImp", "updateLayoutGrid paramList size:" + paramList.size());
        int layoutIndex = 0;
        for (int i = 0; i < videoViews.size(); i++) {
            final TXCloudVideoView videoView = videoViews.get(i);
            MeetingMember videoMember = ((MeetingMember) videoView.getTag(R.string.flag));
            videoView.setClickable(true);

            // Every tile gets a new tap listener holding its current member, which may be null.
            videoView.setOnClickListener(new VideoTapClickListener(this, videoMember, videoView));
            // Tiles with no member, or past the grid's cell count, keep their previous params.
            if (videoMember != null && layoutIndex < paramList.size()) {
                Object posObj = videoView.getTag(R.string.str_tag_pos);
                int rotation = 2;
                if (posObj != null) {
                    rotation = (int) posObj;
                }

                if (rotation != 2 && !isMax) {
                    setMaxButton(videoView, videoMember, 1, paramList.size() == 1);
                    videoView.setLayoutParams(fullParams.get(0));
                    isMax = true;
                    videoView.bringToFront();
                    LogFacade.warnWithTag("Marlow/VideoViewImp", "updateLayoutGrid " + i + " = max layoutIndex = " + layoutIndex);
                } else {
                    videoView.setLayoutParams(paramList.get(layoutIndex));
                    videoView.setTag(R.string.str_tag_pos, 2);
                    setMaxButton(videoView, videoMember, 2, paramList.size() == 1);
                    LogFacade.warnWithTag("Marlow/VideoViewImp", "updateLayoutGrid " + i + " = normal layoutIndex = " + layoutIndex);
                }
                layoutIndex++;
            }
        }
    }

    @Override
    public void setGridSize(Size size) {
        LogFacade.errorWithTag("tobyreed", "screenSizeChange size=" + size);
        // The grids are rebuilt for the new width and applied to the tiles again.
        buildLayoutParams(size.getWidth());
        updateLayoutGrid();
    }

    /**
     * 小窗改变时
     */
    public final void toggleViewSize(TXCloudVideoView videoView) {
        Object posObj = videoView.getTag(R.string.str_tag_pos);
        // A missing tag counts as 2, so the first toggle marks the tile 1 (enlarged) and the next
        // one returns it to 2; updateLayoutGrid applies the change.
        if (posObj == null || (int) posObj == 2) {
            videoView.setTag(R.string.str_tag_pos, 1);
        } else {
            videoView.setTag(R.string.str_tag_pos, 2);
        }
        updateLayoutGrid();
    }

    public final void setMaxButton(TXCloudVideoView videoView, final MeetingMember member, final int rotation, boolean isFullScreen) {
        // For the current user's tile the button is hidden and its icon left unchanged. In a
        // one-cell grid the button is INVISIBLE, keeping its space, and has no listener; otherwise
        // it is visible and taps go to RoomTapClickListener. Rotation 1 shows rtc_video_min and
        // any other value rtc_max.
        View layout = videoView.findViewById(R.id.layout_video_tips);
        if (layout != null) {
            ImageView rotixation = layout.findViewById(R.id.video_max);
            boolean isCurrentUser = MeetingRoom.getInstance().isCurrentUser(member.getUserId());
            if (isCurrentUser) {
                rotixation.setVisibility(View.GONE);
                rotixation.setOnClickListener(null);
                return;
            }
            if (isFullScreen) {
                rotixation.setVisibility(View.INVISIBLE);
                rotixation.setOnClickListener(null);
            } else {
                rotixation.setVisibility(View.VISIBLE);
                rotixation.setOnClickListener(new RoomTapClickListener(this, videoView));
            }
            if (rotation == 1) {
                rotixation.setImageResource(R.drawable.rtc_video_min);
            } else {
                rotixation.setImageResource(R.drawable.rtc_max);
            }
        }
    }

    @Override
    public int getVideoCount() {
        return videoCount;
    }

    @Override
    public void setMeetingStatus(MeetingStatus action) {
        MeetingStatusUtils.setMeetingStatus(this, action);
    }

    @Override
    public TXCloudVideoView getVideoViewById(String userId) {
        // Ids are compared ignoring case and the first match is returned; tiles with a null userId
        // are skipped, and freed tiles hold an empty userId.
        for (TXCloudVideoView videoView : videoViews) {
            String videoViewUserId = videoView.getUserId();
            if (videoViewUserId != null && videoViewUserId.equalsIgnoreCase(userId)) {
                return videoView;
            }
        }
        return null;
    }

    @Override
    public void setShareView(TXCloudVideoView view) {
        // The tips runnable is posted on the view's queue to run 500 ms later.
        view.postDelayed(new BigRoomTipsRunnable(view), 500L);
    }

    @Override
    public void onResume() {
        // Resuming passes this manager to MeetingStatusHelper.onPauseVideo.
        MeetingStatusHelper.onPauseVideo(this);
    }

    @Override
    public void clearGrid() {
        MeetingStatusHelper.onStartVideo(this);
    }

    @Override
    public void setPresenter(PlayerLifecycleListener presenter) {
        // The presenter must also implement MemberMeetingView, or this cast throws
        // ClassCastException.
        this.presenter = (MemberMeetingView) presenter;
    }

    @Override
    public Activity getRtcActivity() {
        return MeetingStatusUtils.getRtcActivity(this);
    }

    @Override
    public void hideProgressMum() {
        MeetingStatusUtils.hideProgress(this);
    }

    @Override
    public void showProgressMum() {
        MeetingStatusUtils.showProgress(this);
    }

    @Override
    public void showGrid() {
        MeetingStatusHelper.onStopVideo(this);
    }

    @Override
    public void setOnStartDraggingListener(DraggingListener listener) {
        MeetingStatusHelper.setDraggingListener(this, listener);
    }
}
