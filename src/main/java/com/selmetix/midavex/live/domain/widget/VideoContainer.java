/*
 * A FrameLayout tile for one participant in a TRTC video room. A centered white name label sits
 * under a full-size TXCloudVideoView, which starts out GONE so only the label shows. bind stores
 * the VideoOrderInfo and slot position and refreshes the label. stopVideo uses that same user to
 * choose between stopping the local preview and stopping a remote stream, then hides the video
 * again. The TRTCCloud handle is read from the LiveRoomManager singleton at construction.
 */
package com.selmetix.midavex.live.domain.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.midavex.live.domain.api.data.VideoOrderInfo;

import app.util.AppUtils2;
import app.log.LogFacade;
import app.live.nav.StringResources;
import app.live.roadshow.member.state.LiveRoomManager;

public class VideoContainer extends FrameLayout {
    public String logTag = "Loong/VideoContainer";
    public int index;
    public int position;
    public TXCloudVideoView videoView;
    public TextView nameView;
    public VideoOrderInfo user;
    public TRTCCloud trtcCloud;
    public long defaultDelay = 100;


    /**
     * Builds the label text from the user's name, with the screen-tips suffix added while that
     * user is sharing. For the local user during room desktop sharing, the whole text is replaced
     * by the screen-sharing string, which overrides the suffix. With no user it falls back to "A",
     * the same text the constructor sets.
     */
    private String getName() {
        String name;
        if (user != null) {
            name = user.getName();
            if (user.isShareing()) {
                name = user.getName() + getContext().getString(StringResources.screen_tips);
            }
            if(user.isMe() && LiveRoomManager.getInstance().getRoomStatus().isDesktopSharing()){
                name=getContext().getString(StringResources.rtc_screen_sharing);
            }
        } else {
            name = "A";
        }
        return name;
    }

    public VideoContainer(@NonNull Context context) {
        this(context, null);
    }

    public VideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr,0);
        //name
        nameView = new TextView(getContext());
        FrameLayout.LayoutParams tvParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nameView.setLayoutParams(tvParams);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nameView.setGravity(Gravity.CENTER);
        nameView.setSingleLine();
        nameView.setText("A");
        // Added before the video view, so the later video child draws over the label and covers it
        // whenever it is visible.
        addView(nameView);
        nameView.setVisibility(VISIBLE);

        //videoview
        videoView = new TXCloudVideoView(getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int gap=SizeUtils.dp2px(0.5f);
        // A 0.5dp margin on every side leaves a thin strip of this container showing around the
        // video.
        layoutParams.setMargins(gap,gap,gap,gap);
        videoView.setLayoutParams(layoutParams);
        addView(videoView);
        videoView.setVisibility(GONE);
        trtcCloud = LiveRoomManager.getInstance().trtcCloud;
    }

    public final void bind(VideoOrderInfo user, int position) {
        // Assigned before getName runs, because getName reads this field.
        this.user = user;
        nameView.setText(getName());
        this.position = position;
    }

    public final void stopVideo() {
        LogFacade.errorWithTag(logTag,"stopVideo");
        // The local preview is stopped only when the bound user is the local one and the room
        // status says local video is on. Otherwise a non-empty videoId selects the remote stream
        // to stop. With no user, neither branch runs.
        if (user != null && user.isMe() &&  LiveRoomManager.getInstance().getRoomStatus().isOpenLocalVideo()) {
            LogFacade.errorWithTag(logTag,"stopLocalPreview");
            if (trtcCloud!=null){
                trtcCloud.stopLocalPreview();
            }
        } else if (user != null && !TextUtils.isEmpty(user.getVideoId())) {
            LogFacade.errorWithTag(logTag,AppUtils2.newBuilderWith("stopRemoteView user.videoId:").append(user.getVideoId()).toString());
            if (trtcCloud!=null){
                trtcCloud.stopRemoteView(user.getVideoId());
            }
        }
        // Hidden in every case, even when nothing was stopped, so the name label underneath shows
        // again.
        videoView.setVisibility(GONE);
        invalidate();
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public final VideoOrderInfo getUser() {
        return user;
    }

    @Override
    public void onDetachedFromWindow() {
        // After detaching, getName yields "A" and stopVideo stops no stream until bind is called
        // again.
        user= null;
        super.onDetachedFromWindow();
    }
}
