/*
 * Shows a room's search history as a chat-style list, and the constructor fills it by loading the
 * saved searches for the current room and wrapping each one in a SearchItem. getItemViewType gives
 * 1 for a SearchGroupItem and 2 for anything else. The same number picks both the layout that gets
 * inflated and the branch of onBindViewHolder that runs. Type 1 draws a bot-styled bubble that
 * lists many searches, each one a KeywordSpan that calls openLink. Type 2 draws one search under
 * the user's own nickname and avatar, and its clicks go to WeldaTecHistoryItemClickListener.
 */
package com.selmetix.lib.active.weldatec;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.active.weldatec.data.WeldaTecDataHelper;
import com.selmetix.lib.active.weldatec.data.WeldaTecSearchHistoryData;

import app.dispatch.NavigatorProvider;
import app.res.common.DrawableIds;
import app.res.common.LayoutIds;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import app.weldatec.search.WeldaTecHistoryItemClickListener;

import app.media.MediaHelper;

import rtc.meeting.RoomManager;

import midavex.api.RoomUtils;
import rtc.api.data.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class WeldaTecHistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Public list of rows, and the constructor adds only SearchItem entries, so group rows show up
     * only when something else puts them in this list.
     */
    public List<HistoryItem> items;

    public WeldaTecHistoryAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // With no current room, the records for room id 0 are requested instead.
        RoomInfo roomInfo = RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
        List<WeldaTecSearchHistoryData> list = WeldaTecDataHelper.getSearchRecord(roomInfo != null
                ? roomInfo.rtcRoomId : 0);
        // A null result leaves the list empty instead of failing.
        if (list != null) {
            for (WeldaTecSearchHistoryData item : list) {
                SearchItem searchItem = new SearchItem(item.getName(), item.getUrl());
                items.add(searchItem);
            }
        }
    }

    /**
     * Runs the url through WeldaTecDataHelper.addIdToUrl and opens the result as a web page titled
     * with name; if the rewrite is null or empty, nothing opens. The bundle keys match the ones
     * LinkData.toBundle writes.
     */
    public final void openLink(String url, String name) {
        String formatUrl = WeldaTecDataHelper.addIdToUrl(url);
        if (!TextUtils.isEmpty(formatUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("stock_commom_url", formatUrl);
            bundle.putBoolean("has_fragment_head", true);
            bundle.putString("fragment_head_title", name);
            NavigatorProvider.InstanceHolder.instance.getShareNavigator().openWebPage(context, bundle);
        }
    }

    /**
     * Type 2 gets the self layout, while type 1 and any other value get the ordinary chat layout.
     * Both layouts must contain every id that ChatViewHolder looks up, because binding uses those
     * views without null checks.
     */
    @NonNull
    public ChatViewHolder createViewHolder( int i) {
        switch (i) {
            case 1:
                View view = LayoutInflater.from(context).inflate(LayoutIds.rtc_chat_item, null);
                return new ChatViewHolder(view);
            case 2:{
                View selfView = LayoutInflater.from(context).inflate(LayoutIds.rtc_chat_item_self, null); //自己
                return new ChatViewHolder(selfView);
            }
            default:{
                View viewtemp = LayoutInflater.from(context).inflate(LayoutIds.rtc_chat_item, null);//默认为别人
                return new ChatViewHolder(viewtemp);
            }
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * A plain HistoryItem also maps to 2, and binding then casts it to SearchItem, which throws
     * ClassCastException, so only SearchItem belongs under type 2.
     */
    @Override
    public int getItemViewType(int position) {
        HistoryItem item = items.get(position);
        if (item instanceof SearchGroupItem) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Common base type so one list can hold both kinds of row; it has no fields.
     */
    public static class HistoryItem {
    }

    public static class SearchItem extends HistoryItem {
        public String name;
        public String url;

        public SearchItem(String name, String url) {

            this.name = name;
            this.url = url;
        }
    }

    /**
     * One row holding many searches; names and urls are parallel by index, so urls must be at
     * least as long as names.
     */
    public static class SearchGroupItem extends HistoryItem {
        public List<String> names;
        public List<String> urls;

        public SearchGroupItem(List<String> names, List<String> urls) {
            this.names = names;
            this.urls = urls;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        if (getItemViewType(position) == 1) {
            chatViewHolder.timeView.setVisibility(View.GONE);

            chatViewHolder.nameView.setText(context.getString(ResourceIds.rtc_smart_wind_name));
            chatViewHolder.avatarView.setImageResource(DrawableIds.rtc_little_wind_head);
            // Needed so that taps on the KeywordSpan ranges reach onClick; without it the spans
            // are only drawn.
            chatViewHolder.messageView.setMovementMethod(LinkMovementMethod.getInstance());

//messb为最近搜索数据
            StringBuilder messb = null;
            List<String> names = ((SearchGroupItem) (items.get(position))).names;
            // An empty group hides the whole row without setting its text.
            if (names.size() == 0) {
                chatViewHolder.rootView.setVisibility(View.GONE);
            } else {
                // Visibility is reset here because a recycled holder may have been hidden by an
                // empty group earlier.
                chatViewHolder.rootView.setVisibility(View.VISIBLE);
                // The text is the recent-search header, followed by one line per name.
                messb = new StringBuilder(context.getString(ResourceIds.rtc_recent_search));
                List<String> itemlist = ((SearchGroupItem)items.get(position)).names;
                for (String c:itemlist) {
                    messb.append("\n").append(c);
                }
          SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
           spannableStringBuilder.append(messb);

                for (int i = 0; i < names.size(); i++) {
                    KeywordSpan keywordSpan = new KeywordSpan(((SearchGroupItem) (items.get(position))).urls.get(i),names.get(i));
                    // Each span covers the first place the name occurs in the built text: with a
                    // 7-character header and names AB and CD, the text is header plus "\nAB\nCD",
                    // so AB spans 8 to 10 and CD spans 11 to 13.
                    int start = messb.indexOf(names.get(i));
                    int end = messb.indexOf(names.get(i)) + names.get(i).length();
                    // INCLUSIVE_EXCLUSIVE makes text inserted at a span's start join the span, but
                    // text inserted at its end does not.
                    spannableStringBuilder.setSpan(keywordSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }


                chatViewHolder.messageView.setText(spannableStringBuilder);

            }
        } else if (getItemViewType(position) == 2) {
            chatViewHolder.timeView.setVisibility(View.GONE);


            String name = RoomUtils.getNickname();
            chatViewHolder.nameView.setText(name);

            // 用户头像
            String avatarUrl = RoomUtils.getAvatarUrl();
            // Without an avatar url the default member image is set directly; the same image also
            // serves as placeholder and error image when the url is loaded.
            if (avatarUrl!=null){
                MediaHelper.loadCornerImageWithRadius(chatViewHolder.avatarView, avatarUrl, 2.0F, DrawableIds.default_member_b, DrawableIds.default_member_b);

            }
            else {
                chatViewHolder.avatarView.setImageResource(DrawableIds.default_member_b);

            }

            chatViewHolder.messageView.setText(((SearchItem) items.get(position)).name);

            // Same blue that KeywordSpan uses to draw links.
            chatViewHolder.messageView.setTextColor(Color.parseColor("#4A90E2"));

            // The listener captures this adapter and the position as it is at bind time.
            chatViewHolder.messageView.setOnClickListener(new WeldaTecHistoryItemClickListener(this, position));
        }
    }

    /**
     * Inner rather than static, so a click can call the enclosing adapter's openLink.
     */
    public class KeywordSpan extends ClickableSpan {
        public String linkUrl;
        public String keyword;

        public KeywordSpan(String url, String keyword) {
            this.linkUrl = url;
            this.keyword = keyword;
        }

        @Override
        public void onClick(@NonNull View widget) {

            openLink(linkUrl, keyword);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#4A90E2"));
            ds.setUnderlineText(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        return createViewHolder( viewType);
    }

    /**
     * Caches the views both chat layouts share; findViewById returns null for any id a layout
     * lacks.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView messageView;
        public View rootView;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(ViewIds.rtc_chat_time);
            nameView = (TextView) itemView.findViewById(ViewIds.rtc_chat_name);
            avatarView = (ImageView) itemView.findViewById(ViewIds.rtc_chat_icon);
            messageView = (TextView) itemView.findViewById(ViewIds.rtc_chat_msg);
            rootView = itemView.findViewById(ViewIds.rtc_chat_root);
        }
    }

}
