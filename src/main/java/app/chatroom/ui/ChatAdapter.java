/*
 * Backs the meeting chat list. It holds the shown messages, maps each one to one of six view
 * types, and decides per row whether to show a timestamp. It keeps the list following the newest
 * message unless the user is touching or dragging it. The constructor installs scroll and touch
 * listeners that share the userInteracting flag with addMessage and scrollToBottom, so following
 * pauses while the user handles the list. Dragging near the top asks the server for older history
 * through the panel stored in callback. messageActions turns row actions such as delete, vote
 * query, vote, kick and command into server or room calls.
 */
package app.chatroom.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log2.CollectionUtils2;
import rtc.common.data.HistoryChatMessageV2;
import app.chat.message.ChatBaseViewHolder;
import app.chat.message.ChatItemActions;
import app.chat.message.ImageChatViewHolder;
import app.chat.message.TextChatViewHolder;
import app.chat.message.TwoOptionVoteHolder;
import app.chat.message.VoteMessageHolder;
import app.im.tim.MeetingRoom;
import app.log.LogFacade;
import app.media.MediaHelper;
import app.live.nav.LayoutRes2;
import app.site.config.SiteConfig;
import app.util.AppUtils2;
import com.selmetix.lib.pui.RtcRecyclerView;
import com.selmetix.midavex.network.Ignored;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
import rtc.meeting.RoomManager;

public class ChatAdapter extends RecyclerView.Adapter implements ImageChatViewHolder.ImageLoadListener {
    /**
     * Rows in display order, oldest first, and every adapter position indexes this list directly.
     * Any code that prepends to or replaces it must follow up with the matching notify call.
     */
    public ArrayList<IShowMessage> messages;
    public Context context;
    /**
     * The drag handler casts this to MeetingChatPanel, so any other AdapterCallback fails with a
     * ClassCastException once history paging triggers.
     */
    public AdapterCallback callback;
    public RtcRecyclerView recyclerView;
    /**
     * Compared with each message's sender id to choose the self-side layouts. It stays 0 until it
     * is set.
     */
    public int selfUserId;
    /**
     * Time of the last near-top drag check, used to allow at most one history attempt per three
     * seconds.
     */
    public long lastScrollTime;
    // 用户是否正在滚动
    public boolean userInteracting;
    /**
     * Drives history paging and the interaction flags from scroll-state changes. onScrolled only
     * defers to the superclass.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Settling to idle clears both flags at once. If the user was interacting,
            // resumeAutoScroll is also queued to run three seconds later.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (userInteracting) {
                    ChatAdapter.this.recyclerView.postDelayed(resumeAutoScroll, 3000);
                }
                userInteracting = false;
                userScrolling = false;
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userInteracting = true;
                userScrolling = true;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }
                // Positions 0 to 2 count as near the top. A first visible position of 5, for
                // example, skips paging entirely.
                int ti = linearLayoutManager.findFirstVisibleItemPosition();
                if (ti < 3) {
                    long cur = System.currentTimeMillis();
                    // The timestamp is refreshed after every check that passes this gate. Even a
                    // skipped request therefore blocks another attempt for three seconds.
                    if (cur - lastScrollTime > 3 * 1000) {
                        // 接近顶部时加载更早的历史消息
                        MeetingChatPanel panel = (MeetingChatPanel) callback;
                        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
                        // Skipped when there is no room, when a page is already in flight, or when
                        // the server has reported the end of history.
                        if (roomInfo != null && !panel.requestingHistory && !panel.historyEnd) {
                            // Pages backwards from the oldest shown sequence number, or from 0
                            // when the panel list is empty. ChatHistoryCallback receives the
                            // result.
                            CollectionUtils2.requestChatHistory(panel.messages.size() > 0 ? panel.messages.get(0).getMsgSeq() : 0L,
                                    roomInfo.rtcRoomId, new CollectionUtils2.Forward<HistoryChatMessageV2>(new ChatHistoryCallback(panel, roomInfo)) {
                                    });
                            // Set right after issuing the request so further drags cannot start an
                            // overlapping one. PrependHistoryTask clears it after inserting rows.
                            panel.requestingHistory = true;
                        }
                        lastScrollTime = System.currentTimeMillis();
                    }
                }
            }
        }


    };

    /**
     * True only between a drag start and the next idle state.
     */
    public boolean userScrolling;

    /**
     * Optional. When set, it is invoked on each touch-down with the recycler view as its argument.
     */
    public View.OnClickListener touchCallback;
    /**
     * Touch-down pauses auto-scroll and cancels any pending resume, and a lift schedules the
     * resume three seconds later. Returning false leaves the event to the RecyclerView, so
     * scrolling and clicks still work.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                userInteracting = true;
                recyclerView.removeCallbacks(resumeAutoScroll);
                if (touchCallback != null) {
                    touchCallback.onClick(recyclerView);
                }
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                recyclerView.postDelayed(resumeAutoScroll, 3000);
            }
            return false;
        }
    };

    /**
     * Clears userInteracting so addMessage may again follow new messages to the bottom.
     */
    public Runnable resumeAutoScroll = new Runnable() {
        @Override
        public void run() {
            userInteracting = false;
        }
    };


    /**
     * Row actions handed to every view holder. onDelete and batchOperate return early when no room
     * info is available.
     */
    public ChatBaseViewHolder.ChatItemListener messageActions = new ChatBaseViewHolder.ChatItemListener() {
        @Override
        public void onDelete(IShowMessage message) {
            final RoomInfo roomInfo = RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
            if (roomInfo == null) return;
            long msgSeq = message.getMsgSeq();

            // Nothing happens locally until the server answers with success. Only then is a
            // CHATDELETE command, carrying the sequence number as text, dispatched to the room. A
            // failed request dispatches nothing.
            Reporter<Ignored> callback = new Reporter<Ignored>() {
                @Override
                public void onStatus(int code, String msg) {
                    CallbacksKt.reportError(this, code, msg);
                }

                @Override
                public boolean isValid(String msg) {
                    return CallbacksKt.canHandle(this, msg);
                }

                @Override
                public boolean matches(String msg) {
                    return CallbacksKt.canRetry(this, msg);
                }

                @Override
                public void call(Ignored result) {
                    RtcMessage rtcMessage = RtcMessage.create(roomInfo, "CHATDELETE", String.valueOf(message.getMsgSeq()), false);
                    MeetingRoom.getInstance().handleCommand(rtcMessage);
                }

                @Override
                public void onList(List items) {
                    CallbacksKt.dispatchList(this, items);
                }

                @Override
                public boolean handleCode(int code, String msg) {
                    return CallbacksKt.canHandleCode(this, code, msg);
                }

                @Override
                public void error(String msg) {
                    CallbacksKt.onFailure(this, msg);
                }
            };

            try {
                JSONObject obj = new JSONObject();
                obj.put("msgSeq", msgSeq);
                obj.put("meetingId", roomInfo.rtcRoomId);
                // Deletion is posted as a JSON body holding the message sequence and the room's
                // RTC id.
                MediaHelper.postForm(callback, SiteConfig.getApiUrl("/chatInfo/delete"), obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onKickMember(MeetingMember member) {
            MeetingRoom.getInstance().kickMember(member.getNickName(), member.getUserId());
        }

        @Override
        public void recall(final IShowMessage message, final ChatBaseViewHolder.ConfirmCallback callback) {
            // Fetches the current state of the message's vote, rewrites it in place on the chat
            // message, and then confirms through the callback.
            LogFacade.errorWithTag("Meeting/RtcChatGeneralAdapter", "queryVote msg:" + message.toString());
            int voteId = message.getChatMsg().voteId;
            Reporter result = new Reporter() {
                @Override
                public boolean isValid(String json) {
                    try {
                        // Expects a data object holding isVoted and an options array. Each option
                        // requires optionId and optionLabel, while poll and isVoted default to 0
                        // and false. The list is cleared before parsing, so a JSON error after the
                        // clear leaves a partial list and the callback is not invoked.
                        JSONObject dataObj = new JSONObject(json).getJSONObject("data");
                        message.getChatMsg().isVote = dataObj.optBoolean("isVoted");
                        message.getChatMsg().optionList.clear();
                        JSONArray options = dataObj.getJSONArray("options");
                        for (int i = 0; i < options.length(); i++) {
                            ChatMessage.VoteOption option = new ChatMessage.VoteOption();
                            option.optionId = options.getJSONObject(i).getInt("optionId");
                            option.label = options.getJSONObject(i).getString("optionLabel");
                            option.voteCount = options.getJSONObject(i).optInt("poll");
                            option.voted = options.getJSONObject(i).optBoolean("isVoted");
                            message.getChatMsg().optionList.add(option);
                        }
                        callback.onResult(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Returns true whether or not parsing succeeded.
                    return true;
                }

                @Override
                public void onStatus(int code, String msg) {
                    CallbacksKt.reportError(this, code, msg);
                }

                @Override
                public boolean matches(String msg) {
                    return CallbacksKt.canRetry(this, msg);
                }

                @Override
                public void call(Object result) {
                    CallbacksKt.dispatch(this, result);
                }

                @Override
                public void onList(List items) {
                    CallbacksKt.dispatchList(this, items);
                }

                @Override
                public boolean handleCode(int code, String msg) {
                    return CallbacksKt.canHandleCode(this, code, msg);
                }

                @Override
                public void error(String msg) {
                    CallbacksKt.onFailure(this, msg);
                }
            };
            // voteId goes into the query string as a plain integer.
            MediaHelper.getRequest(SiteConfig.getApiUrl("/vote/queryVote") + "?voteId=" + voteId, result);
        }


        @Override
        public void batchOperate(int voteId, List<Integer> options, ChatBaseViewHolder.ConfirmCallback callback) {
            final RoomInfo roomInfo = RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
            if (roomInfo == null) return;
            // A statistics event is sent before the vote request, with fixed values.
            AppUtils2.sendStatsMap("MeetingTpye", "会议室", "922603190074");

            int userId = roomInfo.userId;

            // Any status report answers the callback with false, and success answers it with true.
            Reporter<Ignored> result = new Reporter<Ignored>() {
                @Override
                public void onStatus(int code, String msg) {
                    callback.onResult(false);
                }

                @Override
                public void call(Ignored ignored) {
                    callback.onResult(true);
                }

                @Override
                public boolean isValid(String msg) {
                    return CallbacksKt.canHandle(this, msg);
                }

                @Override
                public boolean matches(String msg) {
                    return CallbacksKt.canRetry(this, msg);
                }

                @Override
                public void onList(List items) {
                    CallbacksKt.dispatchList(this, items);
                }

                @Override
                public boolean handleCode(int code, String msg) {
                    return CallbacksKt.canHandleCode(this, code, msg);
                }

                @Override
                public void error(String msg) {
                    CallbacksKt.onFailure(this, msg);
                }
            };

            try {
                JSONObject obj = new JSONObject();
                obj.put("voteId", voteId);
                obj.put("userId", userId);
                JSONArray optionIds = new JSONArray();
                // Selected options become the optionIds array in the given order. An empty list
                // sends an empty array.
                for (int op : options) {
                    optionIds.put(op);
                }
                obj.put("optionIds", optionIds);
                MediaHelper.postForm(result, SiteConfig.getApiUrl("/vote/doVote"), obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCommand(ICommandMessage message) {
            MeetingRoom meetingRoom = MeetingRoom.getInstance();
            // The command is sent as an IM message first. Local execution is then queued on the
            // room's handler, so it runs after this callback returns rather than inside it.
            meetingRoom.sendImMessage(message, null);
            Runnable action = () -> meetingRoom.doCommand(message);
            meetingRoom.handler.post(action);
        }

        @Override
        public boolean onItemClick(View view, IShowMessage message) {
            return ChatItemActions.defaultItemClick(this, view, message);
        }

        @Override
        public boolean onItemLongClick(View view, IShowMessage message) {
            return ChatItemActions.defaultItemLongClick(this, view, message);
        }
    };

    /**
     * Attaches the scroll and touch listeners to the given view and starts with an empty list.
     */
    public ChatAdapter(Context context, RtcRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        messages = new ArrayList<>();
        this.recyclerView.addOnScrollListener(scrollListener);
        this.recyclerView.setOnTouchListener(touchListener);
        userInteracting = false;
    }

    @Override
    public void onImageLoaded(IShowMessage message) {
        // A row whose image has just loaded can change height. The list smooth-scrolls to the end
        // only when that image is the last row and the view is already near the bottom, so images
        // loading further up do not pull the user down.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.SmoothScroller smoothScroller = new TargetSmoothScroller(context);
        smoothScroller.setTargetPosition(messages.size() - 1);
        if (linearLayoutManager == null) {
            return;
        }
        linearLayoutManager.findFirstVisibleItemPosition();

        if (messages.indexOf(message) == messages.size() - 1 && isNearBottom()) {
            // 本条信息正好是最后一条并且列表接近底部时，则滚动
            linearLayoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Appends at the end and follows the new row only when the user is idle and already near the
     * bottom, unless force is set. Following also clears userInteracting.
     */
    public void addMessage(IShowMessage message, boolean force) {
        messages.add(message);
        Integer index = messages.size() - 1;
        notifyItemInserted(index);
        notifyItemRangeChanged(index, 1);

        if ((!userInteracting && isNearBottom()) || force) {
            recyclerView.scrollToPosition(messages.size() - 1);
            userInteracting = false;
        }
    }

    public final IShowMessage getMessage(int pos) {
        return messages.get(pos);
    }

    /**
     * Near the bottom means the item count minus the last visible position is at most 3. With 20
     * items, position 17 gives 3 (true) and position 16 gives 4 (false). Without a layout manager
     * the answer is false.
     */
    public final boolean isNearBottom() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) return false;
        int lastPos = linearLayoutManager.findLastVisibleItemPosition();
        long count = linearLayoutManager.getItemCount();
        return count - lastPos <= 3;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Codes: 1 is text from others, 2 is text from self, 3 is an image from others, 4 is an image
     * from self, 5 is a vote with up to two options, and 6 is a vote with more. Any other type
     * that is neither MSG nor UNSUPPORTED falls back to 2, while UNSUPPORTED uses the text codes
     * by sender.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage msg = messages.get(position).getChatMsg();
        if (msg.type != ChatMessage.ChatMessageType.MSG && msg.type != ChatMessage.ChatMessageType.UNSUPPORTED) {
            if (msg.type == ChatMessage.ChatMessageType.IMAGE) {
                int userId = messages.get(position).getFromUserId();
                if (selfUserId == userId) {
                    return 4;
                } else {
                    return 3;
                }
            }

            if (msg.type == ChatMessage.ChatMessageType.VOTE) {
                if (msg.optionList.size() > 2) {
                    return 6;
                } else {
                    return 5;
                }
            }

            return 2;
        }
        int userId = messages.get(position).getFromUserId();
        if (selfUserId == userId) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Inflates the layout matching the getItemViewType code. Codes 1 and 2 share
     * TextChatViewHolder and differ only in layout. The image holders also receive this adapter as
     * their load listener.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatBaseViewHolder baseViewHolder;
        View itemView;
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(context).inflate(LayoutRes2.rtc_chat_item, parent, false);
                baseViewHolder = new TextChatViewHolder((ViewGroup) itemView, context, messageActions);
                return baseViewHolder;
            case 2:
                itemView = LayoutInflater.from(context).inflate(LayoutRes2.rtc_chat_item_self, parent, false);
                baseViewHolder = new TextChatViewHolder((ViewGroup) itemView, context, messageActions);
                return baseViewHolder;
            case 3:
                itemView = LayoutInflater.from(context).inflate(LayoutRes2.rtc_chat_pic_item, parent, false);
                baseViewHolder = new ImageChatViewHolder((ViewGroup) itemView, context, messageActions, this);
                return baseViewHolder;
            case 4:
                itemView = LayoutInflater.from(context).inflate(LayoutRes2.rtc_chat_pic_item_self, parent, false);
                baseViewHolder = new ImageChatViewHolder((ViewGroup) itemView, context, messageActions, this);
                return baseViewHolder;
            case 5:
                itemView = LayoutInflater.from(context).inflate(LayoutRes2.rtc_chat_vote_item_two_linear, parent, false);
                baseViewHolder = new TwoOptionVoteHolder((ViewGroup) itemView, context, messageActions);
                return baseViewHolder;
            case 6:
                itemView = LayoutInflater.from(context).inflate(LayoutRes2.rtc_chat_vote_item_more_linear, parent, false);
                baseViewHolder = new VoteMessageHolder((ViewGroup) itemView, context, messageActions);
                return baseViewHolder;
            default:
                itemView = LayoutInflater.from(context).inflate(LayoutRes2.rtc_chat_pic_item_self, parent, false);
                baseViewHolder = new TextChatViewHolder((ViewGroup) itemView, context, messageActions);
                return baseViewHolder;
        }
    }

    /**
     * With force, it runs an animated scroll that snaps the last row to the start edge; without
     * force, it jumps straight there. An empty list is a no-op. On the force path, a missing
     * layout manager returns before userInteracting is cleared.
     */
    public void scrollToBottom(boolean force) {
        if (messages.size() == 0) return;
        if (force) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            RecyclerView.SmoothScroller smoothScroller = new TargetSmoothScroller(context);
            smoothScroller.setTargetPosition(messages.size() - 1);
            if (linearLayoutManager == null) {
                return;
            } else {
                linearLayoutManager.startSmoothScroll(smoothScroller);
            }
        } else {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
        userInteracting = false;
    }

    /**
     * Recomputes the message's isShowTime flag from the row above on every bind, so the flag
     * follows the current order after history is prepended.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ChatBaseViewHolder baseHolder = (ChatBaseViewHolder) holder;
        final IShowMessage message = messages.get(position);

        LogFacade.debugWithTag("Meeting/RtcChatGeneralAdapter", "position: " + position + " / " + message);

        {
            // The first row shows a time. Otherwise a gap of a minute or more shows it, and a
            // shorter gap shows it only when the clock minute differs. For example, 10:00:50 then
            // 10:01:10 is 20 s apart but falls in minutes 0 and 1, so the time shows; 10:01:05
            // then 10:01:40 hides it.
            if (position > 0) {
                IShowMessage preMsg = getMessage(position - 1);

                if (Math.abs(message.getChatMsg().rawTime - preMsg.getChatMsg().rawTime) >= 60 * 1000) {
                    message.getChatMsg().isShowTime = true;
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(preMsg.getChatMsg().rawTime));
                    int pre = calendar.get(Calendar.MINUTE);
                    calendar.setTime(new Date(message.getChatMsg().rawTime));
                    int crt = calendar.get(Calendar.MINUTE);
                    message.getChatMsg().isShowTime = Math.abs(crt - pre) >= 1 ? true : false;
                }
            } else {
                message.getChatMsg().isShowTime = true;
            }
        }
        baseHolder.bind(message);
    }

    /**
     * Declares no methods. The adapter casts whatever is stored in callback to MeetingChatPanel.
     */
    public interface AdapterCallback {


    }

    /**
     * Smooth scroller that ends with the target row aligned to the start edge on both axes,
     * instead of LinearSmoothScroller's default direction-based alignment.
     */
    public static class TargetSmoothScroller extends LinearSmoothScroller {


        public TargetSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }


        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
