/*
 * Draggable floating card for the current speaker, showing a head image, a volume indicator and a
 * name inflated from the speaker layout. Callers set the speaker id, head, name and volume
 * directly. Dragging is left to DragMarginLayout, and each finger-up is reported as an action
 * whose code depends on screen orientation.
 */
package com.selmetix.midavex.meeting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.selmetix.lib.pui.drag.DragMarginLayout;

import app.meeting.listener2.DrawableIds;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.cache.ActionReporter;
import app.media.MediaHelper;

import java.util.HashMap;

public class MeetingSpeakView extends DragMarginLayout {

    public ImageView headView;
    public ImageView videoView;
    public TextView nameView;
    /**
     * Stays -1 until setCurrentSpeakerId is called; getCurrentSpeakerUserId returns it unchanged.
     */
    public int currentSpeakerId = -1;
    public View noSignalView;

    public MeetingSpeakView(Context context) {
        super(context);
        initViews(context);
    }

    public MeetingSpeakView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MeetingSpeakView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs from every constructor after super. Each view is looked up in the inflated content, so
     * a field stays null if the layout lacks its id.
     */
    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(LayoutRes2.layout_meeting_speaker, this, true);
        headView = contentView.findViewById(IdRes2.meeting_speaker_head);
        videoView = contentView.findViewById(IdRes2.meeting_speaker_video);
        nameView = contentView.findViewById(IdRes2.meeting_speaker_name);
        noSignalView = contentView.findViewById(IdRes2.no_signal);
    }

    public int getCurrentSpeakerUserId() {
        return currentSpeakerId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is reported. Every event, including that one, still goes to
        // DragMarginLayout, so dragging keeps working.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                HashMap<String, String> actionParams = new HashMap<>();
                actionParams.put("MeetingTpye", "会议室");
                actionParams.put("Page", "说话头像拖动");
                // Orientation is judged from the inherited screen size: width greater than height
                // counts as landscape, so a square screen is reported as portrait.
                if (getScreenWidth() > getScreenHeight()) {
                    //横屏
                    ActionReporter.saveAction("922603190510", actionParams);
                } else {
                    //竖屏
                    ActionReporter.saveAction("922603190507", actionParams);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCurrentSpeakerId(int userId) {
        currentSpeakerId = userId;
    }


    public void setSpeakHead(@DrawableRes int resId) {
        headView.setImageResource(resId);
    }

    public void setSpeakHead(String imagePath) {
        // Loads the image with corner radius 2.0 and passes member_big for both remaining drawable
        // arguments.
        MediaHelper.loadCornerImage(headView, imagePath, 2.0F, DrawableIds.member_big, DrawableIds.member_big);
    }

    public void setSpeakName(String speakName) {
        nameView.setText(speakName);
    }

    public void setSpeakVolume(int volume) {
        if (videoView != null) {
            // The volume becomes the drawable level unchanged, so the drawable's own level range
            // decides how much of the indicator shows.
            videoView.getDrawable().setLevel(volume);
        }
    }
}
