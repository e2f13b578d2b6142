/*
 * Drives the meeting room's chat drawer. The constructor inflates the chat layout into a
 * DrawerFragment, wires the buttons and input field to this panel, and sets up a vertical
 * RecyclerView whose ChatAdapter also reports back here. Opening the drawer requests the first
 * history page, and the history callbacks write back into the public requestingHistory and
 * historyEnd fields. Outgoing messages are shown locally at once and sent through MeetingRoom,
 * with sequence numbers stamped on success. drawerOpen, pendingScroll and pendingAction tie
 * keyboard events to drawer state, so an action queued while the keyboard is up runs after it
 * hides.
 */
package app.chatroom.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.lib.pui.RtcBaseActivity;
import com.selmetix.lib.pui.RtcRecyclerView;
import com.selmetix.lib.pui.dialog.RtcTitleTipsDialog;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.widget.BottomDrawerView;
import com.selmetix.lib.web.MeetingMiddleWebActivity;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.RtcMeetingActivity;

import midavex.api.RoomUtils;
import app.site.config.SiteConfig;
import app.media.MediaHelper;
import app.cache.ActionReporter;
import app.util.AppUtils2;
import app.login.widget.KeyboardVisibilityHelper;
import app.chat.message.VoteLaunchFragment;
import app.log2.CollectionUtils2;
import app.weldatec.search.WeldaTecSearchFragment;
import app.res.common.AnimResIds;
import app.picker.ImagePickerHelper;
import app.clock.Clock;
import app.callback.Reporter;
import app.callback.CallbacksKt;
import app.log.LogFacade;
import app.ui.drawer.DrawerListenerDefaults;
import app.im.tim.MeetingRoom;
import app.meeting.monitor.RtcPresenter;
import app.live.nav.IdRes2;
import app.meeting.listener2.StringRes2;
import app.meeting.listener2.RtcDrawableIds;
import app.live.nav.LayoutRes2;
import app.meeting.listener2.StyleRes2;
import rtc.meeting.ui.bulletscreen.BulletScreenController;
import rtc.meeting.Callback2;
import rtc.meeting.message.ShowMessageFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;
import rtc.common.data.HistoryChatMessageV2;
import app.common.CommonUtils;

/**
 * 会议室聊天面板
 */
public class MeetingChatPanel implements View.OnClickListener, BottomDrawerView.DrawerListener, KeyboardVisibilityHelper.KeyboardVisibilityListener,
        VoteLaunchFragment.VoteSubmitListener, ChatAdapter.AdapterCallback, WeldaTecSearchFragment.SearchListener {

    /**
     * Hosts rootView as the drawer content and reports drawer events back to this panel through
     * drawerListener.
     */
    public DrawerFragment viewHolder;

    public RtcBaseActivity activity;

    /**
     * Reset to 0 each time the drawer opens.
     */
    public int offset;
    public View rootView;

    public ViewGroup headContainer;
    public View moreView;

    public EditText inputEdit;

    public TextView sendButton;
    public ImageView moreButton;
    public ImageView weldaTecButton;
    public View picFrame;
    public View voteFrame;
    public final View commentFrame;
    public ImageView optionsButton;

    /**
     * Local list of shown messages; sendMessage appends text messages here and searches it by
     * localMark to stamp image messages after a successful send.
     */
    public ArrayList<IShowMessage> messages = new ArrayList<>();
    public RtcRecyclerView chatList;
    public ChatAdapter adapter;
    public boolean shouldRefresh;

    public final ImageView backButton;
    public ViewGroup adminEmptyLayout;
    public IShowMessage currentMessage;
    public BulletScreenController messageListener;
    /**
     * Deferred work that onKeyboardHidden runs once and then clears; the more button stores a
     * ShowViewRunnable here while it hides the keyboard.
     */
    public Runnable pendingAction;

    public RtcPresenter chatDataHolder;

    public boolean chatEnabled;
    public boolean drawerOpen = false;
    /**
     * Cleared by ChatHistoryCallback.error.
     */
    public boolean requestingHistory = false;
    /**
     * Set from the isEnd flag of each page that ChatHistoryCallback receives.
     */
    public boolean historyEnd = false;

    /**
     * Set when the keyboard appears while the drawer is open; onKeyboardHidden runs pendingAction
     * only while this is set, so an action queued without a keyboard-shown event keeps waiting.
     */
    public boolean pendingScroll = false;

    /** The room's drawer listener, which holds this panel too (RtcMeetingActivity joins the two). */

    /** The answer to a vote's creation: the vote goes out through this panel. */
    public abstract class VoteSender implements Reporter {
        public final MeetingChatPanel panel = MeetingChatPanel.this;
    }

    /**
     * Joins the activity's keyboard observer at most once, because the listener list is checked
     * with contains before adding.
     */
    public MeetingChatPanel(RtcMeetingActivity activity) {
        this.activity = activity;
        KeyboardVisibilityHelper observer = activity.keyboardHeightObserver;
        if (!observer.listeners.contains(this)) {
            observer.listeners.add(this);
        }

        {
            // 防止聊天界面重复初始化
            RtcPresenter keeper = new RtcPresenter();
            this.chatDataHolder = keeper;
            // The holder gets this panel as its value, and its listener is added to MeetingRoom,
            // only when the holder had no value yet.
            if (keeper.value == null) {
                keeper.value = this;
                MeetingRoom.addListener(keeper.listener);
            }
        }

        viewHolder = new DrawerFragment();
        rootView = LayoutInflater.from(activity).inflate(LayoutRes2.layout_chat_room, null);
        viewHolder.contentView = rootView;
        viewHolder.drawerListener = this;
        headContainer = rootView.findViewById(IdRes2.head_content);
        moreView = rootView.findViewById(IdRes2.bottom_more_view);
        inputEdit = rootView.findViewById(IdRes2.rtc_chat_edit);
        sendButton = rootView.findViewById(IdRes2.message_send);
        moreButton = rootView.findViewById(IdRes2.chat_more);
        weldaTecButton = rootView.findViewById(IdRes2.rtc_chat_smart_wind);
        picFrame = rootView.findViewById(IdRes2.chat_more_pic_frame);
        voteFrame = rootView.findViewById(IdRes2.chat_more_vote_frame);
        commentFrame = rootView.findViewById(IdRes2.chat_more_comment_frame);
        chatList = rootView.findViewById(IdRes2.chat_list);

        backButton = rootView.findViewById(IdRes2.chat_back);
        adminEmptyLayout = rootView.findViewById(IdRes2.chat_more_empty_layout_1);
        optionsButton = rootView.findViewById(IdRes2.chat_options);

        sendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        optionsButton.setOnClickListener(this);

        picFrame.setOnClickListener(this);
        voteFrame.setOnClickListener(this);
        commentFrame.setOnClickListener(this);
        weldaTecButton.setOnClickListener(this);

        // Hidden from the start, so its branch in onClick is reached only after the button is
        // shown again.
        weldaTecButton.setVisibility(View.GONE);

        // Needs adminEmptyLayout looked up first; with no room info yet, the layout keeps its
        // inflated visibility.
        updateAdminVisibility();

        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        inputEdit.setOnTouchListener(new HideInputOnTouchListener(this));
        inputEdit.setOnFocusChangeListener(new InputFocusListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(this.activity, this.chatList);
        chatList.setAdapter(adapter);
        adapter.touchCallback = this;
        adapter.callback = this;
    }

    //隐藏键盘的监听方法，执行待执行的方法
    @Override
    public void onKeyboardHidden() {
        // pendingScroll is cleared before the action runs, so a second hide event does nothing.
        if (pendingScroll) {
            pendingScroll = false;
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
        }
    }

    @Override
    public void onKeyboardShown(int height) {
        if(drawerOpen){
            pendingScroll = true;
            adapter.scrollToBottom(true);
        }
    }

    @Override
    public void onSubmit(List<String> voteTitle) {
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        // The first entry is the vote title and is removed from the caller's list, leaving only
        // option labels; the list must hold at least one entry or remove throws, and it is
        // shortened even when the method then returns for missing room info.
        String title = voteTitle.remove(0);
        if (roomInfo == null) {
            return;
        }

        int userId = roomInfo.userId;
        int rtcRoomId = roomInfo.rtcRoomId;

        // The response is handled inside isValid rather than call: it reads the data string and,
        // when that is non-empty, posts a CreateVoteTask on the UI thread.
        Reporter callback = new VoteSender() {

            @Override
            public boolean isValid(String message) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        activity.runOnUiThread(new CreateVoteTask(this, data));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returns true whether or not parsing works; a missing data key throws
                // JSONException, which is caught and printed.
                return true;
            }

            @Override
            public void onStatus(int code, String str) {}

            @Override
            public boolean matches(String message) {
                return CallbacksKt.canRetry(this, message);
            }

            @Override
            public void call(Object result) {
                CallbacksKt.dispatch(this, result);
            }

            @Override
            public void onList(List list) {
                CallbacksKt.dispatchList(this, list);
            }

            @Override
            public boolean handleCode(int code, String message) {
                return CallbacksKt.canHandleCode(this, code, message);
            }

            @Override
            public void error(String message) {
                CallbacksKt.onFailure(this, message);
            }
        };
        try {
            // Example: titles "Lunch?", "Pizza", "Sushi" give title "Lunch?" and options
            // [{"optionLabel":"Pizza"},{"optionLabel":"Sushi"}], with creatorId the user id and
            // meetingId the RTC room id.
            JSONObject body = new JSONObject();
            body.put("creatorId", userId);
            body.put("meetingId", rtcRoomId);
            body.put("title", title);

            JSONArray voteArr = new JSONArray();
            for (String itemTitle : voteTitle) {
                JSONObject json = new JSONObject();
                json.put("optionLabel", itemTitle);
                voteArr.put(json);
            }
            body.put("options", voteArr);

            // A JSONException while the body is built skips the request entirely.
            MediaHelper.postForm(callback, SiteConfig.getApiUrl("/vote/create"), body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void closeDrawer() {
        // The drawer fragment is removed by popping the back stack, so this does nothing while
        // drawerOpen is false, which onDrawerClosed sets.
        if (drawerOpen) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    public final void updateAdminVisibility() {
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the layout's space for non-admins.
        adminEmptyLayout.setVisibility(roomInfo.isAdmin() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setupView() {
        DrawerListenerDefaults.setupView(this);
    }

    /**
     * Both branches open MeetingMiddleWebActivity with the same extras and differ only in URL name
     * and title: admins get evaluateList with the comment-result title, others get evaluateAdd
     * with the comment title. The shared query holds relationId (the RTC room id), relationType
     * "1" and authToken.
     */
    public final void openCommentPage(RoomInfo roomInfo) {
        HashMap<String, String> data = new HashMap<>();
        data.put("relationId", String.valueOf(roomInfo.rtcRoomId));
        data.put("relationType", "1");
        data.put("authToken", roomInfo.userToken);
        Intent intent = new Intent();
        String url = null;
        if (roomInfo.isAdmin()) {
            url = SiteConfig.buildRequestUrl("evaluateList", data);
            intent.putExtra("stock_commom_url", url);
            intent.putExtra("has_fragment_head", true);
            intent.putExtra("fragment_head_title", activity.getString(StringRes2.comment_result));
            intent.putExtra("simpleTitle", true);
            RtcBaseActivity activity = this.activity;
            intent.setClass(activity, MeetingMiddleWebActivity.class);
            activity.startActivity(intent);
        } else {
            // Only non-admins mark the head container with a true tag under str_tag_pos before the
            // form opens.
            headContainer.setTag(StringRes2.str_tag_pos, true);
            url = SiteConfig.buildRequestUrl("evaluateAdd", data);
            intent.putExtra("stock_commom_url", url);
            intent.putExtra("has_fragment_head", true);
            intent.putExtra("fragment_head_title", activity.getString(StringRes2.rtc_comment));
            intent.putExtra("simpleTitle", true);
            RtcBaseActivity activity = this.activity;
            intent.setClass(activity, MeetingMiddleWebActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns without doing anything when there is no room info. The message is shown before the
     * IM send finishes: it goes to the bullet screen and, for non-image types, to messages and the
     * adapter, and a failed send only shows a toast and leaves it in place.
     */
    public void sendMessage(String text, String type) {
        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo == null) {
            return;
        }
        RtcMessage rtcMessage = RtcMessage.create(roomInfo, type, text, true);
        if (this.messageListener != null) {
            this.messageListener.addMessage(rtcMessage);
        }
        MeetingRoom.getInstance().sendImMessage(rtcMessage, new Callback2() {
            @Override
            public void onSuccess(Object result) {
                // The success result is cast to Clock, so the IM layer must deliver a Clock here;
                // the message's sequence becomes that clock's current time.
                Clock clock = (Clock) result;
                rtcMessage.setMsgSeq(clock.currentTimeMillis());
                if ("IMAGE".equals(type)) {
                    // Image messages are found by the hash of text stored as localMark; only the
                    // first match in messages gets the new sequence.
                    int imageMessageId = text.hashCode();

                    //图片发送成功的时候，更新对应图片消息的序号
                    for (IShowMessage msg : messages) {
                        if (msg.getChatMsg() != null && msg.getChatMsg().localMark == imageMessageId) {
                            msg.setMsgSeq(clock.currentTimeMillis());
                            break;
                        }
                    }
                }

                if (type.equals("MSG")) {
                    boolean refresh = shouldRefresh;
                }
            }

            @Override
            public void onError(String module, int code, String desc) {
                PUIToast.showShortToast(StringRes2.lib_meeting_send_tim_fail);
            }
        });

        // Image sends only refresh the adapter, since the image entry is not added here; all other
        // types are appended and the input is cleared.
        if (type.equals("IMAGE")) {
            adapter.notifyDataSetChanged();
        } else {
            this.messages.add(rtcMessage);
            adapter.addMessage(rtcMessage, true);
            inputEdit.setText("");
        }
    }

    /**
     * Set once showCommentTips runs; after that the comment entry opens the comment page directly
     * instead of the launch dialog.
     */
    public boolean commentShown;

    public final void showCommentTips(RoomInfo roomInfo) {
        commentShown = true;
        headContainer.setVisibility(View.VISIBLE);

        TextView tips = headContainer.findViewById(IdRes2.comment_tips);
        TextView commentBtn = headContainer.findViewById(IdRes2.comment_btn);

        // Analytics extra with the meeting type, passed to whichever button listener is set below.
        HashMap<String, String> extra = AppUtils2.newSingleEntryMap("MeetingTpye", "会议室");

        if (roomInfo.isAdmin()) {
            tips.setText(StringRes2.comment_tips_admin);
            commentBtn.setText(StringRes2.comment_btn_admin);
            commentBtn.setOnClickListener(new ViewReviewClickListener(this, extra, roomInfo));
        } else {
            // For non-admins the tip names the room admin when one is known, and otherwise uses a
            // generic admin label.
            MeetingMember adminMember = MeetingRoom.getInstance().memberManager.stats.admin;
            if (adminMember == null) {
                tips.setText(activity.getString(StringRes2.rtc_admin) + activity.getString(StringRes2.comment_tips_onther));
            } else {
                tips.setText(adminMember.getNickName() + " " + activity.getString(StringRes2.comment_tips_onther));
            }
            commentBtn.setText(StringRes2.comment_btn_onther);

            //评价参加
            commentBtn.setOnClickListener(new RoomReviewClickListener(this, extra, roomInfo));
        }
    }

    /**
     * Converts each history entry to a display message in order, one per entry. The whole response
     * is first serialized and logged, and null is logged if serialization throws. A null response
     * yields an empty list rather than null.
     */
    public final ArrayList<IShowMessage> toMessageList(RoomInfo roomInfo, HistoryChatMessageV2 chatMsg) {
        String str = null;
        try {
            str = JSON.toJSONString(chatMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogFacade.info(str);
        if (chatMsg == null) {
            return new ArrayList<>();
        }
        List<HistoryChatMessageV2.ChatInfoV2sBean> list = chatMsg.getChatInfoV2s();
        ArrayList<IShowMessage> result = new ArrayList<>();
        for (HistoryChatMessageV2.ChatInfoV2sBean v2 : list) {
            IShowMessage message = ShowMessageFactory.toShowMessage(roomInfo, v2);
            result.add(message);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Analytics extras shared by the branches below; the comment branch overwrites Page and
        // adds Type.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("MeetingTpye", "会议室");
        extra.put("Page", "会议室页");

        if (sendButton == v) {
            // Empty raw input and text that is empty after AppUtils2.getTrimmedText both show the
            // empty-input toast; length is checked on that text, so 500 characters are sent and
            // 501 are rejected.
            if (TextUtils.isEmpty(inputEdit.getText())) {
                PUIToast.showShortToast(StringRes2.rtc_input_null);
            } else {
                String text = AppUtils2.getTrimmedText(inputEdit);
                if (TextUtils.isEmpty(text)) {
                    PUIToast.showShortToast(StringRes2.rtc_input_null);
                    return;
                }
                if (text.length() > 500) {
                    PUIToast.showShortToast(StringRes2.rtc_input_more);
                    return;
                }
                sendMessage(text, "MSG");
            }
        } else if (backButton == v) {
            // Back first dismisses the keyboard; only a press with no keyboard showing closes the
            // drawer.
            if (KeyboardUtils.isSoftInputVisible(this.activity)) {
                KeyboardUtils.hideSoftInput(this.activity);
            } else {
                closeDrawer();
            }
        } else if (v == moreButton) {
            // With the keyboard up, showing the panel is deferred to ShowViewRunnable, which
            // onKeyboardHidden runs only if pendingScroll was set; otherwise the more panel
            // toggles and scrolls the chat to the bottom when it opens.
            if (KeyboardUtils.isSoftInputVisible(this.activity)) {
                KeyboardUtils.hideSoftInput(this.activity);
                pendingAction = new ShowViewRunnable(this);
            } else {
                if (moreView.getVisibility() == View.VISIBLE) {
                    moreView.setVisibility(View.GONE);
                } else {
                    moreView.setVisibility(View.VISIBLE);
                    adapter.scrollToBottom(true);
                }
            }
        } else if (v == picFrame) {
            ActionReporter.saveAction("922603190068", extra);

            RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
            // The feature check against the room's supported message types comes after the
            // analytics event, so a tap on a disabled feature is still recorded.
            if (!RoomUtils.isMessageSupported(roomInfo, "IMAGE")) {
                PUIToast.showShortToast(StringRes2.feature_disable);
                return;
            }
            // 调用"选择照片"
            String reason = this.activity.getString(StringRes2.lib_utils_permission_tip_storage_send_image, AppUtils.getAppName());

            ImagePickerHelper.Builder picker = new ImagePickerHelper.Builder(this.activity);
            picker.showCamera = true;
            picker.resultCallback = new ImageUploadCallback(this);
            picker.build().requestPickImage(reason);
        } else if (v == voteFrame) {
            ActionReporter.saveAction("922603190069", extra);

            RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;

            if (!RoomUtils.isMessageSupported(roomInfo, "CREATEVOTE")) {
                PUIToast.showShortToast(StringRes2.feature_disable);
                return;
            }

            // The cast holds while activity still refers to the RtcMeetingActivity given to the
            // constructor; the filled-in vote comes back through onSubmit.
            VoteLaunchFragment.show((RtcMeetingActivity) this.activity, this, false);

        } else if (v == commentFrame) {

            extra.put("Page", "会议室-聊天-发起评价");
            extra.put("Type", "确定");
            ActionReporter.saveAction("922603190206", extra);

            // Nothing happens without room info. Once comment tips have been shown, the page opens
            // directly; before that only admins may start a comment, through a dialog whose
            // preview image follows the app language.
            if (MeetingRoom.getInstance().roomInfo == null) {
                return;
            }
            if (commentShown) {
                if (MeetingRoom.getInstance().roomInfo != null) {

                    openCommentPage(MeetingRoom.getInstance().roomInfo);
                }
            } else {
                if (!MeetingRoom.getInstance().roomInfo.isAdmin()) {
                    PUIToast.showShortToast(StringRes2.rtc_not_admin);
                    return;
                }
                final Dialog commentDialog = new Dialog(this.activity, StyleRes2.RtcCustomDialog);
                commentDialog.setContentView(LayoutRes2.layout_comment_dialog);
                ImageView ivCommentPreview = commentDialog.findViewById(IdRes2.comment_preview);

                int imgRes = CommonUtils.isEnglish() ? RtcDrawableIds.comment_preview_en : RtcDrawableIds.comment_preview;
                ivCommentPreview.setImageResource(imgRes);

                // The negative button only dismisses; the positive one runs
                // CommentTopicClickListener, which is given the dialog.
                commentDialog.findViewById(IdRes2.rtc_tips_neg).setOnClickListener(new DismissDialogListener(commentDialog));

                commentDialog.findViewById(IdRes2.rtc_tips_pos).setOnClickListener(new CommentTopicClickListener(this, commentDialog));

                commentDialog.show();
            }
        } else if (v == chatList) {
            // A tap on the list closes both the keyboard and the more panel.
            if (KeyboardUtils.isSoftInputVisible(this.activity)) {
                KeyboardUtils.hideSoftInput(this.activity);
            }
            moreView.setVisibility(View.GONE);
        } else if (v == weldaTecButton) {

            // Without a self member the tap is dropped before the analytics event is saved.
            if (MeetingRoom.getInstance().memberManager.getSelfMember() == null) {
                return;
            }

            ActionReporter.saveAction("922603190076", extra);
            // Member type 3 gets a tips dialog whose positive button runs ToggleMeetingListener
            // instead of opening search.
            if (MeetingRoom.getInstance().memberManager.getSelfMember().getMemberType() == 3) {
                String title = activity.getString(StringRes2.rtc_smart_wind_login_hint_title);
                String msg = activity.getString(StringRes2.rtc_smart_wind_login_hint_content);
                String pos = activity.getString(StringRes2.rtc_ok);
                String neg = activity.getString(StringRes2.rtc_cancel);
                RtcTitleTipsDialog tipsDialog = new RtcTitleTipsDialog(activity, title, msg, pos, neg);
                tipsDialog.setPositiveListener(new ToggleMeetingListener(this));
                tipsDialog.show();
            } else {
                FragmentActivity fragmentActivity = this.activity;
                // The search fragment learns through a static flag whether the keyboard was up at
                // launch, so the flag is set before the fragment is created.
                WeldaTecSearchFragment.showKeyboard = KeyboardUtils.isSoftInputVisible(fragmentActivity);
                WeldaTecSearchFragment fragment = new WeldaTecSearchFragment();
                fragment.listener = this;
                // Added over android.R.id.content with a back-stack entry so Back removes it;
                // commitAllowingStateLoss lets the commit go through even after the activity's
                // state was saved.
                fragmentActivity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(AnimResIds.activity_push_right_in, AnimResIds.activity_push_left_out,
                                AnimResIds.activity_push_left_in, AnimResIds.activity_push_right_out)
                        .add(android.R.id.content, fragment, "WeldaTecFragment").addToBackStack("STACK_WeldaTecFragment")
                        .commitAllowingStateLoss();
                moreView.setVisibility(View.GONE);
            }
        } else if (v == optionsButton) {
            HashMap<String, String> reportExtra = new HashMap<>();
            reportExtra.put("Page", "会议室-聊天-投诉举报");
            ActionReporter.saveAction("922603190232", reportExtra);

            ReportClickListener listener = new ReportClickListener(this);
            View layout = rootView.findViewById(IdRes2.layout_chat_room_layout_report);
            // The report layout is revealed only when hidden, so a tap while it shows just records
            // analytics; its root's click runs ReportClickListener through HideAfterClickListener,
            // which is given the layout.
            if (layout.getVisibility() != View.VISIBLE) {
                layout.setVisibility(View.VISIBLE);
                View reportView = layout.findViewById(IdRes2.layout_meeting_report_root);
                reportView.setOnClickListener(new HideAfterClickListener(listener, layout));
            }
        }
    }

    @Override
    public void onDrawerClosed() {
        // Clearing drawerOpen stops onKeyboardShown from scheduling scrolls and turns closeDrawer
        // into a no-op.
        drawerOpen = false;
        if (KeyboardUtils.isSoftInputVisible(this.activity)) {
            KeyboardUtils.hideSoftInput(this.activity);
        }
        moreView.setVisibility(View.GONE);
    }

    @Override
    public void onMoveTouch() {
        DrawerListenerDefaults.onMoveTouch(this);
    }

    @Override
    public void onDrawerOpened() {
        // Each opening resets offset and reloads from start 0 into ChatHistoryRefreshCallback,
        // wrapped in an empty Forward subclass; without room info no request is made and the
        // adapter keeps its previous self user id.
        offset = 0;
        drawerOpen = true;
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo != null) {
            adapter.selfUserId = roomInfo.userId;
            CollectionUtils2.requestChatHistory(0L, roomInfo.rtcRoomId, new CollectionUtils2.Forward<HistoryChatMessageV2>(new ChatHistoryRefreshCallback(this, roomInfo)) {
            });
        }
    }

    @Override
    public void translateY(float trans) {
        DrawerListenerDefaults.translateY(this, trans);
    }
}
