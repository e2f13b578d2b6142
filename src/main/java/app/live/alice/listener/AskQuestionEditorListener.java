/*
 * Sends a typed question to the auto-answer service when the keyboard's send action fires. The
 * question is added with status 0 to a copy of the view model's chat list before the request
 * leaves, so it shows at once. On subscription DelayedMessageConsumer schedules a delayed status
 * change for that item, and ChatQueryObserver receives the reply on the main thread. The input is
 * then cleared and the soft keyboard hidden without waiting for the answer.
 */
package app.live.alice.listener;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.softinput.SoftInputUtilsKt;
import com.selmetix.midavex.live.alice.LiveAliceFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;


import rtc.api.data.RoomInfo;


import live.alice.chat.model.ChatMessage;
import app.live.footer.LiveRoomViewModel;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.NetworkManager;
import live.autoqa.api.AutoQaApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class AskQuestionEditorListener implements TextView.OnEditorActionListener {

    public final LiveAliceFragment fragment;

    public AskQuestionEditorListener(LiveAliceFragment liveAliceFragment) {
        this.fragment = liveAliceFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 4 is EditorInfo.IME_ACTION_SEND; any other action returns false so the default handling
        // still runs.
        if (actionId != 4) {
            return false;
        }
        CharSequence text = textView == null ? null : textView.getText();
        String question = text == null ? null : text.toString();
        if (question == null) {
            question = "";
        }
        // Empty input consumes the action without sending, clearing the field or hiding the
        // keyboard.
        if (!(question.length() > 0)) {
            return true;
        }
        RoomInfo value = (LiveRoomInfo) ((LiveRoomViewModel) fragment.liveViewModel.getValue()).roomInfo.getValue();

        // With no room info yet, rtcId is 0 and the question is sent with relationId "0".
        int rtcId = value == null ? 0 : value.rtcRoomId;
        LiveAliceViewModel chatViewModel = fragment.getChatViewModel();
        ChatMessage sendItem = new ChatMessage();
        sendItem.type = rtcId;//将发送问题消息的ID设置为房间号
        sendItem.content = question;
        sendItem.status = 0;
        List<ChatMessage> value2 = chatViewModel.chatItems.getValue();
        // The item is added to a copy, so the list object already held by observers is left
        // unchanged and the new list is what setValue publishes.
        List<ChatMessage> data = value2 == null ? null : CollectionsKt.toMutableList(value2);
        List<ChatMessage> items = data == null ? new ArrayList<>() : data;
        items.add(sendItem);//添加发送问题消息到数据源，并发送到业务服务器，等待回答
        chatViewModel.chatItems.setValue(items);
        // Request body: relationType 1, relationId the room number as a string, question the text;
        // room 1234 with "hi" gives relationId "1234" and question "hi".
        Map map = MapsKt.mapOf(new Pair[]{
                new Pair<>("relationType", 1),
                new Pair<>("relationId", String.valueOf(sendItem.type)),
                new Pair<>("question", sendItem.content)});

        // A new Retrofit client is built on each send against the business base URL; Retrofit
        // tries the converters in the order added, so null-on-empty comes first, then JSON, then
        // scalars.
        AutoQaApi autoQaApi = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(AutoQaApi.class);
        // The request runs on the io scheduler and its result is observed on the main thread.
        autoQaApi.askQuestion(map)
                .doOnSubscribe(new DelayedMessageConsumer(chatViewModel, sendItem)) //设置延迟消息回调
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatQueryObserver(sendItem, chatViewModel)  //设置更新消息回调
                );

        if (textView != null) {
            textView.setText("");
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            SoftInputUtilsKt.hideSoftInput(activity);
        }
        return true;
    }
}
