/*
 * Shows a live room's chat messages in a RecyclerView and keeps the adapter's message list in step
 * with callbacks from the room's chat case. onCreate fetches the activity-scoped view model and
 * the room presenter, and onViewCreated needs both to look up the chat case, wire the views,
 * register this fragment as message listener and load the messages the case already holds. Add,
 * update and delete callbacks edit adapter.messages in place and send fine-grained notifications.
 * Permission and mute callbacks switch the input box between editable and disabled states, and
 * clicks open the action sheet or trigger a roadshow registration.
 */
package app.live.listener;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.RtcRecyclerView;
import com.selmetix.lib.pui.softinput.SoftInputUtilsKt;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.widget.SimpleEmptyView;
import com.selmetix.midavex.live.chat.LiveChatActionMoreSheet;
import com.selmetix.midavex.live.room.BaseLiveContentFragment;
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

import app.common.CommonUtils;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import app.live.footer.LiveContentProvider;
import app.live.footer.LiveRoomViewModel;
import live.chat.adapter.ChatAdapter;
import j.k.h.e.o0.liveroom.ChatView;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.chat.imageupload.ChatCase;
import app.live.verify.VerifyState;
import app.ui.progress.drawable.LoadingDrawable;

import java.util.List;

import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;

/**
 * Chat comment tab of a live room.
 */
public class LiveCommentFragment extends BaseLiveContentFragment
    implements ChatCase.ChatCaseListener, View.OnClickListener, ChatAdapter.LoadingHost,
    ChatAdapter.ScrollHintHost {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int NO_FLAG;
    public EditText inputEdit;
    public View moreButton;
    public RtcRecyclerView chatList;
    public ChatAdapter messageAdapter;
    public SimpleEmptyView emptyView;
    public TextView applyView;
    public ViewGroup bottomView;
    public ImageView progressMore;
    public View newMsgTip;
    public LiveChatActionMoreSheet moreSheet;
    public LiveRoomView liveRoom;
    public ChatView chatCase;
    /**
     * Set true at the end of onViewCreated and false in onDestroyView; isActive returns it.
     */
    public boolean active;
    public LiveRoomViewModel viewModel;
    /**
     * Stays true until the first time the fragment becomes visible while attached, when
     * setUserVisibleHint clears the chat once and resets it.
     */
    public boolean initialVisibleHint = true;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so it is shared with other fragments of the
        // same activity; the presenter cast throws if the host activity does not implement
        // LiveContentProvider.
        viewModel = new ViewModelProvider(getActivity()).get(LiveRoomViewModel.class);
        liveRoom = ((LiveContentProvider) getActivity()).getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutRes2.lib_live_fragment_live_comment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatCase != null) {
            chatCase.setMessageListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on isActive reports false, although the chat case listener stays registered.
        active = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is null until onViewCreated runs, so the check covers a pause before the view
        // exists.
        if (inputEdit != null) {
            inputEdit.clearFocus();
        }
        if (getActivity() == null) {
            return;
        }
        if (CommonUtils.isKeyboardShowing(getActivity())) {
            CommonUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputEdit = view.findViewById(IdRes2.rtc_chat_edit);
        moreButton = view.findViewById(IdRes2.chat_more);
        moreButton.setOnClickListener(this);
        chatList = view.findViewById(IdRes2.chat_list);
        // Touches on the list go to a listener that is given this fragment.
        chatList.setOnTouchListener(new KeyboardHideTouchListener(this));
        emptyView = view.findViewById(IdRes2.live_chat_empty);
        applyView = view.findViewById(IdRes2.apply);
        bottomView = view.findViewById(IdRes2.bottom_view);
        LinearLayout liveChatMoreVoteLayout =
            view.findViewById(IdRes2.chat_more_vote_layout);

        applyView.setOnClickListener(this);

        // Relies on liveRoom having been set in onCreate; the case is looked up by a string key
        // and cast to ChatView.
        chatCase = (ChatView) liveRoom.getCase("IChatCase");

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        messageAdapter = new ChatAdapter(getActivity(), chatList, liveRoom);
        chatList.setAdapter(messageAdapter);
        // This observer is told of every change the adapter reports, including the fine-grained
        // notifications sent by the message callbacks below.
        messageAdapter.registerAdapterDataObserver(new EmptyStateObserver(this));
        // Turning off horizontal scrolling lets long input wrap, up to five lines.
        inputEdit.setHorizontallyScrolling(false);
        inputEdit.setMaxLines(5);
        inputEdit.setOnEditorActionListener(new InputEditorActionListener(this));

        messageAdapter.loadingHost = this;
        // onMessageAdded casts hostCallback back to LiveRoomCallbackHolder to reach newMsgTip, so
        // it must stay of that type.
        messageAdapter.hostCallback = new LiveRoomCallbackHolder(this);
        messageAdapter.scrollHintView = this;

        emptyView.withImg(DrawableRes2.live_chat_empty);
        emptyView.withText(getString(StringResources.live_no_chat));
        emptyView.setViewMargin(emptyView.getTv(), SizeUtils.dp2px(30));
        progressMore = view.findViewById(IdRes2.lib_live_chat_progress_more);
        progressMore.setImageDrawable(new LoadingDrawable());
        // Hidden at start; onHistoryLoaded hides it again and stops its animation.
        progressMore.setVisibility(View.GONE);

        newMsgTip = view.findViewById(IdRes2.new_msg_tip);
        newMsgTip.setOnClickListener(new ScrollToBottomListener(this));

        // Registered only after the adapter exists, because every message callback writes to
        // messageAdapter.
        chatCase.addMessageListener(this);

        viewModel.roomInfo.observe(getViewLifecycleOwner(), new RoomInfoObserver(this));
        viewModel.liveStatus.observe(getViewLifecycleOwner(), new LiveStatusObserver(this));

        // active becomes true before the initial message snapshot is handed to the adapter.
        active = true;

        final List<IShowMessage> messages = chatCase.getMessages();
        messageAdapter.setMessages(messages);
        SoftInputUtilsKt.setWindowSoftInput(this, bottomView, view, inputEdit);
    }

    @Override
    public void onMessagesRefreshed(final List<IShowMessage> messages) {
        messageAdapter.setMessages(messages);
    }

    @Override
    public void onMessageAdded(final IShowMessage message, final boolean isNewThread) {
        final ChatAdapter adapter = messageAdapter;
        // Appends at the tail: with 10 messages already shown, the new one lands at position 10
        // and that single slot is inserted and rebound.
        adapter.messages.add(message);
        final int position = adapter.messages.size() - 1;
        adapter.notifyItemInserted(position);
        adapter.notifyItemRangeChanged(position, 1);
        // && binds tighter than ||, so the list follows the newest message when the user is not
        // interacting and is near the bottom, or whenever isNewThread is true.
        if (!adapter.isUserInteracting && adapter.isNearBottom() || isNewThread) {
            adapter.recyclerView.smoothScrollToPosition(adapter.messages.size() - 1);
            adapter.isUserInteracting = false;
        } else {
            // not following the latest message: show the new message tip instead
            final ChatAdapter.HostCallback callback = adapter.hostCallback;
            // With no host callback the new message neither scrolls nor shows the tip.
            if (callback != null) {
                ((LiveRoomCallbackHolder) callback).fragment.newMsgTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSendFailure() {
        // Rebinds every row instead of locating the failed message.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageUpdated(final IShowMessage msg) {
        final ChatAdapter adapter = messageAdapter;
        // look for the same instance first, then for the same message sequence
        int index = -1;
        for (int i = 0; i < adapter.messages.size(); i++) {
            if (msg == adapter.messages.get(i)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            for (int i = 0; i < adapter.messages.size(); i++) {
                final ICommandMessage current = adapter.messages.get(i);
                if (msg.getMsgSeq() == current.getMsgSeq()) {
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            adapter.messages.remove(index);
            // Removing then inserting at the same index keeps the list size and every other
            // position unchanged.
            adapter.messages.add(index, msg);
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onMessageDeleted(final IShowMessage msg) {
        final ChatAdapter adapter = messageAdapter;
        int index = -1;
        for (int i = 0; i < adapter.messages.size(); i++) {
            // Only the first message with an equal msgSeq is removed.
            if (msg.getMsgSeq() == adapter.messages.get(i).getMsgSeq()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            adapter.messages.remove(index);
            adapter.notifyItemRemoved(index);
            // Rebinds every row after the removed one: with 10 messages, deleting index 3 leaves 9
            // and rebinds positions 3 to 8, a count of 6.
            adapter.notifyItemRangeChanged(index, adapter.messages.size() - index);
        }
    }

    @Override
    public void onCommentPermissionChanged(final boolean isAllowed) {
        if (isAllowed) {
            // A muted user is routed through onMuteChanged rather than given an editable box.
            if (chatCase.isMuted()) {
                onMuteChanged(true);
            } else {
                inputEdit.setText("");
                inputEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                inputEdit.setBackgroundResource(DrawableRes2.bg_rtc_edit_text_new);
                inputEdit.setEnabled(true);
            }
        } else {
            showChatClosed();
        }
    }

    @Override
    public void onMuteChanged(final boolean isMuted) {
        // The input is left as it is whenever isAllowed returns true.
        if (chatCase.isAllowed()) {
            return;
        }
        if (isMuted) {
            inputEdit.setText(StringResources.rtc_live_muted);
            inputEdit.setBackgroundResource(DrawableRes2.bg_rtc_edit_text_disable);
            inputEdit.setGravity(Gravity.CENTER);
            inputEdit.setEnabled(false);
        } else {
            inputEdit.setText("");
            inputEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            inputEdit.setBackgroundResource(DrawableRes2.bg_rtc_edit_text_new);
            inputEdit.setEnabled(true);
        }
    }

    /**
     * Shows the closed-chat text centered on the disabled background and makes the box uneditable.
     */
    public final void showChatClosed() {
        inputEdit.setText(StringResources.rtc_live_close_chat);
        inputEdit.setBackgroundResource(DrawableRes2.bg_rtc_edit_text_disable);
        inputEdit.setGravity(Gravity.CENTER);
        inputEdit.setEnabled(false);
    }

    @Override
    public void onHistoryLoaded(final List<IShowMessage> newMessages, final boolean noMore) {
        final ChatAdapter adapter = messageAdapter;
        // keep the focus on the previously visible item while history is inserted at the head
        adapter.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        adapter.recyclerView.requestFocus();
        final LinearLayoutManager layoutManager =
            (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // The last visible position is read before insertion so it can be shifted past the
            // prepended history: with last visible 4 and 20 new messages, the same row is now at
            // 24.
            final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            adapter.messages.addAll(0, newMessages);
            adapter.notifyItemRangeInserted(0, newMessages.size());
            final int position = newMessages.size() + lastVisiblePosition;
            // Descendant focus is restored before focusing the shifted row; position 0 is skipped,
            // and so is a row that is not laid out.
            adapter.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            if (position > 0 && adapter.recyclerView.getLayoutManager() != null) {
                final View item = adapter.recyclerView.getLayoutManager().findViewByPosition(position);
                if (item != null) {
                    item.requestFocus();
                }
            }
        }
        // When more history remains, the list jumps to the last item; otherwise it scrolls up by
        // 30dp.
        if (!noMore) {
            chatList.scrollToPosition(messageAdapter.getItemCount() - 1);
        } else {
            chatList.scrollBy(0, -SizeUtils.dp2px(30));
        }
        progressMore.setVisibility(View.GONE);
        final Drawable drawable = progressMore.getDrawable();
        // The drawable is stopped only if it implements Animatable.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void onClick(final View view) {
        // Each guard returns early, so the action sheet opens only after every check passes.
        if (view == moreButton) {
            if (chatCase.isAllowed()) {
                PUIToast.showShortToast(StringResources.rtc_live_close_chat);
                return;
            }
            if (chatCase.isMuted()) {
                PUIToast.showShortToast(StringResources.rtc_live_muted);
                return;
            }
            if (getActivity() == null) {
                return;
            }
            // An unverified user gets the verification sheet instead of the action sheet.
            if (!VerifyState.verified) {
                final FragmentActivity activity = getActivity();
                new ElementVerificationSheet().show(activity.getSupportFragmentManager(), "ElementVerificationSheet");
                return;
            }
            // An open keyboard is only hidden; otherwise the list smooth-scrolls to the last
            // message and the interaction flag is cleared, and in both cases the sheet opens next.
            if (CommonUtils.isKeyboardShowing(getActivity())) {
                CommonUtils.hideKeyboard(getActivity());
            } else {
                final ChatAdapter adapter = messageAdapter;
                if (adapter.messages.size() != 0) {
                    final RecyclerView.LayoutManager layoutManager =
                        (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
                    final RecyclerView.SmoothScroller scroller = new ChatAdapter.SnapToStartScroller(adapter.context);
                    scroller.setTargetPosition(adapter.messages.size() - 1);
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll(scroller);
                        adapter.isUserInteracting = false;
                    }
                }
            }
            moreSheet = new LiveChatActionMoreSheet();
            moreSheet.show(getActivity().getSupportFragmentManager());
        } else if (view == applyView) {
            // Registration is requested only while the live status reports isBefore.
            if (!liveRoom.getLiveStatus().isBefore()) {
                return;
            }
            viewModel.registerRoadshow("直播互动页");
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, so inputEdit may still be null here.
        if (!isVisibleToUser) {
            if (inputEdit != null) {
                inputEdit.clearFocus();
            }
        }
        if (getActivity() == null) {
            return;
        }
        if (CommonUtils.isKeyboardShowing(getActivity())) {
            CommonUtils.hideKeyboard(getActivity());
        }
        // Clears the chat only on the first visible hint that arrives while an activity is
        // attached.
        if (isVisibleToUser && initialVisibleHint) {
            chatCase.clearChat();
            initialVisibleHint = false;
        }
    }

    static {
        // The constant is set once when the class is loaded.
        NO_FLAG = 0;
    }
}
