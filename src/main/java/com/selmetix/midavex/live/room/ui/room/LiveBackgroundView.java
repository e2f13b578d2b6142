/*
 * Draws the live room's background layer: a cover image, a bottom status line with a start
 * countdown, the host's preparation panel, subscribe and check-more buttons, and a tip for users
 * who lack permission. The room component calls updateLiveStatus, which stores the presenter,
 * loads the cover once and picks a layout from the status progress. For a start time in the
 * future, scheduleCountdown posts one shared CountdownRunnable on bottomText, and that runnable
 * reposts itself. Rotation and taps in landscape show the playback controls and post a shared hide
 * task to run three seconds later. setNoPermissionData builds a separate layout from a
 * permission-denied payload.
 */
package com.selmetix.midavex.live.room.ui.room;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.util.DeviceUtils;
import app.log.LogFacade;
import com.selmetix.midavex.common.ControlEvents;
import com.selmetix.midavex.common.IconUrls;
import com.selmetix.midavex.live.R;
import com.selmetix.midavex.live.document.widget.FullScreenDocumentView;
import com.selmetix.midavex.live.room.LiveRoomViewModel;
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.component.CustomParams;
import com.selmetix.midavex.live.room.component.LiveRoomComponent;
import com.selmetix.midavex.live.room.component.LiveRoomPresenter;

import com.bumptech.glide.request.target.SimpleTarget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LiveBackgroundView extends ConstraintLayout implements LiveRoomComponent {

    public static final int DEFAULT_STATE = 0;

    public ImageView backgroundImage;

    public TextView bottomText;

    public View bottomBackground;

    public View preparationView;

    public TextView applyButton;

    public View checkMoreButton;

    public TextView noPermissionTip;

    public View noPermissionDimView;

    public FullScreenDocumentView documentView;

    /**
     * Log tag. It is an instance field, so it is set before the constructor body logs with it.
     */
    public String TAG = LiveBackgroundView.class.getSimpleName();

    /**
     * Set only by updateLiveStatus. getStatusText, getInitialLayoutParams and CountdownRunnable
     * read it without a null check, so they need that call to have happened first.
     */
    public LiveRoomPresenter roomPresenter;

    /**
     * Created lazily and reused, so at most one countdown chain is ever posted on bottomText.
     */
    public CountdownRunnable countdownTask;

    /**
     * Updated only in onScreenConfigurationChanged and read by the touch and layout code. It stays
     * false until the first configuration change arrives.
     */
    public boolean isLandscape;

    public LiveBackgroundView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this view and looks up every child before any listener or observer
     * can touch them. The view model is taken from the activity's ViewModelProvider, so it is
     * shared with other views in the same activity. The observers are registered only when the
     * context is an AppCompatActivity; in any other context the view never receives
     * backgroundEvent or backgroundState.
     */
    public LiveBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ArrayMap<>();
        LogFacade.d(TAG, "initView");
        LayoutInflater.from(context).inflate(R.layout.layout_live_bg, this);
        backgroundImage = findViewById(R.id.live_bg);
        bottomText = findViewById(R.id.live_bg_bottom_txt);
        bottomBackground = findViewById(R.id.live_bg_bottom_bg);
        preparationView = findViewById(R.id.preparation_room);
        documentView = findViewById(R.id.ly_document);
        applyButton = findViewById(R.id.btn_apply);
        checkMoreButton = findViewById(R.id.btn_check_more);
        noPermissionTip = findViewById(R.id.no_permission_tip);
        noPermissionDimView = findViewById(R.id.no_permission_dim_bg);
        DeviceUtils.adaptView(context, this);
        applyButton.setOnClickListener(new ApplyClickListener(this));
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            viewModel = new ViewModelProvider(appCompatActivity).get(LiveRoomViewModel.class);
            viewModel.backgroundEvent.observe(appCompatActivity, new BackgroundEventObserver(this));
            viewModel.backgroundState.observe(appCompatActivity, new BackgroundStateObserver(this));
        }
    }

    /**
     * Where the last ACTION_DOWN landed, used to tell a tap from a drag on release.
     */
    public float downX = 0;
    public float downY = 0;

    // A tap in landscape hides the soft keyboard, or else shows the controls for a while
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release counts as a tap only if it moved under 5 px horizontally and under 10
                // px vertically. For example, down at (100,200) and up at (103,208) is a tap,
                // while up at (106,200) is not. The event is still passed to super in every case.
                if (Math.abs(downX - ev.getX()) < 5
                        && Math.abs(downY - ev.getY()) < 10) {
                    // When the keyboard is open, the tap only closes it and leaves the controls
                    // alone. In portrait the tap does nothing here.
                    if (isLandscape && KeyboardUtils.isSoftInputVisible(getActivity())) {
                        KeyboardUtils.hideSoftInput(getActivity());
                    } else if (isLandscape) {
                        showHintTemporarily();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public List<LiveRoomComponent> getChildren() {
        return null;
    }

    @Nullable
    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Reuses the current params when there are any, so the same object is changed and returned. In
     * portrait and not full screen, the height is 16:9 of the screen width with integer math: a
     * 1080 px width gives 9*1080/16 = 607. In landscape and not full screen, the larger screen
     * side becomes the width and the smaller one the height, whichever way ScreenUtils reports
     * them.
     */
    public ViewGroup.LayoutParams getInitialLayoutParams() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int width = ScreenUtils.getScreenWidth();
        if (isLandscape) {
            if (this.roomPresenter.isFullScreen()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                int height = ScreenUtils.getScreenHeight();
                layoutParams.width = Math.max(width, height);
                layoutParams.height = Math.min(width, height);
            }
        } else {
            if (this.roomPresenter.isFullScreen()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = 9 * width / 16;
            }
        }
        return layoutParams;
    }

    public LiveRoomViewModel viewModel;

    @Override
    public void onRoomStatusChanged(int code, LiveRoomInfo liveRoomInfo, LiveStatus liveStatus) {

    }

    @Override
    public void onLiveStatusChanged(LiveStatus liveStatus) {

    }

    @Override
    public void onCustomParams(CustomParams params) {

    }

    /**
     * Glide target that applies the drawable on the ImageView's message queue. The iconId is
     * stored as the view's tag only on success.
     */
    public static class BackgroundImageTarget extends SimpleTarget {

        public ImageView imageView;
        public String iconId;

        public BackgroundImageTarget(ImageView imageView, String iconId) {
            this.imageView = imageView;
            this.iconId = iconId;
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            Drawable drawable = (Drawable) resource;
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    // setupBackground treats a non-null tag as a background already loaded and
                    // skips any further load.
                    imageView.setTag(iconId);
                    imageView.setImageDrawable(drawable);
                }
            });
        }

        @Override
        public void onLoadFailed(@Nullable Drawable placeholder) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    // On failure the placeholder Glide passes is set as the view background, not
                    // as its image, and the tag stays null, so a later setupBackground call will
                    // try the load again.
                    imageView.setBackground(placeholder);
                }
            });
        }
    }

    /**
     * Returns early unless the room carries live info, and also once an image has loaded. After
     * the first success, later status updates do not reload the cover even if the icon id changes.
     */
    private void setupBackground(LiveRoomInfo roomInfo) {
        if (roomInfo == null || roomInfo.getLiveMeta() == null || roomInfo.getLiveMeta().getLiveInfo() == null
                || backgroundImage.getTag() != null) {
            return;
        }
        LogFacade.d(TAG, "setupBackground bgUrl:" + roomInfo.getLiveMeta().getLiveInfo().getIconId());
        String iconId = roomInfo.getLiveMeta().getLiveInfo().getIconId();
        Glide.with(getContext())
                .load(roomInfo.getIconUrlForId(iconId))
                .f(R.drawable.live_bg_default_h)
                .into(new BackgroundImageTarget(backgroundImage, iconId));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as GMT into epoch milliseconds. A string that does not match
     * gives 0, which scheduleCountdown treats as no start time and shows the waiting text.
     */
    public final long parseStartTime(String serverTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        long timeInMillis = 0;
        try {
            timeInMillis = dateFormat.parse(serverTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    /**
     * Maps a progress code to status text. -1 gives rtc_live_connecting, 1 gives rtc_live_wait, 4
     * gives rtc_live_cancel, and 5 or 7 give live_removed. Code 3 picks between the two record
     * tips based on the room's isVideoPlayBack flag. Any other code, such as 6, keeps the
     * rtc_live_end default.
     */
    public final String getStatusText(int progress) {
        String notificationText = getContext().getString(R.string.rtc_live_end);
        if (progress == -1) {
            notificationText = getContext().getString(R.string.rtc_live_connecting);
        } else if (progress == 4) {
            notificationText = getContext().getString(R.string.rtc_live_cancel);
        } else if (progress == 3) {
            if (roomPresenter.getRoomInfo().getLiveMeta().getLiveFunction().isVideoPlayBack) {
                notificationText = getContext().getString(R.string.preparing_record_tips);
            } else {
                notificationText = getContext().getString(R.string.no_record_tips);
            }
        } else if (progress == 5 || progress == 7) {
            notificationText = getContext().getString(R.string.live_removed);
        } else if (progress == 1) {
            notificationText = getContext().getString(R.string.rtc_live_wait);
        }
        return notificationText;
    }

    public final void scheduleCountdown(long targetTime, boolean forceNow) {
        // A countdown starts only for a nonzero target that is still in the future. For a past
        // target or a parse failure (0), the waiting text is shown at once.
        if (targetTime != 0 && System.currentTimeMillis() < targetTime) {
            if (countdownTask == null) {
                countdownTask = new CountdownRunnable();
            } else {
                // Cancels the pending tick before reposting, so one runnable never runs two chains
                // at once. The first tick runs on the next loop of the queue, not after a delay.
                bottomText.removeCallbacks(countdownTask);
            }
            countdownTask.startTime = targetTime;
            countdownTask.forceUpdate = forceNow;
            bottomText.post(countdownTask);
        } else {
            String notificationText = getStatusText(1);
            bottomText.setText(notificationText);
        }
    }

    @Override
    public void onScreenConfigurationChanged(Configuration newConfig) {
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE.
        isLandscape = newConfig.orientation == 2;
        // Nothing happens while the view is detached from a parent, so isLandscape is the only
        // thing that changes in that state.
        if (getParent() != null) {
            if (isLandscape) {
                showHintTemporarily();
            } else {
                // In portrait the pending hide is cancelled and the controls stay visible for
                // good.
                removeCallbacks(hideHintTask);
                ControlEvents.setControlsVisible(true, MessageChannel.getDefault());
            }
            setLayoutParams(getInitialLayoutParams());
        }
    }

    /**
     * Called on each status change. The pending countdown is cancelled first so a stale chain
     * cannot overwrite the new text. The room info may be null; only progress 1 checks it and
     * returns early. Progress values outside the listed cases leave the layout as it was.
     */
    public void updateLiveStatus(LiveRoomPresenter roomManager, LiveRoomInfo roomInfo, LiveStatus statusInfo) {
        roomPresenter = roomManager;
        documentView.setMHandle(roomManager);
        bottomText.removeCallbacks(countdownTask);
        setupBackground(roomInfo);
        int progress = statusInfo.getProgress();
        switch (progress) {
            case 1:
                if (roomInfo == null || roomInfo.getLiveMeta() == null) {
                    return;
                }
                // A real speaker gets the preparation panel instead of the countdown. A fake
                // speaker is treated like an audience member.
                if (roomInfo.isSpeakerRole && !roomInfo.isFakeSpeakRole) {
                    bottomText.setVisibility(INVISIBLE);
                    bottomBackground.setVisibility(INVISIBLE);
                    preparationView.setVisibility(VISIBLE);
                    preparationView.setOnClickListener(new PreparationClickListener(this));
                } else {
                    resetLayoutVisibility();
                    if (roomInfo.getLiveMeta().getLiveInfo() == null) {
                        return;
                    }
                    // The countdown starts before the member check, so the bottom text still
                    // counts down when member data is missing. Only the subscribe button is
                    // skipped in that case.
                    long startTime = parseStartTime(roomInfo.getLiveMeta().getLiveInfo().getStartTime());
                    scheduleCountdown(startTime, false);
                    RoomMeta.LiveMember liveMember = roomInfo.getLiveMeta().getLiveMember();
                    if (liveMember == null) {
                        return;
                    }
                    applyButton.setVisibility(VISIBLE);
                    if (liveMember.isSubscribe()) {
                        applyButton.setBackgroundResource(R.drawable.lib_live_shape_live_registered);
                        applyButton.setText(R.string.lib_live_subscribed);
                    } else {
                        applyButton.setBackgroundResource(R.drawable.lib_pui_selector_red_btn);
                        applyButton.setText(R.string.rtc_subscribe_now);
                    }
                }
                break;
            case -1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                resetLayoutVisibility();
                bottomText.setText(getStatusText(progress));
                break;
        }
    }

    /**
     * Returns to the default state: the bottom text and its strip are visible, and the preparation
     * panel and apply button are hidden. It does not touch the no-permission tip, the dim layer or
     * checkMoreButton.
     */
    public void resetLayoutVisibility() {
        bottomText.setVisibility(VISIBLE);
        bottomBackground.setVisibility(VISIBLE);
        preparationView.setVisibility(GONE);
        applyButton.setVisibility(GONE);
    }

    /**
     * HideControlsTask.INSTANCE is a single object, so removeCallbacks finds the same instance
     * that an earlier postDelayed queued.
     */
    public final Runnable hideHintTask = HideControlsTask.INSTANCE;

    /**
     * Removing before posting means repeated taps push the hide back to three seconds after the
     * last tap instead of queuing several hides.
     */
    public final void showHintTemporarily() {
        removeCallbacks(hideHintTask);
        ControlEvents.setControlsVisible(true, MessageChannel.getDefault());
        postDelayed(hideHintTask, 3000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown chain so it does not keep posting after the view leaves the window.
        bottomText.removeCallbacks(countdownTask);
    }

    /**
     * Unlike setupBackground, the cover loads here every time, with no check on the tag, and its
     * URL comes from IconUrls rather than the room info. A null payload or one without live info
     * shows only the dim layer over the reset layout.
     */
    public void setNoPermissionData(LiveNoPermissionMeta data) {
        resetLayoutVisibility();
        noPermissionDimView.setVisibility(VISIBLE);
        if (data != null && data.getLiveInfo() != null) {
            String iconId = data.getLiveInfo().getIconId();
            Glide.with(getContext())
                    .load(IconUrls.getIconUrl(iconId))
                    .f(R.drawable.live_bg_default_h)
                    .into(new BackgroundImageTarget(backgroundImage, iconId));

            // The tip text depends on the error code. Code 601164 shows the server's message
            // directly, and any unlisted code hides the tip.
            switch (data.code) {
                case 601114:
                case 601115:
                    noPermissionTip.setText(R.string.lib_live_no_permission_tip);
                    noPermissionTip.setVisibility(VISIBLE);
                    break;
                case 601160:
                    noPermissionTip.setText(R.string.lib_live_user_info_auth_tip);
                    noPermissionTip.setVisibility(VISIBLE);
                    break;
                case 601164:
                    noPermissionTip.setText(data.message);
                    noPermissionTip.setVisibility(VISIBLE);
                    break;
                default:
                    noPermissionTip.setVisibility(GONE);
                    break;
            }

            // When the current state is 1, the countdown is forced because the presenter's
            // progress may not be 1 here and CountdownRunnable would otherwise skip its update.
            // Any other state swaps in the check-more button and hides the bottom strip.
            if (data.liveInfo.getCurrentState() == 1) {
                checkMoreButton.setVisibility(GONE);
                applyButton.setVisibility(VISIBLE);
                applyButton.setOnClickListener(new NoPermissionApplyClickListener(this));
                scheduleCountdown(parseStartTime(data.getLiveInfo().getStartTime()), true);
            } else {
                applyButton.setVisibility(GONE);
                checkMoreButton.setVisibility(VISIBLE);
                checkMoreButton.setOnClickListener(new CheckMoreClickListener(this, data));
                bottomText.setVisibility(GONE);
                bottomBackground.setVisibility(GONE);
            }
        }
    }

    // Shows the time left until the start, refreshed every second (every minute while days remain)
    public class CountdownRunnable implements Runnable {

        /**
         * Target start time in epoch milliseconds, set by scheduleCountdown before each post.
         */
        public long startTime;
        public boolean forceUpdate;

        @Override
        public void run() {
            // If neither condition holds, the tick sets no text and does not repost, so the chain
            // ends quietly.
            if (roomPresenter.getLiveStatus().getProgress() == 1
                    || forceUpdate) {
                // For example, 90,061,000 ms left splits into 1 day, 1 hour, 1 min and 1 s. The
                // text then shows the day, hour and minute parts, drops the seconds and reposts
                // after 60 s. With 125,000 ms left there are no days, so it shows "2" min and "5"
                // s and reposts after 1 s. Hour and minute parts that are zero are left out.
                long ms = startTime - System.currentTimeMillis();
                if (ms <= 0) {
                    String notificationText = getStatusText(1);
                    bottomText.setText(notificationText);
                } else {
                    // 1 day
                    int day = (int) (ms / (1000 * 60 * 60 * 24));
                    ms %= (1000 * 60 * 60 * 24);
                    // 1 hour
                    int hour = (int) (ms / (1000 * 60 * 60));
                    ms %= (1000 * 60 * 60);
                    // 1 min
                    int min = (int) (ms / (1000 * 60));
                    ms %= (1000 * 60);
                    // 1 s
                    int s = (int) (ms / 1000);
                    StringBuilder builder = new StringBuilder();
                    if (hour > 0) {
                        builder
                                .append(hour)
                                .append(getContext().getString(R.string.rtc_hour) + " ");
                    }
                    if (min > 0) {
                        builder
                                .append(min)
                                .append(getContext().getString(R.string.rtc_min) + " ");
                    }
                    if (day > 0) {
                        // The day part is inserted at the front because the hour and minute parts
                        // are already in the builder.
                        builder.insert(0, (day + getContext().getString(R.string.rtc_day) + " "));
                        bottomText.postDelayed(this, 1000 * 60);
                    } else {
                        builder.append(s).append(getContext().getString(R.string.rtc_s));
                        bottomText.postDelayed(this, 1000);
                    }
                    // Inserted last so the live_start_in prefix comes before the day part.
                    builder.insert(0, getContext().getString(R.string.live_start_in));
                    bottomText.setText(builder.toString());
                }
            }
        }
    }
}
