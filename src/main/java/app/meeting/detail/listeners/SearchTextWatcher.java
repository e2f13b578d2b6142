/*
 * Links the members page's search box to the fragment: only the text left after each edit is used,
 * and the two earlier callbacks do nothing.
 */
package app.meeting.detail.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

/** Filters the members page as the search text changes; an empty text shows every member again. */
public class SearchTextWatcher implements TextWatcher {

    public final MeetingDetailMembersFragment fragment;

    public SearchTextWatcher(MeetingDetailMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes a text of only spaces count as empty, so "  " shows all members and " ann
        // " filters by "ann".
        String key = s.toString().trim();
        if (key.isEmpty()) {
            fragment.showAllMembers();
        } else {
            fragment.filterMembers(key);
        }
    }
}
