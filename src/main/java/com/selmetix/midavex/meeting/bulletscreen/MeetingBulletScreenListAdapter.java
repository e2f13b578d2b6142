/*
 * Shows the same chat bullets as MeetingBulletScreenAdapter but in a ListView, reusing row views
 * through a holder stored under a keyed tag. It also limits the list's height: wrap content under
 * six messages, a fixed 190dp from six on. Removal follows the same Handler protocol, what 1 with
 * an IShowMessage, and goes through removeMessage, which deletes by sequence number, resizes the
 * list and refreshes it. listView must be set before any removal or height update.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;

import app.util.AppUtils2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.meeting.listener2.StringRes2;

import java.util.ArrayList;
import java.util.List;

import rtc.api.command.ChatMessage;
import rtc.api.command.IShowMessage;

public class MeetingBulletScreenListAdapter extends BaseAdapter implements Handler.Callback {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Changing this list alone neither resizes nor refreshes the ListView; updateListHeight and
     * notifyDataSetChanged do that.
     */
    public List<IShowMessage> messages = new ArrayList<>();
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * updateListHeight reads its layout params, so a null listView throws there;
     * MeetingBulletScreenView assigns it right after construction.
     */
    public ListView listView;

    public MeetingBulletScreenListAdapter(Context context) {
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
        // A null nick throws here. The span covers the first nick.length() characters of the
        // joined text.
        spannableString.setSpan(span, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 计算和更新列表的高度
     */
    public final void updateListHeight() {
        // 强制列表高度
        final int bulletMaxHeight = SizeUtils.dp2px(190.0F);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Example: 5 messages keep WRAP_CONTENT, while the 6th switches to 190dp, which is 380px
        // at density 2, so later messages scroll.
        if (messages.size() >= 6) {
            height = bulletMaxHeight;
        }
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        // Layout params are reapplied only on change, so an unchanged height triggers no new
        // layout request.
        if (lp.height != height) {
            lp.height = height;
            listView.setLayoutParams(lp);
        }
    }

    /**
     * 从列表中移除这条弹幕
     */
    public void removeMessage(long seq) {
        int foundPos = -1;
        List<IShowMessage> list = messages;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMsgSeq() == seq) {
                foundPos = i;
                break;
            }
        }
        if (foundPos >= 0) {
            list.remove(foundPos);
            // Height is recomputed from the shortened list; going from 6 to 5 messages, for
            // example, returns it to wrap content.
            updateListHeight();
            notifyDataSetChanged();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Adapter functions
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift after a removal and are not stable.
        return position;
    }

    public class BulletHolder {
        public View rootView;

        public TextView contentText;

        public BulletHolder(View itemView) {
            rootView = itemView;
            contentText = itemView.findViewById(IdRes2.content);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BulletHolder bulletHolder;
        View curView;
        if (null == convertView) {
            curView = inflater.inflate(
                    LayoutRes2.lib_meeting_bullet_screen_item,
                    parent,
                    false);
            bulletHolder = new BulletHolder(curView);
            // Stored under a key so the plain tag stays free for the message set below.
            curView.setTag(IdRes2.view_tag_view_holder, bulletHolder);
        } else {
            curView = convertView;
            bulletHolder = (BulletHolder) convertView.getTag(IdRes2.view_tag_view_holder);
        }


        IShowMessage message = messages.get(position);
        bulletHolder.rootView.setTag(message);

        ChatMessage chatMessage = message.getChatMsg();
        String nick = message.getName() + context.getString(StringRes2.lib_common_symbol_colon);
        // Ordinals map as in the RecyclerView adapter: 0 image placeholder, 1 text, 2 vote
        // placeholder. Other values leave a reused view's old text.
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
        return curView;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            if (null != msg.obj && msg.obj instanceof IShowMessage) {
                IShowMessage message = (IShowMessage) msg.obj;
                // 从列表中删除这个聊天项
                removeMessage(message.getMsgSeq());
            }
        }
        return true;
    }
}
