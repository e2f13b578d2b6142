/*
 * Runs the member search from the keyboard action key, hiding the keyboard first.
 */
package app.meeting.detail.listeners;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

import app.common.CommonUtils;
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MeetingDetailMembersFragment fragment;

    public SearchEditorActionListener(MeetingDetailMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Handles only IME_NULL (0), IME_ACTION_SEARCH (3) and IME_ACTION_DONE (6); other actions
        // return false for default handling.
        if (!(i == 0 || i == 6 || i == 3)) {
            return false;
        }

        CommonUtils.hideKeyboard(fragment.getActivity());
        String text = fragment.searchEdit.getText().toString();

        // The text is trimmed, so "  ab " searches for "ab", and a blank box is consumed without
        // filtering.
        if (!TextUtils.isEmpty(text.trim())) {
            fragment.filterMembers(text.trim());
        }
        return true;
    }
}
