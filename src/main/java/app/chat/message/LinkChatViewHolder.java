/*
 * Binds link-share rows, replacing the base bind rather than extending it. The time view shows the
 * sender name plus a publish-link text, the name view shows the link title and the message view
 * shows its introduction. Clicks and long clicks on the whole row are wired once in the
 * constructor, and they read the message field when they fire.
 */
package app.chat.message;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.log.LogFacade;
import app.media.MediaHelper;
import app.res.common.DrawableIds;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import rtc.api.command.ChatMessage;
import rtc.api.command.IShowMessage;

public class LinkChatViewHolder extends ChatBaseViewHolder {

    public IShowMessage message;
    public String logTag = "Loong/ChatTopContentViewHolder";
    public TextView msgView;

    public LinkChatViewHolder(ViewGroup view, Context context, ChatBaseViewHolder.ChatItemListener listener) {
        super(view, context);
        this.listener = listener;
        msgView = view.findViewById(ViewIds.rtc_chat_msg);
        rootLayout.setOnClickListener(new LinkItemClickListener(LinkChatViewHolder.this, listener));
        rootLayout.setOnLongClickListener(new ItemLongClickListener(LinkChatViewHolder.this, listener));
    }

    @Override
    public boolean bind(IShowMessage message) {
        if (message == null) return false;
        // Each bind logs the full message at error level under logTag.
        LogFacade.errorWithTag(logTag, "setData message:" + message.toString());
        this.message = message;
        ChatMessage chatMessage = message.getChatMsg();
        // With no chat message the views keep whatever the previous bind left, yet bind still
        // stores the message and returns true.
        if (null != chatMessage) {
            timeView.setText(message.getName() + " " + context.getString(ResourceIds.string_publish_link));
            nameView.setText(chatMessage.getTitle());
            msgView.setText(chatMessage.getIntroduction());
            String imgUrl = chatMessage.iconId;
            MediaHelper.loadCornerImage(iconView, imgUrl, 2.0f, DrawableIds.img_lianjie_midle, DrawableIds.img_lianjie_midle);
        }
        return true;
    }

}
