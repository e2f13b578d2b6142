/*
 * Gates sending an image from the chat more-action sheet through a fixed order of checks on each
 * click. The chat case is looked up from the sheet's action handler under the key "IChatCase".
 * When its isAllowed() is true, a close-chat toast shows; otherwise, when isMuted() is true, a
 * muted toast shows; otherwise an unverified account gets the verification sheet. Only a verified
 * user reaches the event report and the image picker, whose result goes to a ChatImageSendCallback
 * bound to the same sheet.
 */
package app.live.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.lifecycle.PlayerLifecycleListener;
import app.picker.ImagePickerHelper;
import app.live.nav.StringResources;
import j.k.h.e.o0.liveroom.ChatView;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.live.verify.VerifyState;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.chat.LiveChatActionMoreSheet;
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * OnClickListener for sending a chat image from the more-action sheet.
 * Checks chat-closed/muted, then checks live account verification state,
 * and finally opens the image picker.
 */
public final class ImageSendClickListener implements View.OnClickListener {

    /**
     * Sheet that supplies the action handler and host activity; each step asks it again rather
     * than caching what it returns.
     */
    public final LiveChatActionMoreSheet sheet;

    public ImageSendClickListener(LiveChatActionMoreSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        LiveChatActionMoreSheet liveChatActionMoreSheet = this.sheet;
        LiveRoomView actionHandler = liveChatActionMoreSheet.getActionHandler();
        PlayerLifecycleListener obj;
        // With no action handler, or a case that is not a ChatView, both the closed and muted
        // checks default to false, so the flow falls through to the verification check.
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
        boolean chatClosed = false;
        if (chatCase != null) {
            chatClosed = chatCase.isAllowed();
        }
        if (chatClosed) {
            PUIToast.showShortToast(StringResources.rtc_live_close_chat);
        } else {
            // The case is looked up again for the mute check instead of reusing chatCase; the
            // result matches unless the sheet's handler changes in between.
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
                    // The event is reported only when a handler exists; the picker still opens
                    // without one.
                    Map eventParams = MapsKt.mapOf(new Pair<>("page", "\u8def\u6f14-\u4e92\u52a8-\u53d1\u56fe\u7247"));
                    actionHandler3.reportEvent("922603190136", eventParams);
                }
                FragmentActivity activity3 = liveChatActionMoreSheet.getActivity();
                if (activity3 != null) {
                    // The storage-permission tip is formatted with the app name and later passed
                    // to requestPickImage.
                    String tip = activity3.getString(StringResources.lib_utils_permission_tip_storage_send_image, AppUtils.getAppName());
                    // The activity is read again before the picker is built; if the sheet has no
                    // activity by then, nothing opens.
                    FragmentActivity activity4 = liveChatActionMoreSheet.getActivity();
                    if (activity4 != null) {
                        ImagePickerHelper.Builder builder = new ImagePickerHelper.Builder(activity4);
                        // The picker offers the camera, and its result is delivered to a
                        // ChatImageSendCallback holding this sheet.
                        builder.showCamera = true;
                        builder.resultCallback = new ChatImageSendCallback(liveChatActionMoreSheet);
                        builder.build().requestPickImage(tip);
                    }
                }
            }
        }
    }
}
