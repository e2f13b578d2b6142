/*
 * Shows the online members of a meeting as head tiles in a RecyclerView. setData copies only
 * online members into the backing list and refreshes the whole list. From the first drag until the
 * list goes idle, incoming lists are parked in pendingMembers instead. The scroll listener
 * attached in the constructor drives this. A drag sets the scrolling flag and collapses the
 * callback's drawer once. The idle state clears the flag, resets the speaker icon level of each
 * visible unmuted member and applies the parked list.
 */
package app.meeting.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtils;
import app.media.MediaHelper;
import app.meeting.invite.RtcMainView;
import app.meeting.listener2.DrawableIds;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.meeting.listener2.RtcDrawableIds;
import app.meeting.listener2.StringRes2;
import meeting.view.contract.DraggingListener;
import rtc.api.data.MeetingMember;

public class MemberListAdapter extends RecyclerView.Adapter {
    /**
     * When set, must be an RtcMainView, because the scroll listener casts it to one at the start
     * of a drag.
     */
    public DraggingListener callback;
    /**
     * Backing list of online members; setData clears and refills it in place.
     */
    public ArrayList<MeetingMember> members = new ArrayList<>();
    public Context context;
    /**
     * Starts at 1; when it is 2, bound tiles hide the speaker icon.
     */
    public int layoutMode;
    /* 滚动时暂存的数据，停止滚动后再刷新 */
    public List<MeetingMember> pendingMembers;
    /**
     * True from a DRAGGING state until the next IDLE state, so it stays set while the list settles
     * after a fling; setData defers while it is set.
     */
    public boolean scrolling;
    public long scrollTime;
    public RecyclerView recyclerView;

    public MemberListAdapter(Context context, RecyclerView recyclerView) {
        new ArrayList<>();
        this.context = context;
        this.recyclerView = recyclerView;
        // Field initializers run before the constructor body, so scrollListener is already
        // assigned here.
        recyclerView.addOnScrollListener(scrollListener);
        layoutMode = 1;
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Idle work runs only when a tracked drag ends; idle states reached without a drag
                // are ignored.
                boolean pre = scrolling;
                scrolling = false;
                if (pre) {
                    for (int i = 0; i < MemberListAdapter.this.recyclerView.getChildCount(); i++) {
                        View child = MemberListAdapter.this.recyclerView.getChildAt(i);
                        // Each tile's speaker icon is tagged with its member during binding; for
                        // unmuted members the icon's drawable level is set back to 0.
                        ImageView ivSpeaker = child.findViewById(IdRes2.video_speaker);
                        if (ivSpeaker != null) {
                            MeetingMember member = (MeetingMember) ivSpeaker.getTag(StringRes2.str_tag_pos);
                            if (member != null && !member.isIsmute()) {
                                ivSpeaker.getDrawable().setLevel(0);
                            }
                        }
                    }
                    // Applies the list that arrived during the scroll; scrolling is already false,
                    // so setData takes it now and clears pendingMembers.
                    if (pendingMembers != null) {
                        setData(pendingMembers);
                    }
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // The drawer is collapsed only on the first DRAGGING state of a scroll, not on a
                // new drag that begins while still settling.
                if (!scrolling) {
                    if (null != callback) {
                        ((RtcMainView) callback).collapseDrawerIfOpen();
                    }
                }
                scrolling = true;
                scrollTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always creates a HeadViewHolder.
        DataViewHolder dataViewHolder = (DataViewHolder) holder;
        MeetingMember member = members.get(position);
        // Listeners from an earlier binding of this recycled view are cleared, and none are set
        // again here.
        dataViewHolder.itemView.setOnLongClickListener(null);
        dataViewHolder.itemView.setOnClickListener(null);
        dataViewHolder.itemView.setTag(-121, dataViewHolder);
        dataViewHolder.setData(member);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout parameters declared on the layout root, so
        // the layout manager supplies default ones.
        View v = LayoutInflater.from(context).inflate(LayoutRes2.item_head_view, null);
        // Every view type gets the same HeadViewHolder.
        return new HeadViewHolder(v);
    }

    public void setData(List<MeetingMember> members) {
        // A null list is ignored and leaves both the current items and any pending list unchanged.
        if (null != members) {
            // Only the newest list is kept while scrolling; for example, with two updates during
            // one drag, only the second is applied when idle.
            if (scrolling) {
                this.pendingMembers = members;
                return;
            }
            // 只保留在线成员的拷贝
            this.members.clear();
            // Offline members are skipped; given three members with one offline, two tiles result.
            for (MeetingMember member : members) {
                if (member.isIsonline()) {
                    this.members.add(member.copy());
                }
            }
            // The whole list is redrawn, not just the rows that changed.
            notifyDataSetChanged();
            pendingMembers = null;
        }
    }

    /**
     * Binds one member to a head tile: avatar, speaker icon and shortened nickname. Nothing is
     * bound if the layout lacks the head root.
     */
    public class HeadViewHolder extends DataViewHolder<MeetingMember> {
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setData(MeetingMember data) {
            MeetingMember item = data;
            View layout_head = itemView.findViewById(IdRes2.layout_head_root);
            if (layout_head != null) {
                layout_head.setTag(StringRes2.str_tag_pos, item);
                ImageView headIcon = layout_head.findViewById(IdRes2.rtc_tips_head);
                // Member type 4 always shows the pstn_big_head image, and its URL tag is cleared.
                if (item.getMemberType() == 4) {
                    headIcon.setTag(StringRes2.str_tag_pos, "");
                    headIcon.setImageResource(DrawableIds.pstn_big_head);
                } else {
                    if (TextUtils.isEmpty(item.getSmallIconUrl())) {
                        headIcon.setTag(StringRes2.str_tag_pos, "");
                        headIcon.setImageResource(DrawableIds.member_big);
                    } else {
                        // The tag holds the URL last loaded into this icon, so rebinding with the
                        // same URL skips the reload; the empty string left by the fixed-image
                        // branches never matches a non-empty URL, so a load follows.
                        String url = (String) headIcon.getTag(StringRes2.str_tag_pos);
                        if (url == null || !url.equals(item.getSmallIconUrl())) {
                            url = item.getSmallIconUrl();
                            headIcon.setTag(StringRes2.str_tag_pos, item.getSmallIconUrl());
                            // The placeholder is set before loading, so the previous member's
                            // avatar is not left in place if the load does not replace it.
                            headIcon.setImageResource(DrawableIds.member_big);
                            // A 2 dp corner radius is converted to pixels; the placeholder image
                            // is also passed for the other two image arguments.
                            MediaHelper.loadCornerImageWithRadius(headIcon, item.getSmallIconUrl(), SizeUtils.dp2px(2), DrawableIds.member_big, DrawableIds.member_big);
                        }
                    }
                }

                ImageView ivSpeaker = layout_head.findViewById(IdRes2.video_speaker);
                // Tagging the icon with the member lets the idle scroll handler check the mute
                // state of visible tiles.
                ivSpeaker.setTag(StringRes2.str_tag_pos, item);
                ivSpeaker.setImageResource(item.isIsmute() ? RtcDrawableIds.micphone_off : DrawableIds.layer_microphone);

                // Layout mode 2 hides the speaker icon.
                if (layoutMode == 2) {
                    ivSpeaker.setVisibility(View.GONE);
                }

                TextView name = layout_head.findViewById(IdRes2.video_user_name);
                String nick = item.getNickName();
                // A null or empty nickname shows "unknow", and the text is passed to
                // CommonUtils.truncate with a limit of 6.
                name.setText(CommonUtils.truncate(TextUtils.isEmpty(nick) ? "unknow" : nick, 6));
            }

        }
    }
}
