/*
 * Opens the vote launcher from the chat more-action sheet after the same ordered checks as the
 * image button. When isAllowed() is true a close-chat toast shows, when isMuted() is true a muted
 * toast shows, and an unverified account gets the verification sheet. A verified click reports an
 * event if a handler exists, dismisses the sheet at once and shows VoteLaunchFragment with a
 * ChatTagsCallback for the same sheet. The submitted list then travels back through the sheet's
 * action handler to the chat case.
 */
package app.live.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.lifecycle.PlayerLifecycleListener;
import app.chat.message.VoteLaunchFragment;
import app.live.nav.StringResources;
import j.k.h.e.o0.liveroom.ChatView;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.live.verify.VerifyState;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.chat.LiveChatActionMoreSheet;
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * OnClickListener for the vote button in {@link LiveChatActionMoreSheet}.
 * Checks chat-closed/muted, then checks live account verification state,
 * and finally opens {@link VoteLaunchFragment} if verified.
 */
public final class VoteClickListener implements View.OnClickListener {

    public final LiveChatActionMoreSheet sheet;

    public VoteClickListener(LiveChatActionMoreSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        LiveChatActionMoreSheet liveChatActionMoreSheet = this.sheet;
        LiveRoomView actionHandler = liveChatActionMoreSheet.getActionHandler();
        PlayerLifecycleListener obj;
        if (actionHandler == null) {
            obj = null;
        } else {
            obj = actionHandler.getCase("IChatCase");
        }
        ChatView chatCase;
        if (obj instanceof ChatView) {
            chatCase = (ChatView) obj;
        } else {
            chatCase = null;
        }
        // A missing handler or a case that is not a ChatView leaves this false, so the flow falls
        // through instead of blocking.
        boolean chatClosed = false;
        if (chatCase != null) {
            chatClosed = chatCase.isAllowed();
        }
        if (chatClosed) {
            PUIToast.showShortToast(StringResources.rtc_live_close_chat);
        } else {
            // The case is fetched again for the mute check instead of reusing chatCase.
            LiveRoomView actionHandler2 = liveChatActionMoreSheet.getActionHandler();
            PlayerLifecycleListener caseObj2;
            if (actionHandler2 == null) {
                caseObj2 = null;
            } else {
                caseObj2 = actionHandler2.getCase("IChatCase");
            }
            ChatView chatCase2;
            if (caseObj2 instanceof ChatView) {
                chatCase2 = (ChatView) caseObj2;
            } else {
                chatCase2 = null;
            }
            boolean chatMuted = false;
            if (chatCase2 != null) {
                chatMuted = chatCase2.isMuted();
            }
            if (chatMuted) {
                PUIToast.showShortToast(StringResources.rtc_live_muted);
            } else if (!VerifyState.verified) {
                FragmentActivity activity2 = liveChatActionMoreSheet.getActivity();
                if (activity2 != null) {
                    FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
                    ElementVerificationSheet elementVerificationSheet = new ElementVerificationSheet();
                    elementVerificationSheet.show(supportFragmentManager, "ElementVerificationSheet");
                }
            } else {
                LiveRoomView actionHandler3 = liveChatActionMoreSheet.getActionHandler();
                if (actionHandler3 != null) {
                    Map eventParams = MapsKt.mapOf(new Pair<>("page", "\u8def\u6f14-\u4e92\u52a8-\u53d1\u6295\u7968"));
                    actionHandler3.reportEvent("922603190137", eventParams);
                }
                // The sheet is dismissed before the launcher is shown; the callback still holds
                // the sheet and reads its action handler only when a vote is submitted.
                liveChatActionMoreSheet.dismissImmediately();
                VoteLaunchFragment.show(liveChatActionMoreSheet.getActivity(), new ChatTagsCallback(liveChatActionMoreSheet), true);
            }
        }
    }
}
