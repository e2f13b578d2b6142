/*
 * Shows the online members of a meeting in a RecyclerView, one row each with an avatar, a speaker
 * icon and a shortened name. setData rebuilds the list, but while the user drags the list it only
 * parks the newest list in pendingMembers. The scroll listener applies that list when scrolling
 * turns idle, so rows do not change under the finger. The shared str_tag_pos view tag holds the
 * bound member on the row root and on the speaker icon, and the last requested avatar URL on the
 * avatar image.
 */
package app.live.room.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtils;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import j.k.h.e.o0.liveroom.LiveRoomView;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaHelper;

import rtc.api.data.MeetingMember;

public class MemberListAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean dragging;
    public Drawable defaultAvatar;
    public LiveRoomView memberListener;
    /**
     * Rows shown, holding only the copy() results of online members; setData rebuilds it as a
     * whole.
     */
    public ArrayList<MeetingMember> members = new ArrayList<>();
    /**
     * Newest list received during a drag, or null when nothing is waiting; a later list replaces
     * an earlier one, so only the last is applied.
     */
    public List<MeetingMember> pendingMembers;
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING; any other
            // state leaves the dragging flag unchanged.
            if (newState == 0) {
                MemberListAdapter memberListAdapter = MemberListAdapter.this;
                boolean wasDragging = memberListAdapter.dragging;
                // The flag is cleared before setData is called below, otherwise setData would park
                // the pending list again instead of showing it.
                memberListAdapter.dragging = false;
                if (wasDragging) {
                    // Scrolling stopped: reset speaker icons and apply any update held back while dragging
                    for (int index = 0; index < memberListAdapter.recyclerView.getChildCount(); index++) {
                        View childAt = memberListAdapter.recyclerView.getChildAt(index);
                        // Only the currently attached children are visited, and rows without a
                        // speaker icon are skipped.
                        ImageView imageView = (ImageView) childAt.findViewById(IdRes2.video_speaker);
                        if (imageView != null) {
                            MeetingMember meetingMember = (MeetingMember) imageView.getTag(StringResources.str_tag_pos);
                            // Muted members keep their closed icon; for every other member the
                            // drawable level is put back to 0.
                            if (!(meetingMember == null || meetingMember.isIsmute())) {
                                Drawable drawable = imageView.getDrawable();
                                drawable.setLevel(0);
                            }
                        }
                    }
                    if (memberListAdapter.pendingMembers != null) {
                        memberListAdapter.setData(memberListAdapter.pendingMembers);
                    }
                }
            } else if (newState == 1) {
                MemberListAdapter memberListAdapter2 = MemberListAdapter.this;
                boolean previous = memberListAdapter2.dragging;
                memberListAdapter2.dragging = true;
            }
        }
    };

    public class MemberViewHolder extends RecyclerView.ViewHolder {

        public MemberViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public MemberListAdapter(Context context, RecyclerView recyclerView, LiveRoomView liveRoomView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.memberListener = liveRoomView;
        // Without this listener the dragging flag never changes, so setData would never defer an
        // update.
        recyclerView.addOnScrollListener(this.scrollListener);
        // Loaded once and shared by every row that has no custom avatar.
        this.defaultAvatar = this.context.getDrawable(DrawableRes2.member_big);
    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) viewHolder;
        MeetingMember meetingMember = this.members.get(position);
        View findViewById = memberViewHolder.itemView.findViewById(IdRes2.layout_head_root);
        // A row layout without layout_head_root is left unbound.
        if (findViewById != null) {
            findViewById.setTag(StringResources.str_tag_pos, meetingMember);
            ImageView imageView = (ImageView) findViewById.findViewById(IdRes2.rtc_tips_head);
            // Members of type 4 always get the fixed pstn_big_head image whatever their URL; the
            // empty tag makes any later URL count as new.
            if (meetingMember.getMemberType() == 4) {
                imageView.setTag(StringResources.str_tag_pos, "");
                imageView.setImageResource(DrawableRes2.pstn_big_head);
            } else if (TextUtils.isEmpty(meetingMember.getSmallIconUrl())) {
                imageView.setTag(StringResources.str_tag_pos, "");
                imageView.setImageDrawable(this.defaultAvatar);
            } else {
                // The tag remembers the URL last requested for this image, so rebinding the same
                // member does not start the load again.
                String loadedUrl = (String) imageView.getTag(StringResources.str_tag_pos);
                if (loadedUrl == null || !loadedUrl.equals(meetingMember.getSmallIconUrl())) {
                    meetingMember.getSmallIconUrl();
                    imageView.setTag(StringResources.str_tag_pos, meetingMember.getSmallIconUrl());
                    // The default avatar is set first so a recycled row does not keep the previous
                    // member's picture; MediaHelper then gets the URL with a 4.0f corner radius
                    // and member_big for both drawable arguments.
                    imageView.setImageDrawable(this.defaultAvatar);
                    MediaHelper.loadCornerImageWithRadius(imageView, meetingMember.getSmallIconUrl(), 4.0f, DrawableRes2.member_big, DrawableRes2.member_big);
                }
            }
            ImageView imageView2 = (ImageView) findViewById.findViewById(IdRes2.video_speaker);
            imageView2.setTag(StringResources.str_tag_pos, meetingMember);
            imageView2.setImageResource(meetingMember.isIsmute() ? DrawableRes2.live_speaker_cl : DrawableRes2.live_speaker_op);
            TextView textView = (TextView) findViewById.findViewById(IdRes2.video_user_name);
            String nickName = meetingMember.getNickName();
            String displayName;
            if (!TextUtils.isEmpty(nickName)) {
                displayName = nickName;
            } else {
                // Used when the nickname is null or empty.
                displayName = "unknow";
            }
            // Names are cut to 6 by CommonUtils.truncate.
            textView.setText(CommonUtils.truncate(displayName, 6));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes2.item_head_view_small, viewGroup, false));
    }

    public void setData(List<MeetingMember> list) {
        // A null list is ignored and leaves any pending list in place.
        if (list != null) {
            // Hold the update back until dragging ends
            if (this.dragging) {
                this.pendingMembers = list;
                return;
            }
            this.members.clear();
            for (MeetingMember meetingMember : list) {
                if (meetingMember.isIsonline()) {
                    this.members.add(meetingMember.copy());
                }
            }
            notifyDataSetChanged();
            this.pendingMembers = null;
        }
    }
}
