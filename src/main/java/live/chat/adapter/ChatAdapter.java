/*
 * Shows a live room's chat as a RecyclerView list and carries out the actions users take on its
 * messages. Each message gets a view type from its kind and sender, and onCreateViewHolder picks
 * the matching layout and holder for it. Every holder receives the shared messageActionListener,
 * which turns deletes, kicks, vote queries, votes and long-press menus into room commands or form
 * posts. Touch and scroll listeners share the isUserInteracting, isDragging and lastLoadTime
 * state, which drives loading older history near the top and hiding the new-message hint at the
 * bottom. When an image finishes loading, the list scrolls to it only if the list is already near
 * its end.
 */
package live.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.lib.pui.RtcRecyclerView;
import com.selmetix.lib.pui.dialog.ChatPopViewDialog;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.network.Ignored;

import app.chat.message.ChatBaseViewHolder;
import app.chat.message.ImageChatViewHolder;
import app.chat.message.LinkChatViewHolder;
import app.chat.message.TextChatViewHolder;
import app.chat.message.TwoOptionVoteHolder;
import app.chat.message.VoteMessageHolder;
import app.core.base.network.RtcMessageCallback;
import app.log.LogFacade;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import app.live.listener.LiveCommentFragment;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.media.MediaHelper;
import rtc.meeting.RoomManager;
import app.site.config.SiteConfig;
import midavex.api.RoomUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.command.ChatMessage;
import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

/**
 * Also acts as the image load listener for the two image holders, so a newly sized image can pull
 * the list down to the newest message.
 */
public class ChatAdapter extends RecyclerView.Adapter implements ImageChatViewHolder.ImageLoadListener {

    public Context context;
    /**
     * Backing list for the adapter: every position passed to getItemViewType, onBindViewHolder and
     * getMessage indexes into it.
     */
    public List<IShowMessage> messages;
    public HostCallback hostCallback;
    public RtcRecyclerView recyclerView;
    public LiveRoomView chatController;
    /**
     * Only read in the drag handler, which casts it to LiveCommentFragment, so whatever is
     * assigned here must be that fragment or the cast throws.
     */
    public LoadingHost loadingHost;
    /**
     * One listener instance shared by every holder created in onCreateViewHolder, so all message
     * rows route their actions through the same room controller.
     */
    public ChatBaseViewHolder.ChatItemListener messageActionListener = new ChatBaseViewHolder.ChatItemListener() {
        @Override
        public void onCommand(ICommandMessage commandMessage) {
            chatController.handleMessage(commandMessage, null);
        }

        @Override
        public void onDelete(final IShowMessage messageItem) {
            // When the room does not support CHATDELETE, a toast is shown and nothing is reported
            // or posted.
            if (!RoomUtils.isMessageSupported(chatController.getRoomInfo(), "CHATDELETE")) {
                PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
                return ;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("Page", "路演-互动-删除");
            chatController.reportEvent("922603190139", params);

            final RoomInfo roomInfo = chatController.getRoomInfo();
            final long msgSeq = messageItem.getMsgSeq();

            // The local CHATDELETE message is built only after the server accepts the delete, so
            // the row disappears through the controller's normal message handling rather than
            // being removed from the list here.
            RtcMessageCallback<Ignored> callback = new RtcMessageCallback<Ignored>() {
                @Override
                public void call(Ignored data) {
                    RtcMessage message = RtcMessage.create(chatController.getRoomInfo(), "CHATDELETE", String.valueOf(messageItem.getMsgSeq()), false);
                    chatController.handleMessage(message, null);
                }
            };

            try {
                JSONObject body = new JSONObject();
                body.put("msgSeq", msgSeq);
                body.put("relationId", roomInfo.rtcRoomId);
                // relationType is 2 for a live room and 1 otherwise, with rtcRoomId as the
                // relation id in both cases.
                body.put("relationType", roomInfo.isLiveRoom() ? 2 : 1);
                MediaHelper.postForm(callback, SiteConfig.getApiUrl("/chatInfo/v2/delete"), body.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onKickMember(MeetingMember member) {
            // The sender is removed from the live through the room's KICKLIVE command.
            chatController.sendCommand(RtcMessage.create(chatController.getRoomInfo(), "KICKLIVE", Integer.valueOf(member.getUserId()), false), null);
        }

        @Override
        public boolean onItemClick(View v, IShowMessage messageItem) {
            // Only TOP_CONTENT rows open a page; the click returns true for every row, so it is
            // always reported as consumed.
            if (messageItem.getChatMsg().type == ChatMessage.ChatMessageType.TOP_CONTENT) {
                ChatMessage chatMsg = messageItem.getChatMsg();

                if (chatMsg != null) {
                    // The link is rebuilt from the message's title, windCode, contentType and url
                    // with an empty icon id, and LinkData.jumpPage decides where it leads.
                    LinkData link = new LinkData();
                    link.setIconId("");
                    link.setTitle(chatMsg.getTitle());
                    link.setWindCode(chatMsg.windCode);
                    link.setContentType(chatMsg.contentType);
                    link.setUrl(chatMsg.url);
                    LinkData.jumpPage(v.getContext(), link);
                }
            }
            return true;
        }

        @Override
        public void recall(final IShowMessage message, final ChatBaseViewHolder.ConfirmCallback callback) {

            // Refreshes a vote's state from the server, keyed by the message's voteId, and reports
            // through the confirm callback once the options have been replaced.
            int id = message.getChatMsg().voteId;

            RtcMessageCallback callback1 = new RtcMessageCallback() {

                @Override
                public boolean onSuccess(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        JSONObject msgData = json.getJSONObject("data");
                        message.getChatMsg().isVote = msgData.optBoolean("isVoted");
                        // The old options are cleared before the new array is read, so a parse
                        // failure partway through leaves a partial list and the callback is never
                        // called.
                        message.getChatMsg().optionList.clear();

                        JSONArray array = msgData.getJSONArray("options");
                        for (int i = 0; i < array.length(); i++) {
                            ChatMessage.VoteOption option = new ChatMessage.VoteOption();
                            // optionId and optionLabel are required and throw if they are absent;
                            // poll and isVoted fall back to 0 and false. For example
                            // {"optionId":1,"optionLabel":"A","poll":5} becomes an option with 5
                            // votes that is not voted.
                            option.optionId = array.getJSONObject(i).getInt("optionId");
                            option.label = array.getJSONObject(i).getString("optionLabel");
                            option.voteCount = array.getJSONObject(i).optInt("poll");
                            option.voted = array.getJSONObject(i).optBoolean("isVoted");
                            message.getChatMsg().optionList.add(option);
                        }
                        callback.onResult(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            };


            JSONObject body = new JSONObject();
            // If putting voteId fails, the query is still posted with an empty body.
            try {
                body.put("voteId", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MediaHelper.postForm(callback1, SiteConfig.getApiUrl("/vote/v2/queryVote"), body.toString());
        }

        @Override
        public void batchOperate(int msgSeq, List<Integer> options, final ChatBaseViewHolder.ConfirmCallback callback) {
            HashMap<String, String> params = new HashMap<>();
            params.put("Page", "路演-互动-投票");
            chatController.reportEvent("922603190141", params);

            // With no current room in RoomManager, the method returns before posting and the
            // confirm callback is never called, so the holder gets no result.
            if (RoomManager.SingletonHolder.INSTANCE.getRoomInfo() == null) {
                return;
            }

            // Maps the server outcome onto the holder's confirm callback: true on success and
            // false on any error code.
            RtcMessageCallback<Ignored> callback1 = new RtcMessageCallback<Ignored>() {
                @Override
                public void call(Ignored data) {
                    callback.onResult(true);
                }

                @Override
                public void onError(int code, String message) {
                    callback.onResult(false);
                }
            };

            try {
                JSONObject body = new JSONObject();
                body.put("voteId", msgSeq);
                JSONArray array = new JSONArray();

                for (Integer item : options) {
                    array.put(item.intValue());
                }
                body.put("optionIds", array);
                MediaHelper.postForm(callback1, SiteConfig.getApiUrl("/vote/v2/doVote"), body.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onItemLongClick(View v, IShowMessage messageItem) {
            // Builds the long-press menu item by item; an empty menu is never shown.
            ArrayList<ChatPopViewDialog.ChatPopViewDialogItem> items = new ArrayList<ChatPopViewDialog.ChatPopViewDialogItem>();
            // Copy is offered only for plain MSG messages, whatever the viewer's role.
            if ("MSG".equals(messageItem.getType())) {
                items.add(new ChatPopViewDialog.ChatPopViewDialogItem(context.getString(StringResources.rtc_chat_copy), new CopyMessageListener(ChatAdapter.this, v, messageItem)));
            }

            // Delete and mute are offered only to a speaker, and only for messages with a real
            // sender id, which rules out -1.
            if (chatController.getRoomInfo().isSpeakerRole) {
                if (messageItem.getFromUserId() != -1) {
                    items.add(new ChatPopViewDialog.ChatPopViewDialogItem(context.getString(StringResources.lib_pui_delete), new OpenMessageMenuListener(ChatAdapter.this, messageItem)));
                    boolean isAdmin = chatController.getRoomInfo().isLiveAdmin(messageItem.getFromUserId());
                    boolean isAudience = chatController.getRouter().findMember(messageItem.getFromUserId()) != null;

                    // Muting is offered only for other users who are neither admins nor found by the router
                    if (!isAdmin && !isAudience && messageItem.getFromUserId() != chatController.getRoomInfo().userId) {
                        items.add(new ChatPopViewDialog.ChatPopViewDialogItem(context.getString(StringResources.rtc_chat_mute), new MuteConfirmListener(ChatAdapter.this, v, messageItem)));
                    }
                }
            }

            if (items.size() > 0)
                ChatPopViewDialog.ShowDialog(context, v, items, true);
            return true;
        }
    };


    /**
     * Smooth scroller that lines the target item's top or left edge up with the list's start,
     * instead of scrolling the least distance that would make it visible.
     */
    public static class SnapToStartScroller extends LinearSmoothScroller {
        public SnapToStartScroller(Context context) {
            super(context);
        }

        @Override public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * Registers the scroll and touch listeners at once, so the interaction flags track the user
     * from the first gesture.
     */
    public ChatAdapter(Context context, RtcRecyclerView recyclerView, LiveRoomView chatController) {
        this.context = context;
        this.chatController = chatController;
        messages = new ArrayList<>();
        this.recyclerView = recyclerView;
        RoomInfo roomInfo = chatController.getRoomInfo();
        isUserInteracting = false;

        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(touchListener);
    }

    /**
     * Called by an image holder after its picture loads, which can change the row height and push
     * the newest message off screen.
     */
    @Override
    public void onImageLoaded(IShowMessage messageItem) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.SmoothScroller smoothScroller = new SnapToStartScroller(context);
        // The target is always the last message, whichever image finished.
        smoothScroller.setTargetPosition(messages.size() - 1);

        if (lm == null) {
            return ;
        }

        int firstVisiblePosition = lm.findFirstVisibleItemPosition();
        // Follow the newest image only while the list is already near its end
        if (messages.indexOf(messageItem) == messages.size() - 1) {
            if (isNearBottom()) {
                lm.startSmoothScroll(smoothScroller);
            }
        }
    }

    /**
     * The three host interfaces declare no methods; the code reaches the host by casting to
     * LiveCommentFragment.
     */
    public interface HostCallback {
    }

    public interface LoadingHost {
    }

    public interface ScrollHintHost {
    }

    public ScrollHintHost scrollHintView;

    public final IShowMessage getMessage(int position) {
        return messages.get(position);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Adds nothing to the default behaviour; all of the logic lives in onScrollStateChanged.
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A fling that settles after a drag keeps the interacting flag raised for 3 more
                // seconds through the delayed task, even though the flag is cleared on the next
                // line.
                if (isUserInteracting) {
                    ChatAdapter.this.recyclerView.postDelayed(clearInteractionTask, 3000);
                }
                isUserInteracting = false;
                isDragging = false;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                    // The hint is hidden only when the last item is completely visible; a partly
                    // visible last row keeps it showing.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                        if (null != scrollHintView) {
                            ((LiveCommentFragment) scrollHintView).newMsgTip.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isUserInteracting = true;
                isDragging = true;

                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) {
                    return ;
                }

                // Near the top: request older messages, at most once every 3 seconds
                int firstVisiblePosition = lm.findFirstVisibleItemPosition();
                // Positions 0, 1 and 2 count as near the top. With lastLoadTime starting at 0, the
                // first such drag always passes the 3000 ms throttle.
                if (firstVisiblePosition < 3) {
                    if (System.currentTimeMillis() - lastLoadTime > 3000) {
                        // Without a loading host the method returns before lastLoadTime is
                        // updated, so the next drag near the top tries again.
                        if (loadingHost == null) {
                            return;
                        }
                        LiveCommentFragment host = (LiveCommentFragment) loadingHost;
                        RoomInfo roomInfo = host.liveRoom.getRoomInfo();

                        // The spinner is shown and chat is disabled only when the host has room
                        // info and chat is currently enabled; otherwise the drag only restarts the
                        // throttle.
                        if (roomInfo != null && host.chatCase.isChatEnabled()) {
                            host.progressMore.setVisibility(View.VISIBLE);
                            Drawable drawable = host.progressMore.getDrawable();
                            if (drawable instanceof Animatable) {
                                ((Animatable) drawable).start();
                            }

                            // Paging back marks history as loading, which blocks further loads until
                            // it ends, on top of the 3-second throttle.
                            host.chatCase.setChatEnabled(false);
                        }

                        // Updated whether or not loading actually started, so a drag that was
                        // refused still blocks another try for 3 seconds.
                        lastLoadTime = System.currentTimeMillis();
                    }
                }
            }
        }
    };

    /**
     * Set on drags and cleared at idle; the shown code only writes it.
     */
    public boolean isDragging = false;
    public boolean isUserInteracting = false;
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A new touch cancels any pending clear task, so the flag cannot drop while the finger
            // is down.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isUserInteracting = true;
                recyclerView.removeCallbacks(clearInteractionTask);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                recyclerView.postDelayed(clearInteractionTask, 3000);
            }

            // Returning false leaves the event to the RecyclerView, so scrolling and item clicks
            // still work.
            return false;
        }
    };
    /**
     * Posted with a 3000 ms delay by both the touch-up and scroll-idle paths; several posts can be
     * pending at once until the next ACTION_DOWN removes them.
     */
    public Runnable clearInteractionTask = new Runnable() {
        @Override
        public void run() {
            isUserInteracting = false;

        }
    };

    /**
     * Counts the list as near the bottom when at most 3 positions separate the last visible one
     * from the item count. With 20 items, a last visible position of 17 gives 3 and is true, while
     * 16 gives 4 and is false.
     */
    public final boolean isNearBottom() {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisiblePosition = lm.findLastVisibleItemPosition();
        return lm.getItemCount() - lastVisiblePosition <= 3;
    }

    /**
     * Time in milliseconds of the last history-load attempt, used as the 3-second throttle in the
     * drag handler.
     */
    public long lastLoadTime;

    /**
     * Replaces the whole list, redraws every row and then jumps without animation to the last
     * message, so new content always opens at the newest entry.
     */
    public void setMessages(List<IShowMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
        recyclerView.scrollToPosition(this.messages.size() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        IShowMessage message = messages.get(position);
        ChatMessage chatMsg = message.getChatMsg();

        // Codes 1 and 2 are text from another user and from the current user, with UNSUPPORTED
        // messages drawn as text. Codes 3 and 4 are the same split for images. Code 5 is a vote
        // with at most two options, 6 a vote with three or more, and 7 top content. Any other type
        // falls back to 2.
        if (chatMsg.type == ChatMessage.ChatMessageType.MSG || chatMsg.type == ChatMessage.ChatMessageType.UNSUPPORTED) {
            if (message.getFromUserId() != chatController.getRoomInfo().userId) {
                return 1;
            } else {
                return 2;
            }
        } else if (chatMsg.type == ChatMessage.ChatMessageType.IMAGE) {
            if (message.getFromUserId() != chatController.getRoomInfo().userId) {
                return 3;
            } else {
                return 4;
            }


        } else if (chatMsg.type == ChatMessage.ChatMessageType.VOTE) {
            if (chatMsg.optionList.size() > 2) {
                return 6;
            } else {
                return 5;
            }
        } else if (chatMsg.type == ChatMessage.ChatMessageType.TOP_CONTENT) {

            return 7;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatBaseViewHolder holder1 = (ChatBaseViewHolder) holder;

        IShowMessage message = messages.get(position);
        // Every bind is logged at error level with its position and the message's text form.
        LogFacade.errorWithTag("W3C/LiveChatAdapter", "onBindViewHolder position:" + position + "/message:" + message.toString());

        // Show the time when a minute or more has passed, or the minute changed, since the previous message
        if (position > 0) {

            IShowMessage lastMessage = getMessage(position - 1);

            // isShowTime is written into the message itself, so the flag depends on which message
            // comes before it. A gap of 60000 ms or more always shows the time.
            if (Math.abs(message.getChatMsg().rawTime - lastMessage.getChatMsg().rawTime) >= 60000) {
                message.getChatMsg().isShowTime = true;
            } else {
                // Under a minute apart, the time still shows when the minute-of-hour differs. For
                // example, 10:00:59 and 10:01:00 give minutes 0 and 1, so the time shows; 10:59:30
                // and 11:00:10 give 59 and 0, and the gap of 59 also shows it.
                Calendar c1 = Calendar.getInstance();
                c1.setTime(new Date(lastMessage.getChatMsg().rawTime));
                int m1 = c1.get(Calendar.MINUTE);

                c1.setTime(new Date(message.getChatMsg().rawTime));
                int m2 = c1.get(Calendar.MINUTE);

                if (Math.abs(m2 - m1) >= 1) {
                    message.getChatMsg().isShowTime = true;
                } else {
                    message.getChatMsg().isShowTime = false;
                }
            }
        } else {
            // The first message always shows its time.
            message.getChatMsg().isShowTime = true;
        }


        holder1.bind(message);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = null;
        ChatBaseViewHolder holder = null;
        // Each case must match a code from getItemViewType; the self and other variants differ
        // only in layout and share a holder class.
        switch (viewType) {
            case 1:
                rootView = LayoutInflater.from(context).inflate(LayoutRes2.lib_active_chat_item, parent, false);
                holder = new TextChatViewHolder((ViewGroup) rootView, context, messageActionListener);
                break;
            case 2:
                rootView = LayoutInflater.from(context).inflate(LayoutRes2.lib_active_chat_item_self, parent, false);
                holder = new TextChatViewHolder((ViewGroup) rootView, context, messageActionListener);
                break;
            case 3:
                rootView = LayoutInflater.from(context).inflate(LayoutRes2.lib_active_chat_pic_item, parent, false);
                // The image holders receive this adapter as their load listener, which is how
                // onImageLoaded gets called.
                holder = new ImageChatViewHolder((ViewGroup) rootView, context, messageActionListener, this);
                break;
            case 4:
                rootView = LayoutInflater.from(context).inflate(LayoutRes2.lib_active_chat_pic_item_self, parent, false);
                holder = new ImageChatViewHolder((ViewGroup) rootView, context, messageActionListener, this);
                break;
            case 5:
                rootView = LayoutInflater.from(context).inflate(LayoutRes2.lib_active_chat_vote_item_two_linear, parent, false);
                holder = new TwoOptionVoteHolder((ViewGroup) rootView, context, messageActionListener);
                break;
            case 6:
                rootView = LayoutInflater.from(context).inflate(LayoutRes2.lib_active_chat_vote_item_more_linear, parent, false);
                holder = new VoteMessageHolder((ViewGroup) rootView, context, messageActionListener);
                break;
            case 7:
                rootView = LayoutInflater.from(context).inflate(LayoutRes2.lib_active_chat_top_content, parent, false);
                holder = new LinkChatViewHolder((ViewGroup) rootView, context, messageActionListener);
                break;

            // Codes outside 1 to 7 get the self text layout, the same as the fallback in
            // getItemViewType.
            default:
                rootView = LayoutInflater.from(context).inflate(LayoutRes2.lib_active_chat_item_self, parent, false);
                holder = new TextChatViewHolder((ViewGroup) rootView, context, messageActionListener);
                break;
        }

        return holder;

    }
}
