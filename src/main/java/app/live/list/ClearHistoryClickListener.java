/*
 * Asks the user to confirm clearing the watch history with a message dialog built from string
 * resources; confirming hands off to ClearHistoryConfirmListener, which sends the clear request.
 */
package app.live.list;

import android.view.View;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.midavex.live.list.MyFootPrintActivity;

import app.live.nav.R;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final MyFootPrintActivity activity;

    public ClearHistoryClickListener(MyFootPrintActivity myFootPrintActivity) {
        this.activity = myFootPrintActivity;
    }

    @Override
    public void onClick(View view) {
        String title = activity.getString(R.string.rtc_tips);
        String message = activity.getString(R.string.lib_live_watch_history_clear_confirm);
        String confirm = activity.getString(R.string.rtc_confirm);
        String cancel = activity.getString(R.string.rtc_cancel);
        // The confirm listener is created per click and holds the activity for the later request.
        DialogFactory.showMessageDialog(activity, title, message, confirm, new ClearHistoryConfirmListener(activity), cancel, null);
    }
}
