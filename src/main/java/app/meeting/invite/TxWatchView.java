/*
 * ZoomView that plays a shared screen in a TXCloudVideoView and overlays a current-speaker badge.
 * Volume reports arrive through updateVolume and are tallied in volumeMap by updateVolumes. When a
 * report comes in at least 600 ms after the window began, the user with the most loud reports is
 * picked, looked up in MeetingRoom, and sent to a main-looper Handler that draws the badge through
 * updateSpeaker. Inside a window only the chosen speaker's volume is refreshed. A delayed message
 * hides the badge 5 seconds after the last pick.
 */
package app.meeting.invite;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.widget.ZoomLayout;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.data.MeetingStatus;
import com.selmetix.midavex.meeting.view.MeetingSpeakView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rtc.api.data.MeetingMember;
import app.util.AppUtils2;
import app.log.LogFacade;
import app.calendar.ResIds;
import app.im.tim.MeetingRoom;
import app.meeting.listener2.DrawableIds;
import app.live.nav.IdRes2;
import app.lifecycle.PlayerLifecycleListener;
import app.meeting.cases.TxDesktopShare;
import meeting.view.contract.ZoomView;
import meeting.view.contract.MeetingStatusUtils;
import app.common.CommonUtils;
/**
 * 使用腾讯播放器展示共享.
 */
public class TxWatchView implements ZoomView {

    public MeetingSpeakView speakView;

    /**
     * Container whose visibility decides whether the speaker badge shows; updateSpeaker, hide and
     * setMeetingStatus all change it, and updateVolumes reads it.
     */
    public RelativeLayout speakLayout;

    public ZoomLayout zoomLayout;

    public View meetingView;

    public View toolbarView;

    public TXCloudVideoView videoView;

    public View shareView;

    /**
     * Tally for the current window, keyed by userId, each value "count/lastVolume". The count
     * starts at 0 on a user's first loud report, so three reports give "2/v". It is cleared at
     * every window end.
     */
    public HashMap<String, String> volumeMap = new HashMap<>();

    /**
     * User id picked in the most recent window, empty until the first pick; it is parsed as an int
     * for MeetingRoom lookups.
     */
    public String speakerId = "";

    /**
     * Bound to the main looper, so the speaker views change only on the UI thread whatever thread
     * reports volumes. Message 0 shows a newly picked speaker, 2 refreshes the current one, and 1,
     * sent delayed, hides the badge. Messages 0 and 2 ignore objects that are not a MeetingMember.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.obj instanceof MeetingMember) {
                        updateSpeaker(TxWatchView.this, (MeetingMember) msg.obj);
                    }
                    break;

                case 1:
                    updateSpeaker(TxWatchView.this, null);
                    break;

                case 2:
                    if (msg.obj instanceof MeetingMember) {
                        updateSpeaker(TxWatchView.this, (MeetingMember) msg.obj);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * The video, share and speaker views are looked up once in the activity's layout; the
     * interaction view, toolbar and zoom layout come from the caller. Later methods dereference
     * all of them.
     */
    public TxWatchView(RtcMeetingActivity activity,
                       View interactionView,
                       View toolbarView, ZoomLayout scale) {
        videoView = (TXCloudVideoView) activity.findViewById(IdRes2.tx_watch);
        shareView = activity.findViewById(IdRes2.rtc_webrtc_share);
        speakView = (MeetingSpeakView) activity.findViewById(
                IdRes2.view_meeting_speaker);
        speakLayout =
                (RelativeLayout) activity.findViewById(IdRes2.layout_meeting_speaker);
        this.meetingView = interactionView;
        this.toolbarView = toolbarView;
        zoomLayout = scale;
    }

    /**
     * Static so the handler can pass the outer instance. A null member hides the badge. Otherwise
     * the badge is brought to the front and filled: member type 4 gets pstn_big_head, and others
     * get their small icon URL, or member_big when that URL is empty.
     */
    public static void updateSpeaker(TxWatchView watchView, MeetingMember info) {
        if (info == null) {// 5 seconds no speaker .
            watchView.speakLayout.setVisibility(View.GONE);
        } else {
            watchView.speakLayout.setVisibility(View.VISIBLE);
            watchView.speakLayout.bringToFront();
            watchView.speakView.setCurrentSpeakerId(info.getUserId());
            if (info.getMemberType() == 4) {
                watchView.speakView.setSpeakHead(DrawableIds.pstn_big_head);
            } else {
                if (TextUtils.isEmpty(info.getSmallIconUrl())) {
                    watchView.speakView.setSpeakHead(DrawableIds.member_big);
                } else {
                    watchView.speakView.setSpeakHead(info.getSmallIconUrl());
                }
            }
            // The stored volume is scaled by 100 for display; for example, a stored 45 is passed
            // as 4500.
            watchView.speakView.setSpeakVolume(info.getVolume() * 100);
            // Empty or null nicknames fall back to "unknown".
            String nick = TextUtils.isEmpty(info.getNickName()) ? "unknown" : info.getNickName();
            // 显示宽度有限，截断昵称.
            watchView.speakView.setSpeakName(CommonUtils.truncate(nick, 6));
        }
    }

    /**
     * The window start is kept as the str_tag_time tag on the given view, so it survives between
     * calls; a missing or 0 tag starts a new window now.
     */
    public final void updateVolumes(View view, ArrayList<TRTCCloudDef.TRTCVolumeInfo> info) {
        Long current = System.currentTimeMillis();
        Long time = (Long) view.getTag(ResIds.str_tag_time);
        if (time == null || time == 0) {
            view.setTag(ResIds.str_tag_time, current);
            time = current;
        }
        // Reports below 20 count as silence. Each loud report raises its user's count and keeps
        // the latest volume; for example, "1/35" plus a report of 50 becomes "2/50".
        for (TRTCCloudDef.TRTCVolumeInfo value : info) {
            if (value.volume < 20) {
                continue;
            }
            if (volumeMap.containsKey(value.userId)) {
                String oldV = volumeMap.get(value.userId);
                String[] os = oldV.split("/");
                int oc = Integer.valueOf(os[0]);
                int count = oc + 1;
                volumeMap.put(value.userId, count + "/" + value.volume);
            } else {
                volumeMap.put(value.userId,
                        AppUtils2.newBuilderWith("0/").append(value.volume).toString());
            }
        }
        // Inside the window only the current speaker's volume is pushed with message 2; an empty
        // list or an unknown member stops early, and the tally keeps growing.
        if (current - time < 300 * 2) { // time space < 600ms
            if (info.size() == 0) { // no speaker .
                return;
            }
            for (TRTCCloudDef.TRTCVolumeInfo value : info) {
                if (value.userId.equals(speakerId)) {
                    MeetingMember member = MeetingRoom.getInstance().getMemberById(Integer.valueOf(speakerId));
                    if (member == null) {
                        return;
                    }
                    member.setVolume(value.volume);
                    Message message = handler.obtainMessage(2, member);
                    handler.sendMessage(message);
                    break;
                }
            }
        } else {
            view.setTag(ResIds.str_tag_time, current); // refresh time .
            // The tally is copied and then cleared, so the next window starts empty while this one
            // is evaluated.
            HashMap<String, String>
                    volumes = (HashMap<String, String>) volumeMap.clone();
            volumeMap.clear();
            if (volumes.size() == 0) {// find no one speaking .
                // With nobody loud, a visible badge is set to volume 0 instead of being hidden;
                // any pending hide message still applies.
                if (speakLayout.getVisibility() == View.VISIBLE) {
                    MeetingMember member = MeetingRoom.getInstance().getMemberById(Integer.valueOf(speakerId));
                    if (member == null) {
                        return;
                    }
                    member.setVolume(0);
                    Message message = handler.obtainMessage(2, member);
                    handler.sendMessage(message);
                }
                return;
            }
            // The highest count wins, and a tie keeps whichever entry HashMap iteration reaches
            // first. Because the test is strict and counts start at 0, a user with a single loud
            // report never wins. For example, A "0/40" and B "2/30" pick B with volume 30. If
            // nobody beats 0, speakerId keeps its earlier value and volume stays 0.
            int count = 0;
            int volume = 0;
            for (Map.Entry<String, String> entry : volumes.entrySet()) {
                String volumeThis = entry.getValue();
                String[] os = volumeThis.split("/");
                int cc = Integer.valueOf(os[0]);
                if (count < cc) {
                    count = cc;
                    speakerId = entry.getKey();
                    volume = Integer.valueOf(os[1]);
                }
            }
            volumes.clear();
            if (TextUtils.isEmpty(speakerId)) { // no one speaking ...
                return;
            }
            MeetingMember speaker = MeetingRoom.getInstance().getMemberById(Integer.valueOf(speakerId));
            if (speaker == null) {
                return;
            }
            speaker.setVolume(volume);
            // Any unhandled show message is dropped before the new one is sent, and the 5-second
            // hide is rescheduled, so the badge stays up only while someone keeps winning windows.
            handler.removeMessages(0);
            Message speakerMessage = handler.obtainMessage(0, speaker);
            handler.sendMessage(speakerMessage);
            // start  hide speaker .
            handler.removeMessages(1);
            Message message = handler.obtainMessage(1);
            handler.sendMessageDelayed(message, 5 * 1000);
        }
    }

    /**
     * 更新音量.
     *
     * @param arrayList ArrayList<TRTCCloudDef.TRTCVolumeInfo>
     */
    @Override
    public void updateVolume(ArrayList arrayList) {
        try {
            // The window time lives on speakView's tag. Any exception inside, such as a list
            // element of the wrong type or an id that does not parse, is logged with its message
            // and swallowed.
            updateVolumes(speakView, (ArrayList<TRTCCloudDef.TRTCVolumeInfo>) arrayList);
        } catch (Exception e) {
            LogFacade.errorWithTag("Loong/TXWatchView", AppUtils2.newBuilderWith(
                    "updateVoiceVolume e:").append(e.getMessage()).toString());
        }
    }

    /**
     * Pins the badge to the top right, 64 dp down, with a 20 dp right margin in portrait and none
     * in landscape.
     */
    public final void adjustSpeakLayout(boolean isPortrait) {
        // speak layout .
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) speakView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = SizeUtils.dp2px(64);
        if (isPortrait) {
            params.rightMargin = SizeUtils.dp2px(20);
        } else {
            params.rightMargin = 0;
        }
        speakView.setLayoutParams(params);
    }


    @Override
    public ZoomLayout getScale() {
        return zoomLayout;
    }

    @Override
    public void hide() {
        // The toolbar and badge become GONE, while the meeting, video and zoom views become
        // INVISIBLE and keep their layout space.
        toolbarView.setVisibility(View.GONE);
        speakLayout.setVisibility(View.GONE);
        meetingView.setVisibility(View.INVISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        zoomLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPresenter(PlayerLifecycleListener presenter) {
        TxDesktopShare share = (TxDesktopShare) presenter;
    }

    @Override
    public boolean isShow() {
        // The video view's visibility alone stands for whether this view is showing.
        return videoView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than portrait, including undefined, gets the landscape layout.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustSpeakLayout(true);
        } else {
            adjustSpeakLayout(false);
        }
    }

    @Override
    public void setMeetingStatus(MeetingStatus status) {
        if (status.isDesktopSharing()) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.INVISIBLE);
        }
        // audience: hide speaker .
        if (MeetingRoom.getInstance().roomInfo != null) {
            // Without roomInfo the badge is left as it is; this method never shows the badge,
            // which only updateSpeaker does.
            if (MeetingRoom.getInstance().roomInfo.isAudience()) {
                speakLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        // The toolbar is shown only for a non-audience member while the room's status is known and
        // no desktop share is running; otherwise it is left as it is. The other three views are
        // always made visible.
        if (MeetingRoom.getInstance().roomInfo != null) {
            if (!MeetingRoom.getInstance().roomInfo.isAudience() &&
                    MeetingRoom.getInstance().meetingStatus != null &&
                    !MeetingRoom.getInstance().meetingStatus.isDesktopSharing()) {
                toolbarView.setVisibility(View.VISIBLE);
            }
        }
        meetingView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        zoomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View getContentView() {
        return videoView;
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
}
