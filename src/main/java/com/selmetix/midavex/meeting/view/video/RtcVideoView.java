/*
 * Shows up to six member video tiles in one RelativeLayout and keeps each tile's name, mute icon,
 * volume level and avatar background in step with meeting member data. initView builds the six
 * TXCloudVideoView tiles once and precomputes square tile LayoutParams for one, two, three, four
 * and six slots from the screen width. currentLayouts holds the set in use. getMemberVideoView
 * binds a member to a tile through the view tag under StringRes2.flag and moves newly bound tiles
 * to the front of memberViews. relayoutViews then hands out slots in memberViews order, and a
 * tile's StringRes2.str_tag_pos tag marks it as maximized (any value but 2) or sitting in its grid
 * slot (2).
 */
package com.selmetix.midavex.meeting.view.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import app.lifecycle.PlayerLifecycleListener;
import app.log.LogFacade;
import app.im.tim.MeetingRoom;
import app.meeting.listener2.DrawableIds;
import app.live.nav.IdRes2;
import app.rtc.meeting.main.NoPermissionBaseFragment;
import app.meeting.listener2.RtcDrawableIds;
import app.meeting.listener2.StringRes2;
import meeting.view.contract.DraggingListener;
import meeting.view.contract.MeetingStatusHelper;
import meeting.view.contract.MeetingStatusUtils;
import meeting.view.contract.MemberMeetingView;
import meeting.view.contract.VideoGridView;
import app.meeting.ui.video.CameraFlipClickListener;
import app.meeting.ui.video.MemberCameraSwitchClickListener;
import app.meeting.ui.video.RoomSwitchClickListener;
import app.meeting.ui.video.TipsBringToFrontRunnable;
import app.util.AppUtils2;
import app.media.MediaHelper;

import java.util.ArrayList;
import java.util.List;

import rtc.api.data.MeetingMember;

/**
 * 会议 视频显示View
 */
public class RtcVideoView extends RelativeLayout implements VideoGridView {

    public static final String TAG = RtcVideoView.class.getSimpleName();

    public Context context;
    public MemberMeetingView presenter;
    public RelativeLayout mainView;

    /**
     * Six tiles in slot order. relayoutViews assigns layout slots by index in this list, and
     * getMemberVideoView reorders it. Reordering the list does not change the order of the
     * children inside mainView.
     */
    public ArrayList<TXCloudVideoView> memberViews;
    public ArrayList<LayoutParams> fullLayouts;
    public ArrayList<LayoutParams> twoLayouts;
    public ArrayList<LayoutParams> threeLayouts;
    public ArrayList<LayoutParams> fourLayouts;
    public ArrayList<LayoutParams> sixLayouts;

    /**
     * Layout set read by relayoutViews and getVideoCount. initView points it at fullLayouts and
     * nothing in this class reassigns it.
     */
    public ArrayList<LayoutParams> currentLayouts;

    public RtcVideoView(Context context) {
        super(context);
        initView(context);
    }

    public RtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void setGridSize(Size size) {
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
        return false;
    }

    @Override
    public void onResume() {
        MeetingStatusHelper.onPauseVideo(this);
    }

    @Override
    public void setMembers(List members, boolean needClear, int forbidNum) {

        // For each tile, finds the member whose user id matches the tile's stored id as text, then
        // refreshes the mic icon and name. Tiles with no matching member keep their previous
        // state.
        for (int i = 0; i < memberViews.size(); i++) {
            TXCloudVideoView view = memberViews.get(i);
            for (int j = 0; j < members.size(); j++) {
                MeetingMember data = (MeetingMember) members.get(j);
                String userId = String.valueOf(data.getUserId());
                if (!userId.equals(view.getUserId())) {
                    continue;
                }

                View tipsView = view.findViewById(IdRes2.layout_video_tips);
                if (tipsView != null) {
                    ImageView audioImageView = tipsView.findViewById(IdRes2.video_speaker);
                    // The mute flag is kept as a Boolean tag on the speaker icon so updateVolume
                    // can skip muted tiles without looking up the member again.
                    audioImageView.setTag(StringRes2.str_tag_pos, data.isIsmute());
                    audioImageView.setImageResource(data.isIsmute() ? RtcDrawableIds.micphone_off : DrawableIds.layer_microphone);
                    TextView nameView = tipsView.findViewById(IdRes2.video_user_name);
                    nameView.setText(data.getNickName());
                }
                break;
            }
        }
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(NoPermissionBaseFragment.layout_room_show_view, this);
        mainView = findViewById(IdRes2.rtc_video_main_view);

        memberViews = new ArrayList<>();
        int maxMemberCount = 6;
        // Tiles get ids 1000 to 1005 and start hidden until getMemberVideoView binds a member to
        // them.
        for (int i = 0; i < maxMemberCount; i++) {
            TXCloudVideoView videoView = new TXCloudVideoView(context);
            videoView.setVisibility(GONE);
            videoView.setId(i + 1000);
            videoView.setClickable(true);
            videoView.setBackgroundColor(Color.BLACK);

            //添加自定义背景
            View noVideoLayout = videoView.findViewById(IdRes2.layout_no_video);
            // The avatar background and the tips overlay are inflated into the tile only when not
            // already present, so neither is added twice. Both start hidden.
            if (noVideoLayout == null) {
                noVideoLayout = LayoutInflater.from(context).inflate(NoPermissionBaseFragment.layout_rtc_video_background, videoView);
                noVideoLayout.setVisibility(GONE);
            }

            //添加自定义布局
            View tipsLayout = videoView.findViewById(IdRes2.layout_video_tips);
            if (tipsLayout == null) {
                tipsLayout = LayoutInflater.from(context).inflate(NoPermissionBaseFragment.layout_rtc_video_tip, videoView);
                tipsLayout.setVisibility(GONE);
            }

            memberViews.add(i, videoView);
        }

        fullLayouts = new ArrayList<>();
        twoLayouts = new ArrayList<>();
        threeLayouts = new ArrayList<>();
        fourLayouts = new ArrayList<>();
        sixLayouts = new ArrayList<>();

        // Without a context the width is 0, and every layout size below becomes 0.
        int width = context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
        int margin = 0;
        // Half-width tiles for the two-, three- and four-slot sets. The margin is half of what is
        // left after two tiles: for a width of 1081, half is 540, two tiles take 1080, and (1081 -
        // 1080) / 2 is 0 in integer division.
        int fourDoubleWidth = width / 2;
        int dobule = fourDoubleWidth * 2;
        if (width > dobule) {
            margin = (width - dobule) / 2;
        }
        int top = margin;
        // The single slot is a square as wide as the screen.
        LayoutParams fullLayout = new LayoutParams(width, width);
        fullLayouts.add(fullLayout);

        LayoutParams twoLayout1 = AppUtils2.createLayoutParams(fourDoubleWidth, fourDoubleWidth, CENTER_VERTICAL, ALIGN_PARENT_LEFT);
        LayoutParams twoLayout2 = AppUtils2.createLayoutParams(fourDoubleWidth, fourDoubleWidth, CENTER_VERTICAL, ALIGN_PARENT_RIGHT);
        // The second tile is right-aligned and also carries a left margin of one tile width.
        twoLayout2.leftMargin = fourDoubleWidth;
        twoLayouts.add(twoLayout1);
        twoLayouts.add(twoLayout2);

        // Four slots form a 2x2 grid. The first row is at top, and the second row sits one tile
        // height lower.
        LayoutParams fourLayout1 = AppUtils2.createLayoutParams(fourDoubleWidth, fourDoubleWidth, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        fourLayout1.topMargin = top;
        LayoutParams fourLayout2 = AppUtils2.createLayoutParams(fourDoubleWidth, fourDoubleWidth, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        fourLayout2.topMargin = top;
        LayoutParams fourLayout3 = AppUtils2.createLayoutParams(fourDoubleWidth, fourDoubleWidth, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        fourLayout3.topMargin = top + fourDoubleWidth;
        LayoutParams fourLayout4 = AppUtils2.createLayoutParams(fourDoubleWidth, fourDoubleWidth, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        fourLayout4.topMargin = top + fourDoubleWidth;
        fourLayouts.add(fourLayout1);
        fourLayouts.add(fourLayout2);
        fourLayouts.add(fourLayout3);
        fourLayouts.add(fourLayout4);

        LayoutParams threeLayout1 = AppUtils2.createLayoutParams(fourDoubleWidth, fourDoubleWidth, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        threeLayout1.topMargin = top;
        LayoutParams threeLayout2 = AppUtils2.createLayoutParams(fourDoubleWidth, fourDoubleWidth, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        threeLayout2.topMargin = top;
        // The third tile is centred horizontally under the first row.
        LayoutParams threeLayout3 = AppUtils2.createLayoutParams(fourDoubleWidth, fourDoubleWidth, CENTER_HORIZONTAL, ALIGN_PARENT_TOP);
        threeLayout3.topMargin = top + fourDoubleWidth;

        threeLayouts.add(threeLayout1);
        threeLayouts.add(threeLayout2);
        threeLayouts.add(threeLayout3);

        // Six slots use third-width tiles in two rows of three, pushed down by half the space left
        // beside two tiles. For a width of 1080, tiles are 360 and two take 720, so top is (1080 -
        // 720) / 2 = 180. The rows then start at 180 and 540, centring the 720-high block in a
        // 1080 square.
        margin = 0;
        int three = width / 3;
        int threeDoubleWidth = three * 2;
        if (width > threeDoubleWidth) {
            margin = (width - threeDoubleWidth) / 2;
        }
        top = margin;

        LayoutParams gSixLayout1 = AppUtils2.createLayoutParams(three, three, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        gSixLayout1.topMargin = top;
        LayoutParams gSixLayout2 = AppUtils2.createLayoutParams(three, three, CENTER_HORIZONTAL, ALIGN_PARENT_TOP);
        gSixLayout2.topMargin = top;
        LayoutParams gSixLayout3 = AppUtils2.createLayoutParams(three, three, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        gSixLayout3.topMargin = top;
        LayoutParams gSixLayout4 = AppUtils2.createLayoutParams(three, three, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        gSixLayout4.topMargin = top + three;
        LayoutParams gSixLayout5 = AppUtils2.createLayoutParams(three, three, CENTER_HORIZONTAL, ALIGN_PARENT_TOP);
        gSixLayout5.topMargin = top + three;
        LayoutParams gSixLayout6 = AppUtils2.createLayoutParams(three, three, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        gSixLayout6.topMargin = top + three;
        sixLayouts.add(gSixLayout1);
        sixLayouts.add(gSixLayout2);
        sixLayouts.add(gSixLayout3);
        sixLayouts.add(gSixLayout4);
        sixLayouts.add(gSixLayout5);
        sixLayouts.add(gSixLayout6);

        currentLayouts = fullLayouts;
        // All six tiles are added to mainView once here. Later code only changes their visibility,
        // layout params and z-order, and never adds or removes them.
        mainView.removeAllViews();
        for (TXCloudVideoView memberView : memberViews) {
            mainView.addView(memberView);
        }
    }

    /**
     * 更新视频界面上的控件
     *
     * @param videoView TXCloudVideoView
     * @param member    MeetingMember
     * @param isGFrame  当前布局是否只有一个位置
     */
    public final void updateTips(TXCloudVideoView videoView, MeetingMember member, boolean isGFrame) {
        // The overlay is made visible and the name refreshed for any member passed in. Without an
        // inflated tips layout, nothing changes.
        View tipsView = videoView.findViewById(IdRes2.layout_video_tips);
        if (tipsView != null) {
            tipsView.setVisibility(VISIBLE);
            TextView nameText = tipsView.findViewById(IdRes2.video_user_name);
            nameText.setText(member.getNickName());
            ImageView maxSmallImageView = tipsView.findViewById(IdRes2.video_max);
            ImageView cameraImageView = tipsView.findViewById(IdRes2.video_change_camera);
            // The camera flip button is offered only on the local user's own tile while their
            // video is on. Otherwise it is made invisible and its listener cleared, so a reused
            // tile keeps no stale handler.
            if (MeetingRoom.getInstance().isCurrentUser(member.getUserId()) && member.isOpenVideo()) {//自己才显示镜头切换按钮
                cameraImageView.setVisibility(VISIBLE);
                View.OnClickListener onClickListener
                        = new CameraFlipClickListener(this);
                cameraImageView.setOnClickListener(onClickListener);
            } else {
                cameraImageView.setVisibility(INVISIBLE);
                cameraImageView.setOnClickListener(null);
            }

            //仅他人开启视频且非单布局时显示最大化按钮
            if (!isGFrame &&
                    !MeetingRoom.getInstance().isCurrentUser(member.getUserId()) &&
                    member.isOpenVideo()) {
                // The maximize button appears only for another member's open video when the layout
                // has more than one slot. With a single slot there is nothing to switch between.
                maxSmallImageView.setVisibility(VISIBLE);
                View.OnClickListener onClickListener
                        = new RoomSwitchClickListener(this, videoView);
                maxSmallImageView.setOnClickListener(onClickListener);
            } else {
                maxSmallImageView.setVisibility(INVISIBLE);
                maxSmallImageView.setOnClickListener(null);
            }
            // Tips are raised last so they draw above both the video and the avatar layer that
            // showNoVideo may have raised.
            tipsView.bringToFront();
        }
    }

    @Override
    public void updateVolume(ArrayList volumes) {
        if (volumes == null) {
            return;
        }
        for (int i = 0; i < memberViews.size(); i++) {
            TXCloudVideoView videoView = memberViews.get(i);
            View tipsView = videoView.findViewById(IdRes2.layout_video_tips);
            if (tipsView != null) {
                ImageView imageView = tipsView.findViewById(IdRes2.video_speaker);
                // This is the Boolean written by setMembers. A tile whose icon was never tagged
                // there has no tag and still shows volume.
                Boolean muted = (Boolean) imageView.getTag(StringRes2.str_tag_pos);
                if (muted != null && muted) {//静音不显示音量声音
                    continue;
                }
                for (int j = 0; j < volumes.size(); j++) {
                    TRTCCloudDef.TRTCVolumeInfo volumeInfo = (TRTCCloudDef.TRTCVolumeInfo) volumes.get(j);
                    // An entry with an empty user id stands for the local user. The id is written
                    // into the shared volume object itself, using 0 when room info is absent, so
                    // later tiles and any other reader of the list see the filled-in id.
                    if (TextUtils.isEmpty(volumeInfo.userId)) { //userId为空 为自己的音量大小
                        volumeInfo.userId = String.valueOf(
                                MeetingRoom.getInstance().roomInfo == null ?
                                        0 : MeetingRoom.getInstance().roomInfo.userId);
                    }
                    if (volumeInfo.userId.equals(videoView.getUserId())) {
                        Drawable volumeDrawable = imageView.getDrawable();
                        // Volume is scaled by 100 into the drawable level. A volume of 35 sets
                        // level 3500 within the 0 to 10000 level range, and the speaker drawable
                        // decides how that level is drawn. Only the first matching entry is
                        // applied.
                        volumeDrawable.setLevel(volumeInfo.volume * 100);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 设置最大化 最小化 Button
     *
     * @param videoView TXCloudVideoView
     * @param tag       1 最大化  2 最小化
     */
    public final void setMaxButton(TXCloudVideoView videoView, int tag) {
        // A tag of 1 shows the minimize icon, meaning the tile is maximized. Any other value shows
        // the maximize icon.
        View tipsView = videoView.findViewById(IdRes2.layout_video_tips);
        if (tipsView != null) {
            ImageView maxImageView = tipsView.findViewById(IdRes2.video_max);
            if (tag == 1) {
                maxImageView.setImageResource(DrawableIds.rtc_video_min);
            } else {
                maxImageView.setImageResource(DrawableIds.rtc_max);
            }
        }
    }

    @Override
    public TXCloudVideoView getMemberVideoView(MeetingMember member) {
        // A null member yields null and binds no tile.
        if (member == null) {
            String log = "onMemberEnter: userId = " + member;
            return null;
        }
        String memberId = String.valueOf(member.getUserId());

        int userId = member.getUserId();
        int size = memberViews.size();
        int idleViewIndexContainVideo = -1;
        int idleViewIndex = -1;
        int matchedViewIndex = -1;
        boolean ifFirstUse = false;
        // A single pass records three things: the tile already bound to this user, whose stored
        // member gets the new video flag; the last bound tile whose member has video off; and the
        // first unbound tile.
        for (int i = 0; i < size; i++) {
            Object tag = memberViews.get(i).getTag(StringRes2.flag);
            if (tag != null) {
                MeetingMember data = (MeetingMember) tag;
                if (userId == data.getUserId()) {
                    matchedViewIndex = i;
                    data.setVideoAvailable(member.isOpenVideo());
                }
                if (!data.isOpenVideo()) {
                    idleViewIndexContainVideo = i;
                }
            } else {
                if (idleViewIndex == -1) {
                    idleViewIndex = i;
                }
            }
        }

        //未找到该成员时 复用可用视图
        if (matchedViewIndex == -1) {
            // With no existing tile, a free tile wins over one showing a member with video off,
            // because the second check overrides the first. For example, if tiles 0 to 2 are bound
            // (tile 1 with video off) and tile 3 is free, index 3 is chosen.
            ifFirstUse = true;
            if (idleViewIndexContainVideo != -1) {
                matchedViewIndex = idleViewIndexContainVideo;
                ifFirstUse = true;
            }

            if (idleViewIndex != -1) {
                matchedViewIndex = idleViewIndex;
                ifFirstUse = true;
            }
        }

        // When all six tiles are bound to members with video on, no tile can be reused and null is
        // returned.
        if (matchedViewIndex == -1) {
            return null;
        }
        TXCloudVideoView videoView = memberViews.get(matchedViewIndex);
        // A newly taken tile is reset to grid position 2, tagged with this member and given the
        // avatar. It is then swapped into entry 0 of memberViews so relayoutViews gives it the
        // first slot. An already bound tile keeps its place and tags.
        if (ifFirstUse) { //重新使用TXCloudVideoView， 重置tag
            videoView.setTag(StringRes2.str_tag_pos, 2);
            videoView.setTag(StringRes2.flag, member);
            showNoVideo(videoView, member);
            if (matchedViewIndex != 0) {
                LogFacade.infoWithTag(TAG, "swapViewByIndex src:" + matchedViewIndex + ",dst:0");
                TXCloudVideoView videoView03 = memberViews.get(matchedViewIndex);
                TXCloudVideoView videoView0 = memberViews.get(0);
                memberViews.set(matchedViewIndex, videoView0);
                memberViews.set(0, videoView03);
            }
        }
        // videoView still refers to the chosen tile after the swap, whichever index it now holds.
        videoView.setUserId(memberId);
        videoView.setVisibility(VISIBLE);
        // The tips get isGFrame true when the current layout has a single slot, which hides the
        // maximize button.
        updateTips(videoView, member, currentLayouts.size() == 1);
        relayoutViews();
        return videoView;
    }

    /**
     * 展示用户头像
     *
     * @param videoView TXCloudVideoView
     * @param member    MeetingMember
     */
    public final void showNoVideo(TXCloudVideoView videoView, MeetingMember member) {
        // With no avatar URL the default image is set directly. Otherwise the URL is loaded with a
        // 2 dp corner radius, and the default image is passed for both fallback arguments.
        View noVideoLayout = videoView.findViewById(IdRes2.layout_no_video);
        if (noVideoLayout != null) {
            noVideoLayout.setVisibility(VISIBLE);
            ImageView iconView = noVideoLayout.findViewById(IdRes2.user_icon);
            if (TextUtils.isEmpty(member.getSmallIconUrl())) { //默认头像
                iconView.setImageResource(DrawableIds.member_big);
            } else {
                MediaHelper.loadCornerImageWithRadius(iconView,
                        member.getSmallIconUrl(),
                        SizeUtils.dp2px(2),
                        DrawableIds.member_big,
                        DrawableIds.member_big);
            }

            // The avatar layer is raised above the video only while the member's video is off.
            if (!member.isOpenVideo()) {
                noVideoLayout.bringToFront();
            }
        }
    }

    @Override
    public void removeMemberView(MeetingMember member) {
        if (member == null) {
            return;
        }
        String memberId = String.valueOf(member.getUserId());
        int userId = member.getUserId();
        // The member's tile is not unbound or hidden. Its stored member is marked as having no
        // video, and the tile stays visible with the avatar and refreshed tips. Every tile bound
        // to the same user id is handled.
        for (int i = 0; i < memberViews.size(); i++) {
            TXCloudVideoView videoView = memberViews.get(i);
            Object tag = videoView.getTag(StringRes2.flag);
            if (tag != null) {
                MeetingMember data = (MeetingMember) tag;
                if (userId == data.getUserId()) {//关闭
                    data.setVideoAvailable(false);
                    videoView.setVisibility(VISIBLE);
                    showNoVideo(videoView, member);
                    updateTips(videoView, member, currentLayouts.size() == 1);
                }
            }
        }
        // Relayout runs even when no tile matched, so slots and max-button icons are reapplied
        // every time.
        relayoutViews();
    }

    public void relayoutViews() {
        if (currentLayouts == null) {
            return;
        }

        // findInfoView limits each pass to at most one maximized tile.
        boolean findInfoView = false;
        int layoutIndex = 0;

        for (int i = 0; i < memberViews.size(); i++) {
            TXCloudVideoView videoView = memberViews.get(i);
            Object tag = videoView.getTag(StringRes2.flag);

            videoView.setClickable(true);
            // Every tile, bound or not, gets a fresh click listener built with its member tag,
            // which is null for unbound tiles.
            videoView.setOnClickListener(new MemberCameraSwitchClickListener(this, (MeetingMember) tag));
            // Only bound tiles take a slot, and only while slots remain. Bound tiles past the slot
            // count keep their previous layout params.
            if (tag != null && layoutIndex < currentLayouts.size()) {
                Object temp = videoView.getTag(StringRes2.str_tag_pos);
                // The first bound tile whose position tag is set and not 2 is drawn full size on
                // top with the minimize icon. Every other bound tile goes to its slot, is reset to
                // 2 and shows maximize. layoutIndex advances in both cases: with four slots and
                // tile 1 maximized, tiles 0, 2 and 3 take slots 0, 2 and 3.
                if (temp != null && ((int) temp) != 2 && !findInfoView) {
                    setMaxButton(videoView, 1);
                    videoView.setLayoutParams(fullLayouts.get(0));//设置最大化显示布局
                    videoView.bringToFront();
                    findInfoView = true;
                } else {
                    videoView.setLayoutParams(currentLayouts.get(layoutIndex));
                    videoView.setTag(StringRes2.str_tag_pos, 2);
                    setMaxButton(videoView, 2);
                }
                layoutIndex++;
            }
        }
    }

    @Override
    public int getVideoCount() {
        // This is the slot count of the current layout set, not the number of bound members.
        return currentLayouts.size();
    }

    @Override
    public void setPresenter(PlayerLifecycleListener presenter) {
        // The presenter must be a MemberMeetingView, or the cast throws ClassCastException.
        this.presenter = (MemberMeetingView) presenter;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setMeetingStatus(MeetingStatus status) {
        // INVISIBLE rather than GONE keeps this view's space in its parent while sharing or
        // watching.
        if (status.isSharingOrWatching()) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public TXCloudVideoView getVideoViewById(String member) {
        // Matches the id stored by getMemberVideoView without regard to case, and the first tile
        // in memberViews order wins. A null argument matches nothing, because
        // equalsIgnoreCase(null) is false, so null is returned.
        for (TXCloudVideoView cloudVideoView : memberViews) {
            String targetId = cloudVideoView.getUserId();
            if (targetId != null && targetId.equalsIgnoreCase(member)) {
                return cloudVideoView;
            }
        }
        return null;
    }

    @Override
    public void setShareView(TXCloudVideoView videoView) {
        // Posts TipsBringToFrontRunnable on the given view's own queue to run 500 ms later.
        videoView.postDelayed(new TipsBringToFrontRunnable(videoView), 500);
    }

    @Override
    public void setOnStartDraggingListener(DraggingListener listener) {

    }
}
