/*
 * Base RecyclerView holder for chat rows: the constructor looks up the shared avatar, name, time
 * and root views, and bind fills them from an IShowMessage. Subclasses either call super.bind
 * first and stop when it returns false, or replace it outright. ChatItemListener receives row
 * clicks, deletes, recalls, batch actions, kicks and commands, and ConfirmCallback carries a
 * yes/no result back from those operations.
 */
package app.chat.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaHelper;
import app.res.common.DrawableIds;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.data.MeetingMember;

public abstract class ChatBaseViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public ConstraintLayout rootLayout;
    public TextView nameView;
    public TextView timeView;
    public ImageView iconView;
    public ChatItemListener listener;

    /**
     * The views are looked up on the item view passed in, so a layout lacking one of these ids
     * leaves that field null.
     */
    public ChatBaseViewHolder(@NonNull ViewGroup view, Context context) {
        super(view);
        this.context = context;
        timeView = view.findViewById(ViewIds.rtc_chat_time);
        nameView = view.findViewById(ViewIds.rtc_chat_name);
        iconView = view.findViewById(ViewIds.rtc_chat_icon);
        rootLayout = view.findViewById(ViewIds.rtc_chat_root);
    }

    /**
     * Returns false only for a null message; otherwise it fills the avatar, name and time and
     * returns true, which subclasses treat as the signal to continue.
     */
    public boolean bind(IShowMessage message) {
        if (message == null) return false;
        String icon = message.getIconUrl();
        // An empty icon URL shows the default member drawable directly; otherwise the image is
        // loaded with that same drawable for both fallback arguments.
        if (TextUtils.isEmpty(icon)) {
            iconView.setImageResource(DrawableIds.default_member_b);
        } else {
            MediaHelper.loadCornerImage(iconView, icon, 2.0f, DrawableIds.default_member_b, DrawableIds.default_member_b);
        }
        String ext = message.getExt();
        boolean isSupport = false;
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject extJson = new JSONObject(ext);
                // Only a memberRole of 0 marks the sender as sponsor: ext {"memberRole":0}
                // prefixes the name, while a role of 1, a missing key or an ext that fails to
                // parse shows the plain name.
                if (extJson.has("memberRole")) {
                    int role = extJson.getInt("memberRole");
                    if (role == 0) {
                        isSupport = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (isSupport) {
            nameView.setText(context.getString(ResourceIds.lib_active_sponsor_prefix, message.getName()));
        } else {
            nameView.setText(message.getName());
        }
        if (true == message.getChatMsg().isShowTime) {
            timeView.setText(message.getChatMsg().time);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
        return true;
    }

    public interface ChatItemListener {
        boolean onItemClick(View view, IShowMessage data);

        boolean onItemLongClick(View view, IShowMessage message);

        void onDelete(IShowMessage message);

        void recall(IShowMessage message, ConfirmCallback callback);

        void batchOperate(int type, List<Integer> checkList, ConfirmCallback callback);

        void onKickMember(MeetingMember member);

        void onCommand(ICommandMessage message);
    }

    public interface ConfirmCallback {
        void onResult(boolean isPositive);
    }
}
