/*
 * Holds the result screen it was built for and finishes that screen on each click.
 */
package app.qr;

import android.view.View;

import com.selmetix.qr.ScanResultActivity;

/** The result screen's back button: closes it. */
public final class DocSharingStopAction implements View.OnClickListener {
    public final ScanResultActivity activity;

    public DocSharingStopAction(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
