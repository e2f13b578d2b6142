/*
 * Collects a vote title and its options and hands them to a listener. show stores the full-screen
 * flag in the arguments and keeps the listener in memory. onCreateView inflates the form and
 * routes clicks to onClick, and then onActivityCreated seeds two empty options into a
 * VoteItemAdapter built on the shared options list. onClick adds rows, validates and submits the
 * vote, or handles back; the form closes by popping the back stack.
 */
package app.chat.message;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.active.chat.VoteItemAdapter;
import com.selmetix.lib.pui.softinput.SoftInputUtilsKt;
import com.selmetix.lib.pui.toast.PUIToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.paging.FullContentFragment;
import app.res.common.LayoutIds;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import app.common.CommonUtils;
public class VoteLaunchFragment extends FullContentFragment implements View.OnClickListener {
    public ConstraintLayout root;
    public EditText titleEdit;
    public TextView launchButton;
    public LinearLayout addItemButton;
    public ListView optionList;
    public ImageView backButton;
    public TextView hintView;
    public VoteItemAdapter adapter;
    /**
     * The same list object is given to adapter, so each addition here must be followed by
     * notifyDataSetChanged; it stays null until onActivityCreated.
     */
    public List<String> options;

    public boolean fullScreen;

    /**
     * Set only in memory by show and not stored in the arguments.
     */
    public VoteSubmitListener submitListener;

    public interface VoteSubmitListener {
        void onSubmit(List<String> options);
    }

    public static void show(FragmentActivity activity, VoteSubmitListener listener, boolean full) {
        VoteLaunchFragment fragment = new VoteLaunchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("full", full);
        fragment.setArguments(bundle);
        fragment.submitListener = listener;
        fragment.show(activity.getSupportFragmentManager(), "VoteLaunch");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() == null) {
            return;
        }
        // A form that the system restored has no listener to hand the vote to, so it closes.
        if (submitListener == null) {
            popBackStackIfPossible();
        }
        // Starts with two empty options, the smallest count the launch check accepts; this step
        // needs hintView and optionList from onCreateView.
        options = new ArrayList<>();
        hintView.setVisibility(View.VISIBLE);
        options.add("");
        options.add("");
        adapter = new VoteItemAdapter(getActivity(), LayoutIds.launch_vote_item, options);
        adapter.listView = optionList;
        optionList.setAdapter(adapter);

        View rootView = getView();
        if (rootView == null) {
            return;
        }
        // Any click listener makes the root clickable, so touches on empty parts of the form stop
        // here.
        rootView.setOnClickListener(EmptyClickListener.INSTANCE);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the form leaves the foreground.
        SoftInputUtilsKt.hideSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        // Adds an empty row, refreshes and resizes the list, and then runs FocusEditTask 150 ms
        // later on the list's queue.
        if (v == addItemButton) {
            options.add("");
            adapter.notifyDataSetChanged();
            adapter.fitListHeight();
            optionList.postDelayed(new FocusEditTask(this), 150);
        } else if (v == launchButton) {
            ArrayList<String> data = new ArrayList<>();
            // The check trims spaces, but the title that is sent keeps them and only loses the
            // marker substrings. replaceAll takes a regex, and these patterns hold no regex
            // metacharacters, so they match as plain text.
            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                PUIToast.showShortToast(ResourceIds.rtc_launch_vote_title_empty);
                return;
            }
            String value = titleEdit.getText().toString();
            data.add(value.contains("（点击修改）") || value.contains("（tap to edit）") ? value.replaceAll("（点击修改）", "").replaceAll("（tap to edit）", "") : value);
            // A single option is rejected before any option text is checked.
            if (options.size() <= 1) {
                PUIToast.showShortToast(ResourceIds.rtc_launch_vote_item_lack);
                return;
            }
            // Each option loses the same markers plus "%init"; an option that becomes empty, such
            // as one holding only "%init", stops the submit.
            for (String option : options) {
                if (option.contains("（点击修改）") || option.contains("（tap to edit）") || option.contains("%init")) {
                    option = option.replaceAll("（点击修改）", "").replaceAll("（tap to edit）", "").replaceAll("%init", "");
                }
                if (TextUtils.isEmpty(option)) {
                    PUIToast.showShortToast(ResourceIds.rtc_launch_vote_option_empty);
                    return;
                }
                data.add(option);
            }
            // Any two identical cleaned options make the set smaller than the list, and the submit
            // is rejected.
            HashSet valueSet = new HashSet(data.subList(1, data.size()));
            // The set holds only the cleaned options from index 1 on; for options A, B, A the set
            // is {A, B}, and its size of 2 against 3 shows the duplicate toast.
            if (options.size() != valueSet.size()) {
                PUIToast.showShortToast(ResourceIds.rtc_launch_vote_option_duplicate);
                return;
            }
            // data holds the cleaned title at index 0, followed by the cleaned options in list
            // order.
            submitListener.onSubmit(data);
            popBackStackIfPossible();
        }
        // While the keyboard is open, a back tap only hides it; a tap with the keyboard closed
        // closes the form.
        if (v == backButton) {
            if (CommonUtils.isKeyboardShowing(getActivity())) {
                CommonUtils.hideKeyboard(titleEdit);
            } else {
                popBackStackIfPossible();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        root = (ConstraintLayout) inflater.inflate(LayoutIds.launch_vote_fragment_new, container, false);
        // Missing arguments count as not full; full screen adds top padding equal to the status
        // bar height.
        if (getArguments() == null ? false : getArguments().getBoolean("full", false)) {
            root.setPadding(0, CommonUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        titleEdit = root.findViewById(ViewIds.launch_vote_title_edit);
        launchButton = root.findViewById(ViewIds.launch_vote_button);
        addItemButton = root.findViewById(ViewIds.launch_vote_item_add);
        backButton = root.findViewById(ViewIds.launch_vote_back);
        optionList = root.findViewById(ViewIds.launch_vote_item_list);
        hintView = root.findViewById(ViewIds.launch_vote_hint);
        // English titles are cut off at 60 characters, while other languages get no filter and
        // only the warning.
        if (CommonUtils.isEnglish()) {
            titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        }
        titleEdit.setCursorVisible(true);
        titleEdit.setOnClickListener(new ClearInputListener(this));
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Warns at or past the limit of 35 characters, or 60 in English; typing the 60th
                // English character shows the toast with 60 in it, and each later change shows it
                // again.
                int textRestriction = 35;
                if (CommonUtils.isEnglish()) {
                    textRestriction = 60;
                }
                if (titleEdit.getText().length() >= textRestriction) {
                    PUIToast.showShortToast(String.format(StringUtils.getString(ResourceIds.string_vote_title_limit), textRestriction));
                }
            }
        });
        addItemButton.setOnClickListener(this);
        launchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    public static final int defaultValue = 0;
}
