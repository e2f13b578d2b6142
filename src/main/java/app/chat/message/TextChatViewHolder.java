/*
 * Binds plain text chat rows on top of the base avatar, name and time. The message ext may carry
 * an action that turns the text into a red warning, with fixed texts for screenshot and
 * screen-capture events. It also wires a long-click handler on the text. When the layout has an
 * error icon, it shows the icon for forbidden or failed RtcMessage sends, and a tap pops up the
 * matching tip.
 */
package app.chat.message;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.pui.dialog.ChatPopViewDialog;

import java.util.ArrayList;

import app.log.LogFacade;
import app.res.common.ColorIds;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;
import rtc.meeting.RoomManager;

public class TextChatViewHolder extends ChatBaseViewHolder {

    public TextView msgView;
    public IShowMessage message;
    public RoomInfo roomInfo;
    public ImageView errorIcon;

    public TextChatViewHolder(ViewGroup view, Context context, ChatBaseViewHolder.ChatItemListener listener) {
        super(view, context);
        msgView = view.findViewById(ViewIds.rtc_chat_msg);
        errorIcon = view.findViewById(ViewIds.img_error);
        this.listener = listener;
    }

    @Override
    public boolean bind(IShowMessage message) {
        if (!super.bind(message)) {
            return false;
        }
        roomInfo = RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
        // Without an active room the text view is left untouched and bind returns false.
        if (roomInfo == null) return false;
        LogFacade.debugWithTag("LIVECHAT", "" +
                "name: " + message.getName() + " id: " + message.getFromUserId());
        this.message = message;
        String keywords = message.getChatMsg().keywords;
        CharSequence msg = message.getChatMsg().msg;
        boolean isMsgWitchAction = false;
        String msgExt = message.getExt();
        // Parse errors are swallowed, so an ext that cannot be parsed leaves the original text in
        // the normal color.
        if (!TextUtils.isEmpty(msgExt)) {
            try {
                JSONObject extJson = JSON.parseObject(msgExt);
                if (extJson != null) {
                    String action = extJson.getString("action");
                    if (!TextUtils.isEmpty(action)) {
                        // any action marks the message as a warning, known ones also get a fixed text
                        isMsgWitchAction = true;
                        // For example, an action of ScreenCapturedBegin shows the capture-start
                        // warning in red, while an unlisted action such as Foo keeps the original
                        // message text but still turns it red.
                        switch (action) {
                            case "ScreenShot":
                                msg = context.getString(ResourceIds.lib_active_msg_waring_screen_shot);
                                break;
                            case "ScreenCapturedBegin":
                                msg = context.getString(ResourceIds.lib_active_msg_waring_screen_capture_start);
                                break;
                            case "ScreenCapturedEnd":
                                msg = context.getString(ResourceIds.lib_active_msg_waring_screen_capture_end);
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                // unreadable ext: show the plain message
            }
        }
        msgView.setText(msg);
        if (isMsgWitchAction) {
            msgView.setTextColor(ContextCompat.getColor(context, ColorIds.midavex_common_red));
        } else {
            // The color is set on both branches because the view is reused across rows.
            msgView.setTextColor(ContextCompat.getColor(context, ColorIds.color_33));
        }
        // LinkMovementMethod makes link spans in the text clickable.
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        msgView.setOnLongClickListener(new MessageLongClickListener(TextChatViewHolder.this, message));
        // The error icon is optional in the layout, so this block runs only when the lookup found
        // it.
        if (errorIcon != null) {
            boolean isForbid = false;
            boolean isFailed = false;
            // Only RtcMessage instances supply these flags; any other message type hides the icon.
            if (message instanceof RtcMessage) {
                isForbid = ((RtcMessage) message).isForbid();
                isFailed = message.getChatMsg().sendFailed;
            }
            if (isForbid || isFailed) {
                errorIcon.setVisibility(View.VISIBLE);
            } else {
                errorIcon.setVisibility(View.GONE);
            }
            // The anonymous listener needs a final copy, and the tip is chosen from it when
            // tapped: a forbidden send shows the send-fail text, and a failure that is not
            // forbidden shows the retry text.
            boolean finalIsForbid = isForbid;
            errorIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String errorTip = context.getString(finalIsForbid ? ResourceIds.tip_send_fail
                            : ResourceIds.tip_send_fail_retry);
                    ArrayList<ChatPopViewDialog.ChatPopViewDialogItem> operateList = new ArrayList<>();
                    operateList.add(new ChatPopViewDialog.ChatPopViewDialogItem(errorTip, null));
                    ChatPopViewDialog.ShowDialog(context, errorIcon, operateList, true);
                }
            });
        }
        return true;
    }
}
