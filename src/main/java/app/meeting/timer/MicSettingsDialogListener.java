/*
 * Confirm handler for the microphone-permission dialog: it logs the choice, then opens the system
 * application-details settings screen for this app so the user can grant access.
 */
package app.meeting.timer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.log.LogFacade;

final class MicSettingsDialogListener implements DialogInterface.OnClickListener {
    private final MeetingPresenter presenter;

    MicSettingsDialogListener(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MeetingPresenter presenter = this.presenter;
        LogFacade.errorWithTag("Meeting/MainPresenter", "ERR_MIC_NOT_AUTHORIZED go application setting");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a package-scheme URI from the activity's package name, and that URI
        // selects this app's settings page.
        intent.setData(Uri.fromParts("package", presenter.activity.getPackageName(), null));
        presenter.activity.startActivity(intent);
    }
}
