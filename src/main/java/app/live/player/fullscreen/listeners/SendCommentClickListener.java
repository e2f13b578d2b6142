/*
 * Handles the comment dialog's send button. Unverified users are sent out of fullscreen and into
 * the verification flow. Verified users have non-empty text from the dialog stored in the
 * fragment's confirmDialog forwarded to the player helper as a message, with an analytics event.
 * The keyboard and dialog are then closed. Empty text shows a toast and leaves the dialog open.
 */
package app.live.player.fullscreen.listeners;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.lib.pui.softinput.SoftInputUtilsKt;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.detail.fullscreen.VerificationSheetObserver;

import app.live.R;
import app.live.detail.listener.PlayerCallback;
import app.live.verify.VerifyState;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SendCommentClickListener implements View.OnClickListener {

    public final LivePlayerFullScreenFragment fragment;
    public SendCommentClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CharSequence content = null;
        // Unverified users never post. The dialog is closed and a back press is dispatched to the
        // activity, which leaves fullscreen. Then a verification observer is attached to the
        // pending host activity.
        if (!VerifyState.verified) {
            Dialog inputDialog = fragment.confirmDialog;
            if (inputDialog != null) {
                inputDialog.dismiss();
            }

            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }

            // The host is attached only if it is an AppCompatActivity. Any exception raised while
            // adding the observer is printed and swallowed, so the click still returns normally.
            try {
                Object host = FullScreenLauncher.pending;
                AppCompatActivity hostActivity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
                if (hostActivity != null) {
                    hostActivity.getLifecycle()
                            .addObserver(new VerificationSheetObserver(hostActivity));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        Dialog inputDialog = fragment.confirmDialog;
        if (inputDialog != null) {
            EditText input = (EditText) inputDialog.findViewById(R.id.live_landscape_input);
            if (input != null) {
                content = input.getText();
            }
        }

        String text;
        // A missing dialog, missing input field or null text all become an empty string. They then
        // fall into the empty-text toast below.
        if (content == null || (text = content.toString()) == null) {
            text = "";
        }

        // Both the send and the analytics report are skipped when the fragment has no player
        // helper, but the keyboard and dialog are still closed.
        if (!TextUtils.isEmpty(text)) {
            PlayerCallback playerHelper = fragment.playerHelper;
            if (playerHelper != null) {
                playerHelper.updateStatus(text, "MSG");
            }

            playerHelper = fragment.playerHelper;
            if (playerHelper != null) {
                // The event is reported with a single Page entry naming this landscape comment
                // screen.
                playerHelper.reportEvent("922603190164", MapsKt.mapOf(new Pair<>("Page", "路演-播放-横屏-发评论")));
            }

            // Closing the keyboard before dismissing the dialog means both are gone together; the
            // dismiss listener also hides it again.
            SoftInputUtilsKt.hideSoftInput(fragment);
            inputDialog = fragment.confirmDialog;
            if (inputDialog != null) {
                inputDialog.dismiss();
            }
        } else {
            PUIToast.showShortToast(R.string.content_can_not_null);
        }
    }
}
