/*
 * Bottom sheet for entering a meeting number with its own digit and action buttons, plus a
 * horizontal list of frequently joined rooms loaded from the server. All buttons share
 * clickListener. appendDigit and pasteFromClipboard strip spaces, cap the number at 11 digits, and
 * write it back formatted by TextFormatUtils with the cursor at the end. Each write then passes
 * the field's input filters and reaches MeetingNumberTextWatcher. In onActivityCreated the
 * frequent-rooms query runs on an IO thread, and its result goes to FrequentlyJoinSubscriber on
 * the main thread.
 */
package meeting.join.input;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.itemdecoration.HorizontalSpaceItemDecoration;
import com.selmetix.lib.pui.sheet.ActionSheet;

import app.text.TextFormatUtils;
import app.log.LogFacade;
import app.net.NetworkManager;
import app.core.meeting.ui.R;
import meeting.join.api.JoinRoomApi;
import app.net.interceptor.HttpClientFactory;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.cache.ActionReporter;

import java.math.BigDecimal;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MeetingNumberInputSheet extends ActionSheet {
    private static final String TAG = "Meeting/MeetingNumberInputSheet";
    /**
     * These views are found in buildContent and stay null until the sheet builds its content.
     */
    public EditText meetingIdInput;
    public View okButton;
    public View frequentlyRoomsView;
    public RecyclerView frequentlyRoomsRecycler;

    public MeetingNumberInputSheet() {
    }


    @Override
    public View buildContent(RelativeLayout container, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.lib_active_sheet_meeting_number_input, container, false);
        meetingIdInput = (EditText) view.findViewById(R.id.meeting_id_input);
        // TYPE_NULL keeps the system soft keyboard from opening, so digits come from the sheet's
        // own buttons.
        meetingIdInput.setInputType(InputType.TYPE_NULL);
        InputFilter digitsFilter = new DigitsFilter();
        // The 13-character cap counts the displayed text, spaces included, while appendDigit and
        // paste cap the bare digits at 11.
        InputFilter lengtFilter = new InputFilter.LengthFilter(13);
        InputFilter[] inputFilters = new InputFilter[2];
        inputFilters[0] = digitsFilter;
        inputFilters[1] = lengtFilter;
        meetingIdInput.setFilters(inputFilters);
        MeetingNumberTextWatcher textWatcher = new MeetingNumberTextWatcher(this);
        meetingIdInput.addTextChangedListener(textWatcher);
        meetingIdInput.setOnLongClickListener(new PasteLongClickListener(this));
        view.findViewById(R.id.input_1).setOnClickListener(clickListener);
        view.findViewById(R.id.input_2).setOnClickListener(clickListener);
        view.findViewById(R.id.input_3).setOnClickListener(clickListener);
        view.findViewById(R.id.input_4).setOnClickListener(clickListener);
        view.findViewById(R.id.input_5).setOnClickListener(clickListener);
        view.findViewById(R.id.input_6).setOnClickListener(clickListener);
        view.findViewById(R.id.input_7).setOnClickListener(clickListener);
        view.findViewById(R.id.input_8).setOnClickListener(clickListener);
        view.findViewById(R.id.input_9).setOnClickListener(clickListener);
        view.findViewById(R.id.input_0).setOnClickListener(clickListener);

        view.findViewById(R.id.input_paste).setOnClickListener(clickListener);
        view.findViewById(R.id.input_delete).setOnClickListener(clickListener);
        view.findViewById(R.id.input_back).setOnClickListener(clickListener);
        view.findViewById(R.id.input_clear).setOnClickListener(clickListener);
        okButton = view.findViewById(R.id.input_ok);
        okButton.setOnClickListener(clickListener);
        String meetingNumber;
        // OK starts enabled only when the text, minus spaces, holds at least 9 characters. For
        // example, "123 456 789" counts 9 and enables it, while "123 456" counts 6 and disables
        // it.
        if (meetingIdInput.getText() != null) {
            meetingNumber = meetingIdInput.getText().toString().replaceAll(" ", "");
            if (meetingNumber.length() >= 9) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
        }

        frequentlyRoomsView = view.findViewById(R.id.frequently_rooms_view);
        frequentlyRoomsRecycler = frequentlyRoomsView.findViewById(R.id.frequently_rooms_recycler);
        // The recycler scrolls horizontally, with a 12dp gap between items converted to pixels.
        frequentlyRoomsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        HorizontalSpaceItemDecoration space = new HorizontalSpaceItemDecoration(SizeUtils.dp2px(12));
        frequentlyRoomsRecycler.addItemDecoration(space);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retrofit needs a base URL ending in "/", hence the appended slash. Converters are tried
        // in the order added, so NullOnEmptyConverterFactory gets first chance at each response
        // body, then the JSON converter, then scalars.
        Retrofit retrofit = new Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();


        // The request runs on the IO scheduler, and its result is observed on the main thread so
        // the subscriber can update views.
        retrofit.create(JoinRoomApi.class).queryFrequentlyJoinRooms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FrequentlyJoinSubscriber(this));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers FocusRunnable until the field's message queue runs it, after
        // onViewCreated has returned.
        meetingIdInput.post(new FocusRunnable(this));

    }

    /**
     * Field initializers run during construction, so this listener exists before buildContent
     * wires the buttons to it.
     */
    public View.OnClickListener clickListener = new KeypadClickListener(this);

    /**
     * @param inputInt 内容
     */
    public final void appendDigit(int inputInt) {
        // Formatting spaces are removed before counting, so the limit is 11 digits. With 10 digits
        // stored, one more is accepted and the text is reformatted; at 11 digits the press is
        // ignored.
        String content = meetingIdInput.getText().toString();
        content = content.replaceAll(" ", "");
        if (content.length() < 11) {
            String inputTemp = TextUtils.isEmpty(content) ? "" : content;
            String newContent = inputTemp + inputInt;
            meetingIdInput.setText(TextFormatUtils.formatMeetingNumber(newContent));
            meetingIdInput.setSelection(meetingIdInput.getText().length());

        }
    }

    public final void pasteFromClipboard() {
        CharSequence text = ClipboardUtils.getText();
        // Empty clipboard text leaves the field unchanged.
        if (!TextUtils.isEmpty(text)) {
            String t = text.toString();
            // Spaces are removed and the result is trimmed before it is cut to 11 characters. For
            // example, "1234 5678 9012" becomes "123456789012" and then "12345678901".
            t = t.replaceAll(" ", "");
            t = t.trim();
            int maxLenth = 11;
            if (t.length() > maxLenth) {
                t = t.substring(0, maxLenth);
            }
            boolean isNumber = false;
            // The text is applied only if BigDecimal can parse it; on a parse failure the field
            // keeps its current content.
            try {
                new BigDecimal(t).toString();
                isNumber = true;
            } catch (Exception e) {
                // not a number, ignore the clipboard content
            }
            if (isNumber) {
                // The formatted text still passes through the field's filters, and DigitsFilter
                // inspects only single-character insertions.
                meetingIdInput.setText(TextFormatUtils.formatMeetingNumber(t));
                meetingIdInput.setSelection(meetingIdInput.getText().length());
            }
        }
        // The action report runs on every call, whether or not the paste was applied.
        ActionReporter.reportAction("922603190028", null);
    }


    /**
     * Rejects a single non-digit character by returning the empty string; returning null keeps the
     * input as is, per the InputFilter contract. Only insertions exactly one character long are
     * checked, so typing "a" is dropped.
     */
    public static class DigitsFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Logs every filtered source under TAG at error level.
            LogFacade.errorWithTag(TAG, "filter source: " + source);
            CharSequence subCheck = source.subSequence(start, end);
            int maxSize = 1;
            if (subCheck.length() == maxSize) {
                if (!TextUtils.isDigitsOnly(subCheck)) {
                    return "";
                }
            }
            return null;
        }
    }

    public static final int DEFAULT_FLAG = 0;

}
