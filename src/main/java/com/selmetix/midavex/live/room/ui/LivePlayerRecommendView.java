/*
 * Overlay over the live player. It inflates a recommendation layout, keeps its child views in
 * public fields and forwards taps to an OnRecommendActionListener. Tapping the info area or replay
 * records a tracking event and hides the overlay, while share reports an event but leaves the
 * overlay visible. liveData and the listener are assigned from outside after construction.
 */
package com.selmetix.midavex.live.room.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cache.ActionReporter;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.util.AppUtils2;

import com.selmetix.lib.active.live.api.LiveDataBean;

import java.util.HashMap;

public class LivePlayerRecommendView extends ConstraintLayout implements View.OnClickListener {

    public interface OnRecommendActionListener {
        void onInfoAreaClick(int liveId);

        void onReplayClick();

        void onShareClick();

        void onBackClick();
    }

    public LiveDataBean liveData;
    public TextView titleView;
    public TextView hotDegreeView;
    public TextView anchorNameView;
    public TextView startTimeView;
    public ImageView logoView;
    public View replayView;
    public View shareView;

    public OnRecommendActionListener actionListener;

    public LivePlayerRecommendView(@NonNull Context context) {
        this(context, null);
    }

    public LivePlayerRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // As a clickable view it consumes taps on its empty areas, so they do not reach the player
        // underneath.
        setClickable(true);
        setFocusable(true);
        // The alpha byte 0xB3 is 179 of 255, about 70% opaque black over the player.
        setBackgroundColor(0xB3000000);
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutRes2.lib_live_view_player_recommend, this, true);
        titleView = findViewById(IdRes2.live_title);
        hotDegreeView = findViewById(IdRes2.live_hot_degree);
        anchorNameView = findViewById(IdRes2.live_anchor_name);
        startTimeView = findViewById(IdRes2.live_start_time);
        logoView = findViewById(IdRes2.live_logo);
        findViewById(IdRes2.live_info_area).setOnClickListener(this);
        replayView = findViewById(IdRes2.live_replay);
        replayView.setOnClickListener(this);
        shareView = findViewById(IdRes2.live_share);
        shareView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == IdRes2.live_info_area) {
            // liveId is read from liveData, so without liveData neither the event nor the callback
            // fires, yet the overlay is still hidden.
            if (actionListener != null && liveData != null) {
                HashMap<String, String> arg = AppUtils2.newSingleEntryMap("Page", "路演详情页");
                arg.put("LiveId", String.valueOf(liveData.liveId));
                ActionReporter.reportAction("922603190503", arg);
                actionListener.onInfoAreaClick(liveData.liveId);
            }
            setVisibility(GONE);
        } else if (vId == IdRes2.live_replay) {
            if (actionListener != null) {
                actionListener.onReplayClick();
            }
            // The replay event is saved even when no listener is set.
            HashMap<String, String> replayExtra = new HashMap<>();
            replayExtra.put("Page", "路演详情页");
            ActionReporter.saveAction("922603190504", replayExtra);
            setVisibility(GONE);
        } else if (vId == IdRes2.live_share) {
            if (actionListener != null) {
                actionListener.onShareClick();
            }
            // Share leaves the overlay visible, unlike the info and replay branches.
            AppUtils2.sendStatsMap("Page", "路演详情页", "922603190505");
        } else if (vId == IdRes2.live_back) {
            if (actionListener != null) {
                actionListener.onBackClick();
            }
        }
    }

    public void setLivePlayerRecommendHandle(OnRecommendActionListener listener) {
        this.actionListener = listener;
    }
}
