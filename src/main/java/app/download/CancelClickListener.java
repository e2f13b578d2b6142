/*
 * Click handler that dismisses its file sheet on any click and does nothing else.
 */
package app.download;

import android.view.View;


public final class CancelClickListener implements View.OnClickListener {
    public final FileOpenSheet sheet;

    public CancelClickListener(FileOpenSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
