package app.meeting.invite;

import com.selmetix.lib.pui.dialog.RtcBottomSheetAdapter;

import java.util.List;

/**
 * Runs the action at the clicked position of a bottom sheet.
 */
public class RunnableListClickListener implements RtcBottomSheetAdapter.OnItemClickListener {
    public final List<Runnable> actions;

    public RunnableListClickListener(BottomIconsBar dialog, List<Runnable> l) {
        actions = l;
    }

    @Override
    public void onItemClick(int pos) {
        // Clicks on rows past the end of the action list do nothing instead of throwing.
        if (pos < actions.size()) {
            actions.get(pos).run();
        }
    }
}
