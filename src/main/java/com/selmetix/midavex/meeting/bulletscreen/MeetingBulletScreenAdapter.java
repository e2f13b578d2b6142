/*
 * Shows chat bullets in a RecyclerView, one row per IShowMessage in the public messages list. Each
 * row is the sender name and a colon in a coloured span, followed by the message text or a
 * placeholder for images and votes. Rows are removed through the Handler: a Message with what 1
 * and an IShowMessage as obj, sent to handler, deletes the first entry with the same sequence
 * number on the main thread. Code that adds to messages must notify the adapter itself.
 */
package com.selmetix.midavex.meeting.bulletscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.meeting.listener2.StringRes2;

import java.util.ArrayList;
import java.util.List;

import rtc.api.command.ChatMessage;
import rtc.api.command.IShowMessage;

public class MeetingBulletScreenAdapter extends RecyclerView.Adapter implements Handler.Callback {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Display order is list order; additions to this list are not announced to the RecyclerView by
     * this class.
     */
    public List<IShowMessage> messages = new ArrayList<>();
    public Handler handler;

    public MeetingBulletScreenAdapter(Context context) {
        // Bound to the main looper, so removals run on the UI thread, where the list and
        // RecyclerView notifications must change.
        handler = new Handler(Looper.getMainLooper(), this);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置两个有颜色之分的字符串
     */
    public static void setColoredText(TextView textView, String nick, String text) {
        int color = 0xffffbb59;
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        String fullText = AppUtils2.joinStrings(nick, text);
        SpannableString spannableString = new SpannableString(fullText);
        // Colours only the first nick.length() characters; e.g. nick "Ann:" colours characters 0
        // to 3. A null nick throws here.
        spannableString.setSpan(span, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public class BulletHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public TextView contentText;

        public BulletHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // The item layout has to contain a view with id content, otherwise contentText stays
            // null and binding throws.
            contentText = itemView.findViewById(IdRes2.content);
        }
    }

    /**
     * 创建一个绑定器
     */
    @NonNull
    public BulletHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View itemView;
        // attachToRoot is false because RecyclerView attaches rows itself; parent only supplies
        // layout params.
        itemView = inflater.inflate(
                LayoutRes2.lib_meeting_bullet_screen_item,
                parent,
                false);
        return new BulletHolder(itemView);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Adapter functions
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BulletHolder bulletHolder = (BulletHolder) holder;

        IShowMessage message = messages.get(position);
        // Tags the row with its message so code holding the row view can tell which message it
        // shows.
        bulletHolder.rootView.setTag(message);

        ChatMessage chatMessage = message.getChatMsg();
        String nick = message.getName() +
                context.getString(StringRes2.lib_common_symbol_colon);
        // Cases follow enum declaration order: 0 shows the image placeholder, 1 the text (a null
        // msg prints "null"), 2 the vote placeholder. Any other ordinal leaves a recycled row's
        // old text.
        switch (chatMessage.type.ordinal()) {
            case 0:
                setColoredText(bulletHolder.contentText, nick,
                        context.getString(StringRes2.lib_meeting_bullet_screen_image));
                break;
            case 1:
                setColoredText(bulletHolder.contentText, nick, String.valueOf(chatMessage.msg));
                break;
            case 2:
                setColoredText(bulletHolder.contentText, nick,
                        context.getString(StringRes2.lib_meeting_bullet_screen_vote));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            if (null != msg.obj && msg.obj instanceof IShowMessage) {
                IShowMessage message = (IShowMessage) msg.obj;
                // 从列表中删除这条弹幕
                long seq = message.getMsgSeq();
                int foundPos = -1;
                List<IShowMessage> list = messages;
                for (int i = 0; i < list.size(); i++) {
                    // First match wins; an unknown sequence, for example one already removed,
                    // changes nothing.
                    if (list.get(i).getMsgSeq() == seq) {
                        foundPos = i;
                        break;
                    }
                }
                if (foundPos >= 0) {
                    list.remove(foundPos);
                    // Passed the index the row had, so RecyclerView can animate just that removal.
                    notifyItemRemoved(foundPos);
                }
            }
        }
        return true;
    }
}
