/*
 * Stateless confirm handler for the microphone-occupied dialog, shared as one singleton instance;
 * confirming only writes an error-level log entry.
 */
package app.meeting.timer;

import android.content.DialogInterface;

import app.log.LogFacade;

final class MicOccupyDialogListener implements DialogInterface.OnClickListener {
    static final MicOccupyDialogListener INSTANCE = new MicOccupyDialogListener();

    private MicOccupyDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogFacade.errorWithTag("Meeting/MainPresenter", "ERR_MIC_OCCUPY dialog confirmed");
    }
}
