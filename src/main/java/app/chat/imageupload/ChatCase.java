/*
 * Holds the chat message list of one live room and keeps registered listeners in step with it.
 * Messages arrive three ways: local sends (text through sendChatMessage, images through
 * showUserDialog with one multipart upload per file), pushes from the room (onShowMessage for
 * visible messages, onAnyCommand for delete, mute, keyword and comment-permission commands), and
 * paged history requests through setChatEnabled and clearChat. Additions go through addMessage,
 * which drops repeats by seq id or equalsMsg. When canSendDirect is true, messages go over the
 * room channel; otherwise they are posted to the reportChat HTTP endpoint. Network callbacks hand
 * their results back to the UI thread through small runnables.
 */
package app.chat.imageupload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.network.Ignored;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.R;
import app.callback.Reporter;
import app.calendar.ActionThrottle;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.log.LogFacade;
import app.log2.CollectionUtils2;
import app.lifecycle.PlayerLifecycleHelper;
import app.media.MediaHelper;
import app.site.config.SiteConfig;
import app.util.AppUtils2;
import j.k.h.e.o0.liveroom.ChatView;
import j.k.h.e.o0.liveroom.LiveRoomView;
import rtc.api.command.ChatMessage;
import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;
import rtc.api.stomp.data.RtcTIMMessage;
import rtc.common.data.HistoryChatMessageV2;
import rtc.meeting.Callback2;
import rtc.meeting.message.ShowMessageFactory;

public class ChatCase extends LiveRoomListener implements ChatView {
    /**
     * When true, setChatEnabled sends no further history request and isChatEnabled reports false.
     */
    public boolean historyFinished;

    public interface ChatCaseListener {
        /**
         * 返回列表是否处于活动状态
         *
         * @return boolean
         */
        boolean isActive();

        /**
         * 聊天消息列表重置
         *
         * @param messages 消息列表
         */
        void onMessagesRefreshed(List<IShowMessage> messages);

        /**
         * 发送消息失败时通知
         */
        void onSendFailure();

        /**
         * 当消息列表视图被更新
         *
         * @param message 消息
         */
        void onMessageUpdated(IShowMessage message);

        /**
         * 当消息列表被删除消息时
         *
         * @param message 消息
         */
        void onMessageDeleted(IShowMessage message);

        /**
         * 当评论开关状态改变
         *
         * @param permitted 是否允许评论
         */
        void onCommentPermissionChanged(boolean permitted);

        /**
         * 当禁言状态改变
         *
         * @param mute 是否禁言
         */
        void onMuteChanged(boolean mute);

        /**
         * 添加消息的时候
         *
         * @param message 消息
         * @param refresh 刷新
         */
        void onMessageAdded(IShowMessage message, boolean refresh);

        void onHistoryLoaded(List<IShowMessage> history, boolean enable);
    }

    /**
     * Index 0 serves as the cursor when paging back through older history. Items are found again
     * by seq id or by local mark when they are updated, deleted or marked failed.
     */
    public ArrayList<IShowMessage> messages = new ArrayList<>();
    /**
     * addMessageListener keeps entries unique and onDestroy empties the list. Additions and send
     * failures reach only listeners whose isActive is true, while updates, deletes, mute and
     * permission changes reach all of them.
     */
    public ArrayList<ChatCaseListener> listeners = new ArrayList<ChatCaseListener>();
    /**
     * Raised once a history request has been issued and cleared in either of its callbacks; while
     * it is true, no new history request starts.
     */
    public boolean loadingHistory;
    public LiveRoomView roomHost;
    /**
     * Captured once at construction and read only by showUserDialog; the other methods ask
     * roomHost for the current room info each time.
     */
    public RoomInfo roomInfo;
    /**
     * Set by clearChat the first time the live is found ended with the source disconnected, so the
     * full history reload it triggers happens at most once.
     */
    public boolean liveEndNotified;

    /**
     * roomHost must also be a CommonLiveHandle, or the cast below throws ClassCastException.
     */
    public ChatCase(LiveRoomView roomHost) {
        this.roomHost = roomHost;
        roomInfo = ((CommonLiveHandle) roomHost).getRoomInfo();
    }

    @Override
    public void showUserDialog(List<String> paths, String type) {
        // Only IMAGE selections are handled, and ActionThrottle drops a repeated tap.
        if (!type.equals("IMAGE") || roomInfo == null || ActionThrottle.isDoubleClick()) {
            return;
        }
        ArrayList<File> imageFiles = new ArrayList<>(paths.size());
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File imgFile = new File(path);
            // 图片大小上限 5MB
            if (imgFile.length() > 1024 * 1024 * 5) {
                final Context context = Utils.getApp();
                PUIToast.showShortToast(context.getString(R.string.rtc_chat_picture_over_size));
                // Returning here drops the whole selection, including files already accepted,
                // because no message has been added and no upload started yet.
                return;
            }
            imageFiles.add(imgFile);
        }
        for (int i = 0; i < imageFiles.size(); i++) {
            String path = imageFiles.get(i).getPath();
            // The placeholder content marks the image as local; the file path then goes into both
            // URL fields, and uploading stays set while the upload runs.
            final RtcMessage rtcMessage = RtcMessage.create(roomInfo, "IMAGE", "{\"origUrl\":\"\",\"thumUrl\":\"local\"}", true);
            ChatMessage msg = rtcMessage.getChatMsg();
            msg.oriURL = path;
            msg.thumbURL = path;
            msg.uploading = true;
            // Speakers are tagged with role 0, everyone else with 1.
            int role = roomInfo != null && roomInfo.isSpeakerRole ? 0 : 1;
            //添加扩展信息
            rtcMessage.withExt("memberRole", role);
            // localmark reads the shared counter before the post-increment below, so both hold the
            // same value. For example, with PHOTO_MARK at 7 this message gets mark 7 and the
            // counter moves to 8.
            final int localmark = ChatMessage.PHOTO_MARK;
            msg.localMark = ChatMessage.PHOTO_MARK++;
            // Only the last image of the batch passes true, so listeners are asked to refresh once
            // per selection.
            addMessage(rtcMessage, i == imageFiles.size() - 1);
            // Each file is uploaded on its own to the uploadAndReduce path, and its result comes
            // back to ChatImageUploadCallback with this message's mark.
            MediaHelper.uploadMultipart(new ChatImageUploadCallback(this, localmark), SiteConfig.getSourcePath("/image/uploadAndReduce"), new File(path));
        }

    }

    /**
     * Flags the first message holding the given local mark as failed, then tells every active
     * listener that a send failed; listeners are told even when no message matches.
     */
    public static void markMessageFailed(ChatCase chatCaseComponent, int localmark) {
        for (IShowMessage message : chatCaseComponent.messages) {
            if (message.getChatMsg().localMark == localmark) {
                message.getChatMsg().sendFailed = true;
                break;
            }
        }
        for (ChatCaseListener listener : chatCaseComponent.listeners) {
            if (listener.isActive()) {
                listener.onSendFailure();
            }
        }
    }


    /**
     * 是否静音
     *
     * @return boolean
     */
    @Override
    public boolean isMuted() {
        // Missing live meta counts as not muted.
        if (roomHost.getRoomInfo().getLiveMeta() == null) {
            return false;
        }
        return roomHost.getRoomInfo().getLiveMeta().isChatMute();
    }

    @Override
    public void updateUserList(List<String> voteOptions) {
        LiveRoomInfo roomInfo = roomHost.getRoomInfo();
        // The first entry is the vote title and is removed from the caller's list, leaving only
        // the options; an empty list throws IndexOutOfBoundsException.
        String voteTitle = voteOptions.remove(0);
        int userId = roomInfo.userId;
        int id = roomInfo.getLiveMeta().getLiveInfo().getLiveId();
        Reporter callback = new Reporter() {
            @Override
            public boolean isValid(String response) {
                // A non-empty data field in the response goes to CreateVoteTask on the UI thread;
                // parse errors are only printed, and isValid still returns true.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        roomHost.runOnUiThread(new CreateVoteTask(ChatCase.this, data));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onStatus(int code, String msg) {
                LogFacade.debug("error:" + msg + " msg:" + msg);
                PUIToast.showShortToast(msg + ":" + code);
            }
        };
        String jsonString = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("relationId", id);
            // relationType 2 with the live id as relationId ties the vote to this live.
            jsonObject.put("relationType", 2);
            jsonObject.put("title", voteTitle);
            JSONArray jsonArray = new JSONArray();
            for (String voteOption : voteOptions) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("optionLabel", voteOption);
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("options", jsonArray);
            jsonString = jsonObject.toString();

            MediaHelper.postForm(callback, SiteConfig.getApiUrl("/vote/v2/create"), jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChatEnabled(boolean enabled) {
        // Requests one page of history. Nothing is sent while a request is in flight or once
        // history is finished.
        if (historyFinished || loadingHistory) {
            return;
        }
        long seqId;
        // true asks from seq 0; false pages back from the oldest message held. For example, if the
        // first message has seq 120, the request starts at 120. With false and an empty list,
        // nothing is sent.
        if (enabled) {
            seqId = 0;
        } else {
            if (messages == null || messages.size() == 0) {
                return;
            }
            seqId = messages.get(0).getMsgSeq();
        }
        RoomInfo roomInfo = roomHost.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        CollectionUtils2.requestChatHistory(seqId, roomInfo.rtcRoomId, new Reporter<HistoryChatMessageV2>() {
            @Override
            public void call(HistoryChatMessageV2 response) {
                // Conversion runs on the callback thread; the converted list, the enabled flag and
                // the raw response then go to HistoryMessageUpdater on the UI thread.
                ArrayList<IShowMessage> chatLists = convertHistory(response);
                ThreadUtils.runOnUiThread(new HistoryMessageUpdater(ChatCase.this, chatLists, enabled, response));
                loadingHistory = false;
            }

            @Override
            public void error(String error) {
                LogFacade.error("requestChatList:" + error);
                loadingHistory = false;
            }
        });
        // The flag is raised after the request call returns and is cleared in either callback.
        loadingHistory = true;
    }

    @Override
    public boolean isAllowed() {
        if (roomHost.getRoomInfo().getLiveMeta() == null) {
            return false;
        }
        return !roomHost.getRoomInfo().getLiveMeta().isPermitComment();
    }

    @Override
    public boolean isChatEnabled() {
        // Mirrors the guard at the top of setChatEnabled: true only when no history request is
        // running and history is not finished.
        return !(historyFinished || loadingHistory);
    }

    @Override
    public void setMessageListener(ChatCaseListener listener) {
        listeners.remove(listener);
    }

    @Override
    public List<IShowMessage> getMessages() {
        // Returns the live list itself, so callers see later additions and removals.
        return messages;
    }

    @Override
    public void sendChatMessage(String content, String chatType) {
        // An analytics event records the page and whether the sender is a speaker; without room
        // info the sender counts as audience.
        HashMap<String, String> map = AppUtils2.newSingleEntryMap("Page", "路演-互动-发送");
        RoomInfo roomInfo = roomHost.getRoomInfo();
        if (roomInfo != null) {
            map.put("UserType", roomInfo.isSpeakerRole ? "主播" : "观众");
        } else {
            map.put("UserType", "观众");
        }
        roomHost.reportEvent("922603190096", map);
        int role = roomInfo != null && roomInfo.isSpeakerRole ? 0 : 1;
        final RtcMessage rtcMessage = RtcMessage.create(roomHost.getRoomInfo(), chatType, content, true).withExt("memberRole", role);
        // Over the room channel the message is sent with a callback and, unless it is an image,
        // added to the list at once. Otherwise it is posted to reportChat and not added here.
        if (canSendDirect()) {
            LogFacade.debugWithTag("Loong/ChatCase", "sendMessage rtcMessage2:" + rtcMessage.toString());
            roomHost.handleRtcMessage(rtcMessage, new Callback2() {
                @Override
                public void onError(String method, int code, String msg) {
                    LogFacade.debug(method + " " + code + " " + msg);
                    // Only code -1 marks the message failed and redraws it for all listeners;
                    // other codes are just logged.
                    if (code == -1) {
                        rtcMessage.getChatMsg().sendFailed = true;
                        for (ChatCaseListener l : listeners) {
                            l.onMessageUpdated(rtcMessage);
                        }
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    RtcTIMMessage message = (RtcTIMMessage) data;
                    // The server seq id is stored on the message so that seq-based updates and
                    // deletes can find it.
                    rtcMessage.setMsgSeq(message.getSeqId());
                    chatType.equals("MSG");
                }
            });
            if (!chatType.equals("IMAGE")) {
                addMessage(rtcMessage, true);
            }
        } else {
            LogFacade.debugWithTag("Loong/ChatCase", "sendMessage rtcMessage1:" + rtcMessage.toString());
            chatType.equals("MSG");
            reportChat(rtcMessage, "");
        }
    }

    @Override
    public void onDestroy() {
        listeners.clear();
    }

    @Override
    public void addMessageListener(ChatCaseListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onPause() {
        PlayerLifecycleHelper.handlePause(this);
    }

    @Override
    public void onResume() {
        PlayerLifecycleHelper.handleResume(this);
    }

    /**
     * False only when the message source is disconnected and the live has ended; either a live
     * connection or a live still running allows direct sending.
     */
    public final boolean canSendDirect() {
        boolean source = LiveRoomManager.getInstance().messageSource.isConnected();
        boolean ended = roomHost.getLiveStatus().isEnded();
        return source || !ended;
    }

    @Override
    public void onAnyCommand(ICommandMessage message) {
        LogFacade.debugWithTag("Loong/ChatCase", AppUtils2.newBuilderWith("onReceiveCmdMsg ").append(message.toString()).toString());

        // CHATDELETE carries the seq id as decimal text. The first message with that seq is
        // removed and every listener told; a non-numeric payload is caught and printed.
        if ("CHATDELETE".equalsIgnoreCase(message.getType())) {
            try {
                long seqId = Long.parseLong(message.getMsg());
                IShowMessage deleteMsg = null;
                for (IShowMessage msg : messages) {
                    if (seqId == msg.getMsgSeq()) {
                        deleteMsg = msg;
                        break;
                    }
                }
                if (deleteMsg != null) {
                    messages.remove(deleteMsg);
                    for (ChatCaseListener l : listeners) {
                        l.onMessageDeleted(deleteMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // 监听主持人禁言权限
        if ("CHATMUTE".equals(message.getType())) {
            //管理员不受影响
            if (roomHost.getRoomInfo() == null || roomHost.getRoomInfo().isAdmin()) {
                return;
            }
            String msg = message.getMsg();
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // The payload is a JSON object parsed with fastjson. Mute is true when either the
            // per-user or the global flag is set, so isMute false with isGlobalMute true still
            // mutes. Commands for another room or another user change nothing.
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(msg);
            int userId = json.getInteger("chatMuteUserId");
            int liveId = json.getInteger("liveId");
            boolean isMute = json.getBoolean("isMute");
            boolean isGlobalMute = json.getBoolean("isGlobalMute");
            boolean mute = isMute || isGlobalMute;
            //及时更新禁言状态 和roomInfo保持一致
            if (roomHost.getRoomInfo().rtcRoomId == liveId && roomHost.getRoomInfo().userId == userId) {
                roomHost.getRoomInfo().getLiveMeta().setChatMute(mute);
                for (ChatCaseListener l : listeners) {
                    l.onMuteChanged(mute);
                }
            }
            return;
        }

        // 监听wdKeyWords信息
        if ("WDKEYWORDS".equals(message.getType())) {
            try {
                String msg = message.getMsg();
                JSONObject j = new JSONObject(msg);
                // A missing or zero keywordMsgSeq names no target, so the command is dropped.
                long seqId = j.optLong("keywordMsgSeq", 0);
                if (seqId == 0) {
                    return;
                }
                // Searches from the newest message back and updates only the first match; a
                // missing wdKeyWords field sets the keywords to an empty string.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    IShowMessage t = messages.get(i);
                    if (t.getMsgSeq() == seqId) {
                        t.getChatMsg().keywords = j.optString("wdKeyWords");
                        for (ChatCaseListener l : listeners) {
                            l.onMessageUpdated(t);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // 监听评论权限消息
        if ("LIVECOMMENTPERMISSION".equals(message.getType())) {
            LiveRoomInfo roomInfo = roomHost.getRoomInfo();
            if (roomInfo == null) {
                return;
            }
            String msg = message.getMsg();
            try {
                JSONObject data = new JSONObject(msg);
                // The command applies only when its liveId equals this room's rtcRoomId. Listeners
                // are told even when the live meta or its function block is missing and the stored
                // flag cannot be updated.
                int liveId = data.getInt("liveId");
                if (liveId == roomInfo.rtcRoomId) {
                    boolean permit = data.getBoolean("permitted");
                    // 更新内存直播权限状态
                    if (roomInfo.getLiveMeta() != null && roomInfo.getLiveMeta().getLiveFunction() != null) {
                        roomInfo.getLiveMeta().getLiveFunction().isPermitComment = permit;
                    }
                    for (ChatCaseListener l : listeners) {
                        l.onCommentPermissionChanged(permit);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShowMessage(final IShowMessage msg) {
        LogFacade.debugWithTag("Loong/ChatCase", AppUtils2.newBuilderWith("onReceiveShowMsg ").append(msg.toString()).toString());

        // A forbid message does not join the list. It flags the newest message with the same seq
        // or the same text as forbidden, redraws it and stops.
        if (msg instanceof RtcMessage) {
            RtcMessage rtcMsg = (RtcMessage) msg;
            if (rtcMsg.isForbid()) {
                for (int i = CollectionUtils.size(messages) - 1; i >= 0; i--) {
                    IShowMessage t = messages.get(i);
                    if (t.getMsgSeq() == rtcMsg.getMsgSeq() || t.getMsg().equals(rtcMsg.getMsg())) {
                        RtcMessage srcMsg = (RtcMessage) t;
                        srcMsg.setForBid(true);
                        for (ChatCaseListener l : listeners) {
                            l.onMessageUpdated(t);
                        }
                        break;
                    }
                }
                return;
            }
            // Room messages with sender id 0 are not shown.
            if (rtcMsg.getFromUserId() == 0) {
                return;
            }
        }

        // Pushed messages are added with notify false.
        addMessage(msg, false);
    }

    /**
     * Ignores a message whose seq id matches, or which equalsMsg matches, one already held, so a
     * repeat is kept only once; only active listeners hear about additions.
     */
    public void addMessage(IShowMessage msg, boolean notify) {
        for (IShowMessage msg_ : messages) {
            if (msg_.getMsgSeq() == msg.getMsgSeq() || msg_.equalsMsg(msg)) {
                return;
            }
        }
        messages.add(msg);
        for (ChatCaseListener l : listeners) {
            if (l.isActive()) {
                l.onMessageAdded(msg, notify);
            }
        }
    }

    /**
     * Posts a chat message to the reportChat endpoint, the route used when direct sending is
     * unavailable; keywords go out as wdKeyWords, and ext is included only when non-empty.
     */
    public final void reportChat(RtcMessage msg, String keywords) {
        final RoomInfo roomInfo = roomHost.getRoomInfo();
        Reporter callback = new Reporter() {

            @Override
            public void call(Object data) {
                Ignored ignored = (Ignored) data;
                // On success the message and keywords go to KeywordsUpdateTask on the UI thread.
                roomHost.runOnUiThread(new KeywordsUpdateTask(ChatCase.this, msg, keywords));
            }

            @Override
            public void onStatus(int code, String data) {
                final Context context = Utils.getApp();
                // Each of three status codes shows its own toast; every status, listed or not, is
                // passed with its code to MessageStatusTask on the UI thread.
                if (code == 410995) {
                    PUIToast.showShortToast(context.getString(R.string.this_live_muted_tips));
                } else if (code == 410996) {
                    PUIToast.showShortToast(context.getString(R.string.this_hole_muted_tips));
                } else if (code == 700221) {
                    PUIToast.showShortToast(R.string.rtc_live_close_chat);
                }
                roomHost.runOnUiThread(new MessageStatusTask(ChatCase.this, msg, code));
            }
        };
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", msg.getType());
            jsonObject.put("content", msg.getMsg());
            jsonObject.put("name", msg.getName());
            jsonObject.put("relationType", 2);
            jsonObject.put("relationId", roomInfo.rtcRoomId);
            jsonObject.put("iconId", msg.getIconUrlId());
            jsonObject.put("wdKeyWords", keywords);
            if (!TextUtils.isEmpty(msg.getExt())) {
                jsonObject.put("ext", msg.getExt());
            }
            MediaHelper.postForm(callback, SiteConfig.getApiUrl("/chatInfo/v2/reportChat"), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearChat() {
        // Active listeners get the current list first; the rest runs once, and only when direct
        // sending is no longer possible.
        for (ChatCaseListener l : listeners) {
            if (l.isActive()) {
                l.onMessagesRefreshed(messages);
            }
        }
        if (canSendDirect() || liveEndNotified) {
            return;
        }
        liveEndNotified = true;
        final RoomInfo roomInfo = roomHost.getRoomInfo();
        if (roomInfo != null) {
            // Reloads history from seq 0 through ChatListCallback.
            CollectionUtils2.requestChatHistory(0L, roomInfo.rtcRoomId, new ChatListCallback(this));
        }
    }

    public final ArrayList<IShowMessage> convertHistory(HistoryChatMessageV2 response) {
        // The whole response is logged before the null check; a null response yields an empty
        // list.
        LogFacade.info(JSON.toJSONString(response));
        if (response == null) {
            return new ArrayList<>();
        }
        List<HistoryChatMessageV2.ChatInfoV2sBean> chatInfo = response.getChatInfoV2s();
        ArrayList<IShowMessage> chatLists = new ArrayList<>();
        for (HistoryChatMessageV2.ChatInfoV2sBean v2 : chatInfo) {
            IShowMessage msg = ShowMessageFactory.toShowMessage(roomHost.getRoomInfo(), v2);
            // 过滤置顶消息（contentType 为 20 的除外）
            ChatMessage chatMessage = msg.getChatMsg();
            if (chatMessage != null && chatMessage.type == ChatMessage.ChatMessageType.TOP_CONTENT &&
                    chatMessage.contentType != 20) {
                continue;
            }
            chatLists.add(msg);
        }
        return chatLists;
    }

    /** The room was entered (RoomCallbackWrapper): the chat loads its newest page of history. */
    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        setChatEnabled(true);
    }
}
