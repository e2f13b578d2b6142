package app.download;

import android.view.View;

import com.selmetix.lib.pui.sheet.BaseSheet;

public final class CancelClickListener implements View.OnClickListener {
    public final FileOpenSheet dialog;

    public CancelClickListener(FileOpenSheet fileOpenSheet) {
        this.dialog = fileOpenSheet;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing is the only action, and no file is touched.
        BaseSheet sheet = this.dialog;
        sheet.dismiss();
    }
}
