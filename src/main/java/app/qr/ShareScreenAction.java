package app.qr;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selmetix.qr.ScanResultActivity;

/** The result screen's open button: opens the scanned address in a browser. */
public final class ShareScreenAction implements View.OnClickListener {
    public final ScanResultActivity activity;

    public ShareScreenAction(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.result)));
    }
}
