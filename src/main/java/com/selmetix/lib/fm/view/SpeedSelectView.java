/*
 * Dialog offering a wheel of six playback speeds; on confirm it applies the chosen speed to the FM
 * player and tells the activity. The wheel position indexes both SPEED_LABELS for display and
 * SPEED_VALUES for the value, so the two arrays must keep the same length and order. Cancel only
 * dismisses, and confirm always dismisses after handling.
 */
package com.selmetix.lib.fm.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selmetix.lib.adf.view.WheelViewEx;
import com.selmetix.lib.player.W3CPlayerView;

import app.modules.lib.fm.FMPlayerController;
import app.modules.lib.fm.ResourceId;
import app.modules.lib.fm.ResourceLayout;
import app.modules.lib.fm.ResourceStyle;
import app.modules.lib.fm.adapter.SpeedLabelAdapter;

public class SpeedSelectView extends Dialog implements View.OnClickListener,
        WheelViewEx.OnWheelScrollListener {
    public static final Float[] SPEED_VALUES = new Float[]{0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};

    public String[] SPEED_LABELS = new String[]{"0.75x", "1.0x", "1.25x", "1.5x", "1.75x", "2x"};

    public WheelViewEx wheelView;
    public TextView sureView;
    public TextView cancelView;

    public OnSpeedSelectListener listener;

    public SpeedSelectView(@NonNull Context context) {
        super(context, ResourceStyle.AlertDialogStyle);
        View v = LayoutInflater.from(context).inflate(ResourceLayout.fm_speed_select_layout,null);
        if (v!=null){
            cancelView = (TextView) v.findViewById(ResourceId.fm_speed_cancle);
            sureView = (TextView) v.findViewById(ResourceId.fm_speed_sure);
            cancelView.setOnClickListener(this);
            sureView.setOnClickListener(this);

            wheelView = (WheelViewEx) v.findViewById(ResourceId.fm_speed_select);
            // Five rows are visible and cyclic scrolling is off, so the wheel stops at 0.75x and
            // 2x.
            wheelView.setVisibleItems(5);
            wheelView.setAdapter(new SpeedLabelAdapter(SPEED_LABELS));
            wheelView.setCyclic(false);
            // Item 1 is 1.0x, so the wheel opens at normal speed rather than at the player's
            // current speed.
            wheelView.setCurrentItem(1);
            setContentView(v);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceId.fm_speed_cancle){
            dismiss();
        }else if (id == ResourceId.fm_speed_sure){
            if (wheelView != null) {
                int index = wheelView.getCurrentItem();
                // Out-of-range wheel positions are ignored and the dialog just closes.
                if (!(index < 0 || index >= SPEED_VALUES.length)) {
                    if (listener!=null){
                        float speed = SPEED_VALUES[index];
                        // The listener must be a NewsFmActivity.SpeedListener, or this cast throws
                        // ClassCastException.
                        NewsFmActivity.SpeedListener speedListener = (NewsFmActivity.SpeedListener) listener;
                        FMPlayerController playerController = speedListener.activity.playerController;
                        if (playerController != null) {
                            W3CPlayerView playerView = playerController.playerView;
                            if (playerView != null) {
                                playerView.setSpeed(speed);
                                // The controller's stored speed is updated only when a player view
                                // exists to receive it.
                                playerController.speed = speed;
                            }
                        }
                        // onSpeedChanged runs even when there is no controller or player view.
                        speedListener.activity.onSpeedChanged(speed);
                    }
                }
            }
            dismiss();
        }
    }

    @Override
    public void onScrollingStarted(WheelViewEx wheel) {

    }

    @Override
    public void onScrollingFinished(WheelViewEx wheel) {

    }

    public interface OnSpeedSelectListener{
    }
}
