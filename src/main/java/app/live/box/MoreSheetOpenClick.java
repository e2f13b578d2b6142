/*
 * Closes the more sheet immediately, reports a user action and then opens the speed sheet.
 */
package app.live.box;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import live.more.sheet.SpeedSheet;

import com.selmetix.midavex.live.box.W3CBoxMoreSheet;

import app.cache.ActionReporter;

public final class MoreSheetOpenClick implements View.OnClickListener {
    public final W3CBoxMoreSheet moreSheet;

    public MoreSheetOpenClick(W3CBoxMoreSheet moreSheet) {
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onClick(View view) {
        moreSheet.dismissImmediately();
        ActionReporter.reportAction("922608150034", null);
        // The speed sheet is shown through the activity's fragment manager, not the sheet's own;
        // if the sheet is no longer attached to an activity, no speed sheet opens.
        FragmentActivity activity = moreSheet.getActivity();
        if (activity != null) {
            SpeedSheet.showSpeedSheet(activity.getSupportFragmentManager());
        }
    }
}
