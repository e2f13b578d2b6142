/*
 * Copies the view model's chat list into the adapter and keeps the input in step with the last
 * message. Each change replaces the adapter's items, refreshes it and posts a scroll-to-bottom
 * task to the main looper. When authAliceLive is true, a last message with status 0, 1 or 2
 * disables the chat input and shows a mask over it. Any other status, or an empty list, enables
 * the input and hides the mask. When authAliceLive is not true the input and mask are left as they
 * are.
 */
package app.live.alice.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.alice.LiveAliceFragment;
import com.selmetix.midavex.live.alice.widget.LiveAliceChatAdapter;

import java.util.List;

import live.alice.chat.model.ChatMessage;
import app.live.nav.IdRes2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ChatListObserver implements Observer {

    public final LiveAliceFragment fragment;

    public ChatListObserver(LiveAliceFragment liveAliceFragment) {
        this.fragment = liveAliceFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List<ChatMessage> data = (List) obj;
        LiveAliceChatAdapter chatAdapter = fragment.getChatAdapter();
        // Clearing before the null check means a null list leaves the adapter empty.
        chatAdapter.items.clear();
        if (data != null) {
            chatAdapter.items.addAll(data);
        }
        chatAdapter.notifyDataSetChanged();
        // Posted instead of run directly, so the scroll runs only after this callback has
        // returned.
        new Handler(Looper.getMainLooper()).post(new ScrollToBottomTask(fragment));
        if (Boolean.TRUE.equals(fragment.getChatViewModel().authAliceLive.getValue())) {//如果已经开通服务
            // An empty list gives a null last item, which sends control to the unlocking branch
            // below.
            ChatMessage last = (ChatMessage) CollectionsKt.lastOrNull(data);
            View view = null;
            Unit unit2 = null;
            if (last != null) {
                int status = last.status;
                // Status 0 is what AskQuestionEditorListener gives a new question and
                // ItemSendHandler moves it to 1; all three values lock the input until a later
                // change brings another status.
                if (status == 0 || status == 1 || status == 2 ) {
                    View view2 = fragment.getView();
                    EditText editText = null;
                    if (view2 == null) {
                        editText = null;
                    } else {
                        editText = (EditText) view2.findViewById(IdRes2.alice_chat_input);
                    }
                    if (editText != null) {
                        editText.setEnabled(false);
                    }
                    View view3 = fragment.getView();
                    View findViewById = null;
                    if (view3 != null) {
                        findViewById = view3.findViewById(IdRes2.alice_input_mask);
                    }
                    if (findViewById != null) {
                        findViewById.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view4 = fragment.getView();
                    EditText editText3 = null;
                    if (view4 == null) {
                        editText3 = null;
                    } else {
                        editText3 = (EditText) view4.findViewById(IdRes2.alice_chat_input);
                    }
                    if (editText3 != null) {
                        editText3.setEnabled(true);
                    }
                    View view5 = fragment.getView();
                    View findViewById = null;
                    if (view5 != null) {
                        findViewById = view5.findViewById(IdRes2.alice_input_mask);
                    }
                    if (findViewById != null) {
                        findViewById.setVisibility(View.GONE);
                    }
                }
                // unit2 records that a last message existed; left null, the block below unlocks
                // the input.
                unit2 = Unit.INSTANCE;
            }
            if (unit2 == null) {
                View view6 = fragment.getView();
                EditText editText5 = null;
                if (view6 == null) {
                    editText5 = null;
                } else {
                    editText5 = (EditText) view6.findViewById(IdRes2.alice_chat_input);
                }
                if (editText5 != null) {
                    editText5.setEnabled(true);
                }
                View view7 = fragment.getView();
                if (view7 != null) {
                    view = view7.findViewById(IdRes2.alice_input_mask);
                }
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
