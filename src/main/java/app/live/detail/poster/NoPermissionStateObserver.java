/*
 * Renders a live-poster fragment's no-permission screen from each LiveNoPermissionMeta update.
 * onChanged chooses the tip text by the meta's code and points the action button at a new
 * NoPermissionClickListener holding the current meta. When live info is present, it then shows or
 * hides the start-time tip and countdown in the same way as the incoming-state observer, but only
 * for state 1. Each widget is looked up again through fragment.getView(), so updates after the
 * view is gone have no effect.
 */
package app.live.detail.poster;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.ui.poster.LiveCountDownView;
import com.selmetix.midavex.live.detail.ui.poster.LivePosterNoPermissionFragment;
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 无权限状态监听者
 */
public final class NoPermissionStateObserver implements Observer<LiveNoPermissionMeta> {
    /**
     * Fragment whose views are updated; it is also handed to each click listener built here.
     */
    public final LivePosterNoPermissionFragment fragment;
    public NoPermissionStateObserver(LivePosterNoPermissionFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * A null meta returns early, so neither the tip nor the button's click listener changes.
     */
    @Override
    public final void onChanged(LiveNoPermissionMeta t) {
        final LivePosterNoPermissionFragment fragment = this.fragment;
        if (t == null) {
            return;
        }
        View view;
        TextView tipMessage;
        // Code 601164 shows the message carried in the meta itself. Codes 601110, 601160 and
        // 601133 each show their own fixed string, 601114 and 601115 share one generic string, and
        // any other code hides the tip.
        switch (t.code) {
            case 601164:
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                // Each listed code also sets the tip visible, because a previous update that fell
                // into the default branch may have hidden it.
                if (tipMessage != null) {
                    tipMessage.setText(t.message);
                }
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setVisibility(View.VISIBLE);
                }
                break;
            case 601110:
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setText(StringResources.lib_live_no_permission_tip_label_contact_info);
                }
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setVisibility(View.VISIBLE);
                }
                break;
            case 601160:
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setText(StringResources.lib_live_no_permission_tip_label_personal_info);
                }
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setVisibility(View.VISIBLE);
                }
                break;
            case 601133:
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setText(StringResources.lib_live_no_permission_tip_label_certificate);
                }
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setVisibility(View.VISIBLE);
                }
                break;
            case 601114:
            case 601115:
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setText(StringResources.lib_live_no_permission_tip);
                }
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Only visibility changes here, so the tip's hidden text is whatever an earlier
                // update set.
                view = fragment.getView();
                tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.no_permission_tip);
                if (tipMessage != null) {
                    tipMessage.setVisibility(View.GONE);
                }
                break;
        }
        // This runs for every non-null update, and each run replaces the button's previous
        // listener, so a click always acts on the latest meta. The tipMessage variable is reused
        // here to hold the action button.
        view = fragment.getView();
        tipMessage = view == null ? null : (TextView) view.findViewById(IdRes2.action_btn);
        if (tipMessage != null) {
            tipMessage.setOnClickListener(new NoPermissionClickListener(fragment, t));
        }
        // With no live info, the tip and countdown keep their earlier state.
        if (t.liveInfo != null) {
            // Only state 1 goes through start-time handling; any other state hides both the tip
            // and the countdown.
            if (t.liveInfo.getCurrentState() == 1) {
                final String startTimeText = t.liveInfo.getStartTime();
                // In state 1 with no start time, neither the tip nor the countdown is touched.
                if (startTimeText != null) {
                    View view1;
                    // 开始时间为 GMT 时间
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // Parsing as GMT gives epoch milliseconds, e.g. "1970-01-01 00:00:01" becomes
                    // 1000.
                    format.setTimeZone(TimeZone.getTimeZone("GMT"));
                    // This stays 0 when parsing fails or yields null, so the check below treats
                    // the live as due and hides the tip and countdown.
                    long startTime = 0L;
                    try {
                        Date date = format.parse(startTimeText);
                        if (date != null) {
                            startTime = date.getTime();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    TextView tv = fragment.getView() == null ? null : (TextView) fragment.getView().findViewById(IdRes2.tip);
                    // When the start time has passed, this screen hides the tip instead of
                    // switching it to a waiting text as the incoming screen does.
                    if (System.currentTimeMillis() >= startTime) {
                        if (tv != null) {
                            tv.setVisibility(View.GONE);
                        }
                        View countDown = fragment.getView() == null ? null : fragment.getView().findViewById(IdRes2.live_count_down);
                        if (countDown != null) {
                            countDown.setVisibility(View.GONE);
                        }
                    } else {
                        if (tv != null) {
                            tv.setVisibility(View.VISIBLE);
                        }
                        // The tip is looked up again before its text is set, so a view that was
                        // detached after the visibility step is skipped.
                        tv = fragment.getView() == null ? null : (TextView) fragment.getView().findViewById(IdRes2.tip);
                        if (tv != null) {
                            tv.setText(StringResources.lib_live_start_in_count_down);
                        }
                        view1 = fragment.getView() == null ? null : fragment.getView().findViewById(IdRes2.live_count_down);
                        // The cast requires the view with this id to be a LiveCountDownView.
                        final LiveCountDownView countDownView = (LiveCountDownView) view1;
                        if (countDownView != null) {
                            // Start milliseconds become whole seconds before the int cast, e.g.
                            // 1500000000000 becomes 1500000000.
                            countDownView.setRemainTime((int) (startTime / 1000));
                        }
                        View countDown = fragment.getView() == null ? null : fragment.getView().findViewById(IdRes2.live_count_down);
                        if (countDown != null) {
                            countDown.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // The tipMessage variable is reused here for the tip view, and hiding it together
                // with the countdown clears any countdown left from an earlier state-1 update.
                tipMessage = fragment.getView() == null ? null : (TextView) fragment.getView().findViewById(IdRes2.tip);
                if (tipMessage != null) {
                    tipMessage.setVisibility(View.GONE);
                }
                View countDown = fragment.getView() == null ? null : fragment.getView().findViewById(IdRes2.live_count_down);
                final LiveCountDownView countDownView = (LiveCountDownView) countDown;
                if (countDownView != null) {
                    countDownView.setVisibility(View.GONE);
                }
            }
        }
    }
}
