/*
 * Click handler for the record screen that acts like the system back key by calling the activity's
 * onBackPressed; the clicked view is not read.
 */
package app.live.alpt.listeners;

import android.view.View;

import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.midavex.live.alpt.ALPTRecordActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ALPTRecordActivity activity;

    public BackClickListener(ALPTRecordActivity aLPTRecordActivity) {
        this.activity = aLPTRecordActivity;
    }

    @Override
    public final void onClick(View view) {
        MidavexBaseActivity activity = this.activity;
        activity.onBackPressed();
    }
}
