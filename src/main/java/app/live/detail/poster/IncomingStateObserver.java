/*
 * Updates a live-poster fragment's "not started yet" screen each time the observed LiveRoomInfo
 * changes. onChanged first sets up the action button from the viewer's role and subscription
 * state. It then reads the scheduled start time from the room metadata, parses it as GMT, and
 * chooses between a waiting tip and a visible countdown. The only shared state is the fragment,
 * and every widget lookup goes back through fragment.getView(), so once the view is gone each step
 * quietly does nothing.
 */
package app.live.detail.poster;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.ui.poster.LiveCountDownView;
import com.selmetix.midavex.live.detail.ui.poster.LivePosterIncomingFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.StringResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

/**
 * 待开始状态监听者
 */
public final class IncomingStateObserver implements Observer<LiveRoomInfo> {
    /**
     * Fragment whose view hierarchy this observer rewrites; it is read again on every change
     * rather than caching widgets.
     */
    public final LivePosterIncomingFragment fragment;
    public IncomingStateObserver(LivePosterIncomingFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * A null update returns at once and leaves the screen unchanged. For a non-null update, the
     * button section runs by role, and the start-time section then runs for every role.
     */
    @Override
    public final void onChanged(LiveRoomInfo t) {
        View view;
        if (t == null) {
            return;
        }
        if (t.isSpeakerRole) {
            // Fake speakers only get the button hidden, so its tag, text and background stay as an
            // earlier update left them.
            if (t.isFakeSpeakRole) {
                view = fragment.getView();
                TextView btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
                if (btnTxt != null) {
                    btnTxt.setVisibility(View.GONE);
                }
            } else {
                // A real speaker gets a visible button with the register background, the "prepare"
                // tag and the prepare-room text. The tag records which mode was last applied.
                view = fragment.getView();
                TextView btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
                if (btnTxt != null) {
                    btnTxt.setVisibility(View.VISIBLE);
                }
                view = fragment.getView();
                btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
                if (btnTxt != null) {
                    btnTxt.setBackgroundResource(DrawableRes2.lib_live_register_btn_bg);
                }
                //重置按钮标志
                view = fragment.getView();
                btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
                if (btnTxt != null) {
                    btnTxt.setTag("prepare");
                }
                view = fragment.getView();
                btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
                if (btnTxt != null) {
                    btnTxt.setText(StringResources.rtc_live_to_prepare_room);
                }
            }
        } else {
            // Non-speakers always get a visible button tagged "register"; only its text and
            // background depend on subscription.
            view = fragment.getView();
            TextView btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
            if (btnTxt != null) {
                btnTxt.setVisibility(View.VISIBLE);
            }
            view = fragment.getView();
            btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
            if (btnTxt != null) {
                btnTxt.setTag("register");
            }
            // This stays null when the meta or its member is missing, which the next check treats
            // like not subscribed.
            Boolean isSubscribed = null;
            if (t.getLiveMeta() != null && t.getLiveMeta().getLiveMember() != null) {
                isSubscribed = t.getLiveMeta().getLiveMember().isSubscribe();
            }
            // areEqual against true treats null and false alike, so only an explicit true selects
            // the subscribed text and registered background.
            if (Intrinsics.areEqual(isSubscribed, true)) {
                view = fragment.getView();
                btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
                if (btnTxt != null) {
                    btnTxt.setText(StringResources.lib_live_subscribed);
                }
                view = fragment.getView();
                btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
                if (btnTxt != null) {
                    btnTxt.setBackgroundResource(DrawableRes2.lib_live_registered_btn_bg);
                }
            } else {
                view = fragment.getView();
                btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
                if (btnTxt != null) {
                    btnTxt.setText(StringResources.rtc_subscribe_now);
                }
                view = fragment.getView();
                btnTxt = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
                if (btnTxt != null) {
                    btnTxt.setBackgroundResource(DrawableRes2.lib_live_register_btn_bg);
                }
            }
        }
        // When the meta, live info or start time is missing, the whole countdown part is skipped,
        // and tip and countdown keep their previous state.
        final RoomMeta.LiveInfo info = t.getLiveMeta() == null ? null : t.getLiveMeta().getLiveInfo();
        if (info != null) {
            final String startTimeText = info.getStartTime();
            if (startTimeText != null) {
                // 开始时间为 GMT 时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Parsing in GMT gives absolute epoch milliseconds whatever the device zone, e.g.
                // "1970-01-01 00:00:01" yields 1000.
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                // This stays 0 if parsing fails or yields null, and the comparison below then
                // treats the live as already due.
                long startTime = 0L;
                try {
                    Date date = format.parse(startTimeText);
                    if (date != null) {
                        startTime = date.getTime();
                    }
                } catch (ParseException e) {
                    // A malformed start time is only logged, and execution continues with
                    // startTime at 0.
                    e.printStackTrace();
                }
                TextView tv = fragment.getView() == null ? null : (TextView) fragment.getView().findViewById(IdRes2.tip);
                // Once the current time reaches the start time, the tip shows the waiting text and
                // the countdown is hidden. Before that, the tip shows the countdown label and the
                // countdown view is set and shown.
                if (System.currentTimeMillis() >= startTime) {
                    if (tv != null) {
                        tv.setText(StringResources.rtc_live_wait);
                    }
                    View countDown = fragment.getView() == null ? null : fragment.getView().findViewById(IdRes2.live_count_down);
                    if (countDown != null) {
                        countDown.setVisibility(View.GONE);
                    }
                } else {
                    if (tv != null) {
                        tv.setText(StringResources.lib_live_start_in_count_down);
                    }
                    View view1 = fragment.getView() == null ? null : fragment.getView().findViewById(IdRes2.live_count_down);
                    // The cast assumes the view with this id is a LiveCountDownView; any other
                    // view type would throw ClassCastException here.
                    final LiveCountDownView countDownView = (LiveCountDownView) view1;
                    if (countDownView != null) {
                        // Milliseconds are divided down to whole seconds before the int cast, e.g.
                        // 1000000000000 becomes 1000000000.
                        countDownView.setRemainTime((int) (startTime / 1000));
                    }
                    // The countdown is made visible only after its value has been set.
                    View countDown = fragment.getView() == null ? null : fragment.getView().findViewById(IdRes2.live_count_down);
                    if (countDown != null) {
                        countDown.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
