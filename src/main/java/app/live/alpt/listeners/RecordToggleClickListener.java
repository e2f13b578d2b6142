/*
 * Record button handler: while recording, it reports a pause action and pauses the recorder.
 * Otherwise it reports a start or resume action and hands off to RecordPermissionRequester,
 * directly when every recorder permission is granted or through a PermissionDialog when one is
 * missing.
 */
package app.live.alpt.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.midavex.live.alpt.ALPTRecordActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.cache.ActionReporter;
import app.live.nav.StringResources;
import app.permission.PermissionDialog;
import app.permission.PermissionGroups;

public final class RecordToggleClickListener implements View.OnClickListener {
    public final ALPTRecordActivity activity;

    public RecordToggleClickListener(ALPTRecordActivity aLPTRecordActivity) {
        this.activity = aLPTRecordActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean recording = activity.recorder.isRecording();
        if (!recording) {
            int state = activity.recorder.getState();
            // State -1 reports one action code and state 2 reports the resume action; any other
            // state reports nothing.
            if (state != -1) {
                if (state == 2) {
                    ActionReporter.reportAction("922608150008", MapsKt.mapOf(new Pair<>("RecentType", "Resume")));
                }
            } else {
                ActionReporter.reportAction("922608150007", null);
            }
            // The dialog text is filled in with the app's name.
            String permissionDes = activity.getString(StringResources.lib_live_alpt_permission_tip_recorder,
                    AppUtils.getAppName());
            String[] permissions = PermissionGroups.PERMISSION_RECORDER;
            RecordPermissionRequester callback = new RecordPermissionRequester(activity);
            // Ask for permissions only if one of them is not granted yet
            boolean missingPermission = false;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missingPermission = true;
                    break;
                }
            }
            if (missingPermission) {
                new PermissionDialog(activity, permissionDes, callback).show();
                return;
            }
            // With every permission already granted, the requester is confirmed directly without
            // showing any dialog.
            callback.onConfirm();
            return;
        }
        // Reached only while the recorder is recording.
        ActionReporter.reportAction("922608150008", MapsKt.mapOf(new Pair<>("RecentType", "Pause")));
        activity.recorder.pause();
    }
}
