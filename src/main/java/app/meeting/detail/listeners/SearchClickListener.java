/*
 * Search button handler that filters the fragment's members by the search box text as typed,
 * without trimming and even when empty, unlike the keyboard search action.
 */
package app.meeting.detail.listeners;

import android.view.View;

import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final MeetingDetailMembersFragment fragment;

    public SearchClickListener(MeetingDetailMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.filterMembers(fragment.searchEdit.getText().toString());
    }
}
