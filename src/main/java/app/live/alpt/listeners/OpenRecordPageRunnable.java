/*
 * Runnable that opens the record screen from the main activity with request code 4001, so its
 * result returns to the main activity's onActivityResult with that code.
 */
package app.live.alpt.listeners;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.selmetix.midavex.live.alpt.ALPTMainActivity;
import com.selmetix.midavex.live.alpt.ALPTRecordActivity;

public final class OpenRecordPageRunnable implements Runnable {
    public final ALPTMainActivity activity;

    public OpenRecordPageRunnable(ALPTMainActivity aLPTMainActivity) {
        this.activity = aLPTMainActivity;
    }

    @Override
    public final void run() {
        ComponentActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity, ALPTRecordActivity.class), 4001);
    }
}
