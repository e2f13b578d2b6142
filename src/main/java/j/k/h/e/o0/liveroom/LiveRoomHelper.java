/*
 * Implements shared LiveRoomView behaviour: tracking events with room status, role and live id
 * added, dispatching commands with or without a callback, forwarding chat through the "IChatCase"
 * case, and showing two dialogs. The tips dialog finishes the activity on confirm or cancel, and
 * the exit dialog's confirm goes to ExitRoomClickListener. Both dialog methods first check that
 * the activity exists and is neither finishing nor destroyed, because a dialog needs a live window
 * to attach to.
 */
package j.k.h.e.o0.liveroom;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;

import java.util.HashMap;
import java.util.Map;

import app.lifecycle.PlayerLifecycleListener;
import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import app.cache.ActionReporter;
import rtc.meeting.Callback2;
import rtc.api.command.ICommandMessage;

/** Default bodies of LiveRoomView methods; each takes the view as its first argument. */
public final class LiveRoomHelper {

    /**
     * Delegates to isLiveStarted; LiveRoomPresenter.isPlayerReady goes through here.
     */
    public static boolean isRoomActive(LiveRoomView liveRoomView) {
        return liveRoomView.isLiveStarted();
    }

    /**
     * Passes a null map to reportEvent, so implementations must accept null extras.
     */
    public static void trackSimpleEvent(LiveRoomView liveRoomView, String event) {
        liveRoomView.reportEvent(event, null);
    }

    /**
     * Copies the caller's map first, so that map is never modified and may be null. The three keys
     * added next overwrite any same-named keys from the caller; for example, a map holding Status
     * ends up with getLiveStatus().progressStr() instead. getLiveStatus() and getRoomInfo() must
     * be non-null here, or a NullPointerException follows.
     */
    public static void trackEventWithInfo(LiveRoomView liveRoomView, String event, Map map) {
        HashMap hashMap = new HashMap();
        if (map != null) {
            hashMap.putAll(map);
        }
        hashMap.put("Status", liveRoomView.getLiveStatus().progressStr());
        // The role label is one of two fixed strings, chosen by isSpeakerRole.
        hashMap.put("UserType", liveRoomView.getRoomInfo().isSpeakerRole ? "主播" : "观众");
        // String concatenation converts rtcRoomId to its text form, whatever its type.
        hashMap.put("LiveID", "" + liveRoomView.getRoomInfo().rtcRoomId);
        ActionReporter.reportAction(event, hashMap);
    }

    /**
     * Dispatches with both flags false and a null callback; the callback given here is not handed
     * on.
     */
    public static void handleCommand(LiveRoomView liveRoomView, ICommandMessage commandMessage, Callback2 callback) {
        liveRoomView.dispatchCommand(commandMessage, false, false, null);
    }

    /**
     * Differs from handleCommand only in setting the second flag to true and passing the callback
     * through.
     */
    public static void handleCommandWithCallback(LiveRoomView liveRoomView, ICommandMessage commandMessage, Callback2 callback) {
        liveRoomView.dispatchCommand(commandMessage, false, true, callback);
    }

    /**
     * Does nothing when no case is registered under "IChatCase" or the case is not a ChatView; the
     * instanceof test also covers a null result.
     */
    public static void forwardChatMessage(LiveRoomView liveRoomView, String first, String second) {
        PlayerLifecycleListener aCase = liveRoomView.getCase("IChatCase");
        if (aCase instanceof ChatView) {
            ((ChatView) aCase).sendChatMessage(first, second);
        }
    }

    public static void applyAudioState(LiveRoomView liveRoomView, boolean enabled) {
        liveRoomView.setSpeakerEnabled(enabled);
    }

    public static void showTipsDialog(LiveRoomView liveRoomView, String message) {
        Activity activity = liveRoomView.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        RtcTipsDialog rtcTipsDialog = new RtcTipsDialog(activity, message, activity.getString(StringResources.rtc_ok));
        Window window = rtcTipsDialog.getWindow();
        if (window != null) {
            // With dim 0.5 the content behind is half darkened.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
        // Confirming and cancelling both finish the activity.
        rtcTipsDialog.setPositiveListener(new FinishOnClickListener(activity));
        rtcTipsDialog.setOnCancelListener(new FinishOnCancelListener(activity));
        rtcTipsDialog.show();
    }

    public static void sendEvent(LiveRoomView liveRoomView, String event) {
        liveRoomView.sendEventWithBundle(event, null);
    }

    public static void showExitDialog(LiveRoomView liveRoomView) {
        Activity activity = liveRoomView.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String string = activity.getString(StringResources.live_exit_dialog_title1);
        String string2 = activity.getString(StringResources.live_exit_dialog_des1);
        // Only the positive button gets a listener, and the cancel button gets null. The window of
        // the returned dialog is used below to centre the title.
        Window window = DialogFactory.showMessageDialog(activity, string, string2, activity.getString(StringResources.sure2), new ExitRoomClickListener(liveRoomView), activity.getString(StringResources.cancel2), null).getWindow();
        if (window != null) {
            // Finds the title view by id in the dialog window; if the layout has none, the title
            // keeps its default alignment.
            TextView textView = (TextView) window.findViewById(IdRes2.title);
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
            }
        }
    }
}
