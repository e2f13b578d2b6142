/*
 * Arranges live-room video streams in a fixed pool of six TRTC video views inside a container, and
 * adds a landscape toggle and a camera switch button above them. The constructor builds every view
 * and button hidden. A view counts as in use while its tag holds a stream id: createVideoView
 * hands out an untagged one, and removeVideoView clears the tag so the view can be handed out
 * again. updateLayout, through updateVideosLayout, computes one LayoutParams per selected video
 * order from the layout mode, size mode and containerSize. It then finds each order's view by tag,
 * positions and raises it, and refreshes its tip overlay and click handler through
 * updateVideoTips.
 */
package app.live.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.graphics.Color;
import android.util.ArrayMap;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.live.room.api.data.VideosLayoutParams;

import app.log.LogFacade;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import j.k.h.e.o0.liveroom.CameraView;
import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.o0.liveroom.VideoLayoutView;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

/**
 * Each instance adds its own children to the container it is given, so building two instances over
 * the same container stacks two sets of tiles and buttons.
 */
public class LiveVideoView implements VideoLayoutView {

    private static final String TAG = "Loong/LiveVideoViewImp2";

    public Context context;
    public boolean ready = false;

    public LiveRoomView roomManager;
    public CameraView videoCase;

    public RelativeLayout container;
    public RelativeLayout videoContainer;
    /**
     * Fixed pool of six views created in the constructor. No method adds or removes entries, so at
     * most six streams show at once, and whether a view is free is known only from its tag.
     */
    public ArrayList<TXCloudVideoView> videoViews;
    /**
     * Size that both layout families are computed against. It is read on every layout call and
     * never measured from the container, so the LayoutParams follow this value even if the
     * container's real size differs.
     */
    public SizeF containerSize;
    public ImageView landscapeButton, cameraSwitchButton;

    /**
     * Layout lists keyed by layout mode, size mode, width, height, order count and selected count.
     * A hit lets updateVideosLayout skip all of its geometry.
     */
    public ArrayMap<String, List<RelativeLayout.LayoutParams>> layoutCache;

    public LiveVideoView(Context context, LiveRoomView roomCase,
                         RelativeLayout container, SizeF containerSize) {
        this.context = context;
        this.container = container;
        this.roomManager = roomCase;
        // Looked up by that key and cast; updateVideoTips changes nothing while this is null.
        this.videoCase = (CameraView) roomCase.getCase("Loong/ILiveVideoCase");
        this.containerSize = containerSize;

        layoutCache = new ArrayMap<String, List<RelativeLayout.LayoutParams>>();

        /* 视频框外部布局 */
        videoContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tiles live in this inner layer, so the buttons added to container afterwards stay drawn
        // above them even when bringToFront reorders the tiles.
        container.addView(videoContainer, layoutParams);

        /* 最多显示6个视频流 */
        videoViews = new ArrayList<TXCloudVideoView>();
        for (int i = 0; i < 6; i++) {
            TXCloudVideoView videoView = new TXCloudVideoView(context);
            videoView.setVisibility(View.GONE);
            // Ids 10 to 15 give each tile a distinct id within the container.
            videoView.setId(i + 10);
            videoView.setClickable(true);
            videoView.setBackgroundColor(Color.BLACK);
            /* 显示视频贴图及操作, 默认隐藏 */
            if(videoView.findViewById(IdRes2.layout_video_tips) == null){
                View tipsView = LayoutInflater.from(context).inflate(LayoutRes2.lib_live_video_tip, videoView);
                tipsView.setVisibility(View.GONE);
            }
            videoContainer.addView(videoView);
            // List order is creation order, which is also the order createVideoView and
            // findVideoView scan, so the lowest free view is handed out first.
            videoViews.add(i, videoView);
        }

        // Landscape toggle at the bottom right, 16dp in and 40dp up. It stays hidden until
        // updateVideosLayout has at least one selected video.
        landscapeButton = new ImageView(context);
        layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(24), SizeUtils.dp2px(24));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = SizeUtils.dp2px(40);
        layoutParams.rightMargin = SizeUtils.dp2px(16);
        int bgPadding = SizeUtils.dp2px(4);
        landscapeButton.setPadding(bgPadding, bgPadding, bgPadding, bgPadding);
        landscapeButton.setImageResource(DrawableRes2.lib_live_ic_landscape);
        landscapeButton.setBackgroundColor(0xA6333333);
        landscapeButton.setOnClickListener(new ScreenToggleClickListener(this));
        landscapeButton.setVisibility(View.GONE);
        container.addView(landscapeButton, layoutParams);

        // Camera switch at the top right, 48dp down. updateVideosLayout shows it only after the
        // local user's own camera stream has been placed.
        cameraSwitchButton = new ImageView(context);
        layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(24), SizeUtils.dp2px(24));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = SizeUtils.dp2px(48);
        layoutParams.rightMargin = SizeUtils.dp2px(16);
        bgPadding = SizeUtils.dp2px(3);
        cameraSwitchButton.setPadding(bgPadding, bgPadding, bgPadding, bgPadding);
        cameraSwitchButton.setImageResource(DrawableRes2.lib_live_ic_camera_switch);
        cameraSwitchButton.setBackgroundColor(0xA6333333);
        cameraSwitchButton.setOnClickListener(new SwitchCameraClickListener(this));
        cameraSwitchButton.setVisibility(View.GONE);
        container.addView(cameraSwitchButton, layoutParams);
    }

    /**
     * 显示视频贴图和点击事件
     */
    public final void updateVideoTips(TXCloudVideoView videoView, VideosLayoutParams.VideoOrder videoOrder){

        LogFacade.debugWithTag(TAG, AppUtils2.newBuilderWith("setPopTips videoOrder:").append(videoOrder.toString()).toString());

        /* 1.弹框显示信息 */
        View timTipView = videoView.findViewById(IdRes2.layout_video_tips);

        // If either the tip layout or the camera case is missing, neither the click handler nor
        // the tip changes, so the view keeps whatever the previous call set.
        if(timTipView != null && videoCase != null){
            MeetingMember member;
            // Only the local user's open video gets the camera switch handler. Every other order
            // clears it, so a view reused for another stream does not keep the previous owner's
            // handler.
            if (videoOrder.isOpenVideo() && roomManager.getRoomInfo().userId == videoOrder.userId) {
                videoView.setOnClickListener(new CameraSwitchClickListener(this));
            } else {
                videoView.setOnClickListener(null);
            }

            // 共享的内容
            if (videoOrder.isScreenShare()) {
                // 如果是自己共享
                if(videoOrder.userId == roomManager.getRoomInfo().userId){
                    // The local user's own share shows the tip and its share marker, whatever the
                    // layout mode or first-frame state.
                    timTipView.setVisibility(View.VISIBLE);
                    timTipView.bringToFront();
                    timTipView.findViewById(IdRes2.rtc_webrtc_share).setVisibility(View.VISIBLE);
                }else{
                    // 别人共享 获取成员信息
                    timTipView.setVisibility(View.GONE);
                    if(videoCase.getLayoutParams().isAverage() || videoOrder.isFirstFrame()) {
                        // The member comes from the order's tag first and falls back to a router
                        // lookup by user id. If both give null, the tip stays hidden.
                        member = videoOrder.getTag();
                        if (member == null) {
                            member = roomManager.getRouter().findMember(videoOrder.userId);
                        }
                        if(member != null){
                            timTipView.setVisibility(View.VISIBLE);
                            timTipView.findViewById(IdRes2.rtc_webrtc_share).setVisibility(View.GONE);
                            timTipView.bringToFront();
                        }
                    }
                }
            }else{
                // Camera streams: the tip shows without the share marker in the average layout or
                // once the first frame is in; otherwise it is hidden.
                if(videoCase.getLayoutParams().isAverage() || videoOrder.isFirstFrame()){
                    timTipView.setVisibility(View.VISIBLE);
                    timTipView.findViewById(IdRes2.rtc_webrtc_share).setVisibility(View.GONE);
                    timTipView.bringToFront();
                }else{
                    timTipView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds or reuses the list of tile positions, then places each selected order's view at the
     * position with the same index, so index 0 gets the first tile, which is the big tile in the
     * speaker layout.
     */
    public void updateVideosLayout(VideosLayoutParams videosParams) {

        LogFacade.debugWithTag(TAG, AppUtils2.newBuilderWith("updateVideosLayout videosParams:").append(videosParams.toString()).toString());
        // 如果没有需要显示的视频，隐藏整个容器
        if (videosParams.getSelectedVideoSize() == 0) {
            container.setVisibility(View.GONE);
            return;
        }

        RoomInfo roomInfo = roomManager.getRoomInfo();
        // Without room info the local user cannot be told apart. The method returns, leaving the
        // container's visibility as the previous call set it.
        if(roomInfo == null){
            return;
        }

        container.setVisibility(View.VISIBLE);
        landscapeButton.setVisibility(View.VISIBLE);
        SizeF portraitSize = containerSize;
        // 查找 containerSize 之前是否计算过视频布局
        String key = "" + videosParams.getLayoutMode() + "-" + videosParams.getSizeMode() + "-"
                + portraitSize.getWidth() + "-" + portraitSize.getHeight() + "-" + videosParams.getConfigVideos().size()
                + "-" + videosParams.getSelectedVideoSize();
        // A hit reuses the same LayoutParams objects and skips everything up to the placement
        // loop. The key includes the order count, so calls that differ only in unselected orders
        // look up separate entries.
        List<RelativeLayout.LayoutParams> layoutParamList = layoutCache.get(key);
        if (layoutParamList == null) {
            layoutParamList = new ArrayList<RelativeLayout.LayoutParams>();
            // Layout mode 2 is the equal grid, where every video gets a tile of the same size and
            // ratio. Any other mode gives a big tile with a column of small tiles to its right.
            if (videosParams.getLayoutMode() == 2) {

                /*
                 * 设置自由布局中容器中每个视频流的显示位置
                 */

                // 视频容器的宽高比
                int videoSize = videosParams.getSelectedVideoSize();
                // Size mode 1 gives 16:9 tiles; every other size mode gives square tiles.
                float sizeRatio = videosParams.getSizeMode() == 1 ?
                        16f / 9f : 1f;

                // Clamped to 1..6 to match the pool. A selected count above six still yields only
                // six entries, and the placement loop skips the rest.
                if (videoSize < 1) {
                    videoSize = 1;
                } else if (videoSize > 6) {
                    videoSize = 6;
                }

                if (videoSize == 1) {
                    // Example: a 1000x400 container with 16:9 tiles has 400*16/9≈711 < 1000, so
                    // the tile is 711x400 at left (1000-711)/2=144. A 360x640 container takes the
                    // else branch and gets a 360x202 tile at top (640-202.5)/2=218.
                    if (portraitSize.getWidth() > portraitSize.getHeight() * sizeRatio) {
                        // 如果容器的宽高比大于视频流的宽高比
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) (portraitSize.getHeight() * sizeRatio), (int) portraitSize.getHeight());
                        lp1.topMargin = 0;
                        lp1.leftMargin = (int) ((portraitSize.getWidth() - portraitSize.getHeight() * sizeRatio) / 2);
                        layoutParamList.add(lp1);
                    } else {
                        // 如果容器的宽高比小于视频流的宽高比
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) portraitSize.getWidth(), (int) (portraitSize.getWidth() / sizeRatio));
                        lp1.topMargin = (int) ((portraitSize.getHeight() - portraitSize.getWidth() / sizeRatio) / 2);
                        lp1.leftMargin = 0;
                        layoutParamList.add(lp1);
                    }
                } else if (videoSize == 2) {
                    // Two full-height tiles fit side by side only when the width exceeds twice one
                    // tile's width; otherwise each tile takes half the width. Example: 360x640
                    // with square tiles gives two 180x180 tiles at top 230 and left 0 and 180.
                    if (portraitSize.getWidth() > 2 * portraitSize.getHeight() * sizeRatio) {
                        // 如果容器的宽高比大于视频流的宽高比
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) (portraitSize.getHeight() * sizeRatio), (int) portraitSize.getHeight());
                        lp1.topMargin = 0;
                        // solveLinear's result becomes the first tile's left margin, and the
                        // second tile follows one tile width to the right.
                        lp1.leftMargin = (int) AppUtils2.solveLinear(portraitSize.getHeight() * sizeRatio, 2, portraitSize.getWidth(), 2);
                        layoutParamList.add(lp1);

                        lp1 = new RelativeLayout.LayoutParams((int) (portraitSize.getHeight() * sizeRatio), (int) portraitSize.getHeight());
                        lp1.topMargin = 0;
                        lp1.leftMargin = (int) (layoutParamList.get(0).leftMargin + portraitSize.getHeight() * sizeRatio);
                        layoutParamList.add(lp1);
                    } else {
                        // 如果容器的宽高比小于视频流的宽高比
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) (portraitSize.getWidth() / 2), (int) (portraitSize.getWidth() / 2 / sizeRatio));
                        lp1.topMargin = (int) ((portraitSize.getHeight() - portraitSize.getWidth() / 2 / sizeRatio) / 2);
                        lp1.leftMargin = 0;
                        layoutParamList.add(lp1);

                        lp1 = new RelativeLayout.LayoutParams((int) (portraitSize.getWidth() / 2), (int) (portraitSize.getWidth() / 2 / sizeRatio));
                        lp1.topMargin = layoutParamList.get(0).topMargin;
                        lp1.leftMargin = (int) (layoutParamList.get(0).leftMargin + portraitSize.getWidth() / 2);
                        layoutParamList.add(lp1);
                    }
                } else if (videoSize == 3) {
                    // 16:9 three: two tiles on top, and the third below them with its left margin
                    // half a tile to the right of the first tile's, so it sits centred under the
                    // pair. Example: 1000x400 gives 355x200 tiles in rows at top 0 and 200.
                    if (videosParams.getSizeMode() == 1) {
                        if (portraitSize.getWidth() > portraitSize.getHeight() * sizeRatio) {
                            // 如果容器的宽高比大于视频流的宽高比
                            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) (sizeRatio * (portraitSize.getHeight() / 2)), (int) (portraitSize.getHeight() / 2));
                            lp1.topMargin = 0;
                            lp1.leftMargin = (int) AppUtils2.solveLinear(sizeRatio * (portraitSize.getHeight() / 2), 2, portraitSize.getWidth(), 2);
                            layoutParamList.add(lp1);

                            lp1 = new RelativeLayout.LayoutParams((int) (sizeRatio * (portraitSize.getHeight() / 2)), (int) (portraitSize.getHeight() / 2));
                            lp1.topMargin = 0;
                            lp1.leftMargin = (int) (layoutParamList.get(0).leftMargin + sizeRatio * (portraitSize.getHeight() / 2));
                            layoutParamList.add(lp1);

                            lp1 = new RelativeLayout.LayoutParams((int) (sizeRatio * (portraitSize.getHeight() / 2)), (int) (portraitSize.getHeight() / 2));
                            lp1.topMargin = (int) (portraitSize.getHeight() / 2);
                            lp1.leftMargin = (int) ((sizeRatio * (portraitSize.getHeight() / 2)) / 2 + layoutParamList.get(0).leftMargin);
                            layoutParamList.add(lp1);
                        } else {
                            // 如果容器的宽高比小于视频流的宽高比
                            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) (portraitSize.getWidth() / 2), (int) (portraitSize.getWidth() / 2 / sizeRatio));
                            lp1.topMargin = (int) AppUtils2.solveLinear((portraitSize.getWidth() / 2 / sizeRatio), 2, portraitSize.getHeight(), 2);
                            lp1.leftMargin = 0;
                            layoutParamList.add(lp1);

                            lp1 = new RelativeLayout.LayoutParams((int) (portraitSize.getWidth() / 2), (int) (portraitSize.getWidth() / 2 / sizeRatio));
                            lp1.topMargin = layoutParamList.get(0).topMargin;
                            lp1.leftMargin = (int) (layoutParamList.get(0).leftMargin + portraitSize.getWidth() / 2);
                            layoutParamList.add(lp1);

                            lp1 = new RelativeLayout.LayoutParams((int) (portraitSize.getWidth() / 2), (int) (portraitSize.getWidth() / 2 / sizeRatio));
                            lp1.topMargin = (int) (layoutParamList.get(0).topMargin + (portraitSize.getWidth() / 2 / sizeRatio));
                            lp1.leftMargin = (int) ((portraitSize.getWidth() / 2) / 2 + layoutParamList.get(0).leftMargin);
                            layoutParamList.add(lp1);
                        }
                    } else {
                        // 3个正方形视频流横排
                        int cell = (int) (portraitSize.getWidth() / 3);
                        for (int i = 0; i < videoSize; i++) {
                            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(cell, cell);
                            lp1.topMargin = (int) ((portraitSize.getHeight() - (portraitSize.getWidth() / 3))/ 2);
                            lp1.leftMargin = (int) (i * (portraitSize.getWidth() / 3));
                            layoutParamList.add(lp1);
                        }
                    }
                } else if (videoSize == 4) {
                    float deltaX = 0;
                    float deltaY = 0;
                    float showWidth;
                    float showHeight;
                    // 2x2 grid. A wide container gives half-height tiles offset by deltaX;
                    // otherwise tiles are half-width and offset by deltaY. Only one of the two
                    // deltas is non-zero.
                    if (portraitSize.getWidth() > portraitSize.getHeight() * sizeRatio) {
                        // 容器在拉伸状态下
                        showHeight = portraitSize.getHeight() / 2;
                        showWidth = showHeight * sizeRatio;
                        deltaX = (int) AppUtils2.solveLinear(showWidth, 2, portraitSize.getWidth(), 2);
                    } else {
                        // 容器在压缩状态下
                        showWidth = portraitSize.getWidth() / 2;
                        showHeight = showWidth / sizeRatio;
                        deltaY = (int) AppUtils2.solveLinear(showHeight, 2, portraitSize.getHeight(), 2);
                    }
                    // i runs 1..4. Tiles 1 and 2 form the top row, and 3 and 4 form the row one
                    // tile lower; both rows start at deltaX.
                    for (int i=1; i<= videoSize; i++) {
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) showWidth, (int) showHeight);
                        if (i > 2) {
                            lp1.topMargin = (int) (deltaY + showHeight);
                            lp1.leftMargin = (int) (deltaX + (i - 3)* showWidth);
                        } else {
                            lp1.topMargin = (int) deltaY;
                            lp1.leftMargin = (int) (deltaX + (i - 1)* showWidth);
                        }
                        layoutParamList.add(lp1);
                    }
                } else {
                    // videoSize = 5/6
                    float deltaX = 0;
                    float deltaY = 0;
                    float showWidth;
                    float showHeight;
                    // The threshold is three half-height tiles side by side, 3*(h/2)*ratio.
                    // Example: 1000x400 with square tiles needs 600 < 1000, so tiles are 200x200;
                    // a 360x640 container falls back to width/3 = 120-wide tiles.
                    if (portraitSize.getWidth() > portraitSize.getHeight() * 3f / 2 * sizeRatio) {
                        // 容器在拉伸状态下
                        showHeight = portraitSize.getHeight() / 2;
                        showWidth = showHeight * sizeRatio;
                        deltaX = (int) AppUtils2.solveLinear(showWidth, 3, portraitSize.getWidth(), 2);
                    } else {
                        // 容器在压缩状态下
                        showWidth = portraitSize.getWidth() / 3;
                        showHeight = showWidth / sizeRatio;
                        deltaY = (int) AppUtils2.solveLinear(showHeight, 2, portraitSize.getHeight(), 2);
                    }
                    // The top row holds tiles 1..3 and the bottom row 4..6. With five videos the
                    // bottom row has two tiles starting at deltaX, and the third slot stays empty.
                    for (int i=1; i<= videoSize; i++) {
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) showWidth, (int) showHeight);
                        if (i > 3) {
                            lp1.topMargin = (int) (deltaY + showHeight);
                            lp1.leftMargin = (int) (deltaX + (i - 4)* showWidth);
                        } else {
                            lp1.topMargin = (int) deltaY;
                            lp1.leftMargin = (int) (deltaX + (i - 1)* showWidth);
                        }
                        layoutParamList.add(lp1);
                    }
                }

            } else {

                // Speaker layout: tile 0 is large, and the others stack in a column at x = deltaX,
                // just right of its right edge.
                int videoSize = videosParams.getSelectedVideoSize();
                int sizeMode = videosParams.getSizeMode();
                float sizeRatio = sizeMode ==
                        1 ? 16f / 9f : 1f;

                float showWidth;
                float showHeight;
                float deltaX = 0;
                int startIndex = 0;
                float smallViewWidth = 0;
                float smallViewHeight = 0;
                // The square-with-strip branch below needs more than one video and size mode 2.
                // One video, or any other size mode, takes this 16:9 or square big-tile path.
                if (videoSize <= 1 || !(sizeMode == 2)) {

                    if (portraitSize.getWidth() > portraitSize.getHeight() * sizeRatio) {
                        // 如果容器的宽高比大于视频流的宽高比
                        if (videoSize > 1) {
                            showHeight = portraitSize.getHeight() * 4 / 5;
                        } else {
                            showHeight = portraitSize.getHeight();
                        }
                        showWidth = sizeRatio * showHeight;
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) showWidth, (int) showHeight);
                        lp1.topMargin = (int) ((portraitSize.getHeight() - showHeight) / 2);
                        if (videoSize > 1) {
                            // Centres the big tile together with a strip one quarter of its height
                            // in size. Example: 1000x400 at 16:9 with three videos gives a 568x320
                            // big tile at top 40 and left (1000-568.9-142.2)/2=144, and 142x80
                            // small tiles at x 712.
                            lp1.leftMargin = (int) ((portraitSize.getWidth() - showWidth - sizeRatio * (showHeight / 4)) / 2);
                        } else {
                            lp1.leftMargin = (int) ((portraitSize.getWidth() - showWidth) / 2);
                        }
                        layoutParamList.add(lp1);
                        deltaX = layoutParamList.get(0).leftMargin + showWidth;
                    } else {
                        // 如果容器的宽高比小于视频流的宽高比
                        if (videoSize > 1) {
                            showWidth = portraitSize.getWidth() * 4 / 5;
                        } else {
                            showWidth = portraitSize.getWidth();
                        }
                        showHeight = showWidth/sizeRatio;
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) showWidth, (int) showHeight);
                        lp1.topMargin = (int) ((portraitSize.getHeight() - showHeight) / 2);
                        lp1.leftMargin = 0;
                        layoutParamList.add(lp1);
                        deltaX = layoutParamList.get(0).leftMargin + showWidth;
                    }
                    // From here showWidth and showHeight describe one small tile: a quarter of the
                    // big tile's height, at the same ratio.
                    showWidth = showHeight / 4 * sizeRatio;
                    showHeight = showHeight / 4;
                    // Tile 0 is already in the list, so the small-tile loop starts at index 1.
                    startIndex = 1;
                } else {
                    // 大视频为正方形, 小视频竖排在其右侧
                    if (portraitSize.getWidth() > portraitSize.getHeight() / 5 + portraitSize.getHeight()) {
                        showWidth = portraitSize.getHeight();
                        showHeight = showWidth;
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) showWidth, (int) showHeight);
                        lp1.topMargin = 0;
                        lp1.leftMargin = (int) ((portraitSize.getWidth() - 6 * showWidth / 5) / 2);
                        layoutParamList.add(lp1);
                    } else {
                        // Narrow case: the square takes 5/6 of the width, so its strip, one fifth
                        // of the square, fills the last 1/6. Example: 360x640 gives a 300x300
                        // square at top 170 and 60x60 small tiles at x 300.
                        showWidth = portraitSize.getWidth() * 5 / 6;
                        showHeight = showWidth/sizeRatio;
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) showWidth, (int) showHeight);
                        lp1.topMargin = (int) ((portraitSize.getHeight() - showHeight) / 2);
                        lp1.leftMargin = 0;
                        layoutParamList.add(lp1);
                    }
                    deltaX = layoutParamList.get(0).leftMargin + showWidth;
                    startIndex = 1;
                    smallViewHeight = showHeight / 5;
                    smallViewWidth = smallViewHeight * sizeRatio;
                }
                // 小流的数目
                if (videoSize > 1) {
                    for (int i = startIndex; i < videoSize; i++) {
                        RelativeLayout.LayoutParams lp1;
                        if (videoSize > 1 &&  sizeMode == 2) {
                            lp1 = new RelativeLayout.LayoutParams((int) smallViewWidth, (int) smallViewHeight);
                            lp1.topMargin = (int) ((i-1) * smallViewHeight + AppUtils2.solveLinear(videoSize - 1, smallViewHeight, portraitSize.getHeight(), 2));
                            lp1.leftMargin = (int) deltaX;
                        } else {
                            lp1 = new RelativeLayout.LayoutParams((int) showWidth, (int) showHeight);
                            lp1.topMargin = (int) ((i-1) * showHeight + AppUtils2.solveLinear(videoSize - 1, showHeight, portraitSize.getHeight(), 2));
                            lp1.leftMargin = (int) deltaX;
                        }
                        layoutParamList.add(lp1);
                    }
                }
            }
        }


        // 填入位置信息
        boolean showCameraButton = false;

        // Walks the selected orders by index. An order list shorter than the selected count throws
        // IndexOutOfBoundsException on get.
        for (int index=0; index < videosParams.getSelectedVideoSize(); index++) {

            RelativeLayout.LayoutParams videoLP;
            VideosLayoutParams.VideoOrder videoOrder = videosParams.getConfigVideos().get(index);
            // An order past the computed list, such as a seventh in the equal grid, gets no
            // position and no view.
            if (index < layoutParamList.size()) {
                videoLP = layoutParamList.get(index);
            } else {
                continue;
            }

            for(TXCloudVideoView videoView : videoViews){
                LogFacade.debugWithTag(TAG, AppUtils2.newBuilderWith("tag:").append(videoView.getTag()).append("/order:").append(videoOrder.toString()).toString());
                // Matching is by tag. Free views hold a null or empty tag, which never equals an
                // id here. Views that match no selected order keep their previous visibility and
                // position.
                if (videoOrder.getRealVideoId().equals((String) videoView.getTag())) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setLayoutParams(videoLP);
                    // Raising each placed view in turn draws later orders, such as the small
                    // tiles, above earlier ones where they overlap.
                    videoView.bringToFront();
                    updateVideoTips(videoView, videoOrder);

                    // Only the local user's camera stream counts; their screen share does not show
                    // the switch.
                    if(videoOrder.userId == roomInfo.userId && !videoOrder.isScreenShare()){
                        showCameraButton = true;
                    }
                    break;
                }
            }
        }
        // Set after the loop, so any one qualifying view turns the button on, and no qualifying
        // view turns it off.
        cameraSwitchButton.setVisibility(showCameraButton ? View.VISIBLE : View.GONE);
    }

    /** A view of the six that shows no one yet (its tag is the id it shows); null when all are in use. */
    @Override
    public TXCloudVideoView createVideoView(MeetingMember member, VideosLayoutParams.VideoOrder videoOrder, String userId) {
        for (TXCloudVideoView videoView : videoViews) {
            // TextUtils.isEmpty counts both null and an empty string as free, which covers the
            // null tag that removeVideoView leaves. The view is returned with no tag set and keeps
            // its last layout; the arguments are not read.
            if (TextUtils.isEmpty((String) videoView.getTag())) {
                return videoView;
            }
        }
        return null;
    }

    /** The six views are in the container from the start: updateVideosLayout shows and places a tagged one. */
    @Override
    public void addVideoView(TXCloudVideoView videoView) {
    }

    @Override
    public TXCloudVideoView findVideoView(String userId) {
        for (TXCloudVideoView videoView : videoViews) {
            // A null userId throws NullPointerException here. Views whose tag is null or holds
            // another id are skipped.
            if (userId.equals(videoView.getTag())) {
                return videoView;
            }
        }
        return null;
    }

    /** The view showing the id is hidden and free again. */
    @Override
    public void removeVideoView(String userId) {
        TXCloudVideoView videoView = findVideoView(userId);
        if (videoView != null) {
            // Clearing the plain tag returns the view to createVideoView's pool, and the keyed
            // user-id tag is blanked as well. Layout params and the click handler stay until the
            // next placement.
            videoView.setTag(null);
            videoView.setTag(app.live.R.id.lib_live_video_view_user_id, "");
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLayout(VideosLayoutParams videosLayoutParams) {
        // Interface entry point; all the work happens in updateVideosLayout.
        updateVideosLayout(videosLayoutParams);
    }

    /** The views show no volume. */
    @Override
    public void onVolumeChanged(ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes) {
    }

    /** The caster's notice of the next videos changes nothing the anchor's views show. */
    @Override
    public void updateVideoOrder(VideosLayoutParams.VideoOrder videoOrder, ArrayList<VideosLayoutParams.VideoOrder> videoOrders) {
    }
}
