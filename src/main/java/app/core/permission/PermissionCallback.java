package app.core.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selmetix.qr.ScanActivity;

import app.permission.PermissionRequester;

/**
 * The camera request for scanning: the prompt's confirm asks the system, a grant opens the scan
 * screen, and a refusal the system won't ask again shows the request's settings tip.
 */
public final class PermissionCallback implements app.permission.PermissionCallback, PermissionRequester.PermissionCallback {
    public final PermissionRequest request;
    public final Context context;

    public PermissionCallback(PermissionRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        PermissionRequester.request(context, new String[]{"android.permission.CAMERA"}, this, false, null);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(context, ScanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDenied(String permission) {
    }

    @Override
    public void onCancelled() {
        if (request.dialog != null && !request.dialog.isShowing()) {
            request.dialog.show();
        }
    }
}
