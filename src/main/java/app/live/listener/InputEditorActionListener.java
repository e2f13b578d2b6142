/*
 * Handles the keyboard send action on the live comment input. It runs the same ordered checks as
 * the sheet listeners against the fragment's chatCase: closed, then muted, then unverified. A
 * verified user's text is trimmed and rejected when empty or longer than 500 characters. Otherwise
 * the field is cleared, the text is sent as a "MSG" chat message and the keyboard is hidden.
 */
package app.live.listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common.CommonUtils;
import app.live.nav.StringResources;
import app.live.verify.VerifyState;
import app.util.AppUtils2;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

import java.util.HashMap;

/**
 * OnEditorActionListener for the chat edit text in {@link LiveCommentFragment}.
 * Sends the chat message on IME_ACTION_SEND with content validation and length guard.
 */
public final class InputEditorActionListener implements TextView.OnEditorActionListener {

    public final LiveCommentFragment fragment;

    public InputEditorActionListener(LiveCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 4 is EditorInfo.IME_ACTION_SEND; any other action returns false, so the editor's default
        // handling still runs.
        if (actionId == 4) {
            if (fragment.chatCase.isAllowed()) {
                PUIToast.showShortToast(StringResources.rtc_live_close_chat);
            } else if (fragment.chatCase.isMuted()) {
                PUIToast.showShortToast(StringResources.rtc_live_muted);
            } else if (!VerifyState.verified) {
                FragmentActivity activity = fragment.getActivity();
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                new ElementVerificationSheet().show(supportFragmentManager, "ElementVerificationSheet");
            } else {
                HashMap<String, String> newSingleEntryMap = AppUtils2.newSingleEntryMap("Page", "\u8def\u6f14-\u4e92\u52a8-\u53d1\u6587\u5b57");
                fragment.liveRoom.reportEvent("922603190135", newSingleEntryMap);
                // Both the raw and the trimmed text are checked: input of only spaces passes the
                // first check but trims to empty, and it gets the same toast.
                if (TextUtils.isEmpty(fragment.inputEdit.getText())) {
                    PUIToast.showShortToast(StringResources.rtc_input_null);
                } else {
                    String trimmedText = AppUtils2.getTrimmedText(fragment.inputEdit);
                    if (TextUtils.isEmpty(trimmedText)) {
                        PUIToast.showShortToast(StringResources.rtc_input_null);
                    } else if (trimmedText.length() > 500) {
                        PUIToast.showShortToast(StringResources.rtc_input_more);
                    } else {
                        // The field is cleared before sending, so the sent text comes only from
                        // trimmedText.
                        fragment.inputEdit.setText("");
                        fragment.chatCase.sendChatMessage(trimmedText, "MSG");
                        CommonUtils.hideKeyboard(fragment.getActivity());
                    }
                }
            }
            // Every send action is consumed, whether or not a message went out.
            return true;
        }
        return false;
    }
}
