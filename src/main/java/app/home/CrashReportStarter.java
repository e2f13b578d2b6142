/*
 * Runnable that uploads cached user actions when run and then starts CrashReportService with an
 * explicit intent limited to the app's own package, using the given home activity as context.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import app.cache.UserActionCache;

import com.selmetix.lib.common.crash.CrashReportService;
import com.selmetix.midavex.home.MidavexHomeActivity;

import midavex.api.RoomUtils;
public final class CrashReportStarter implements Runnable {
    public final MidavexHomeActivity activity;

    public CrashReportStarter(MidavexHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        startCrashReportService(this.activity);
    }

    private static void startCrashReportService(final Context context) {
        // Cached actions are uploaded before the service start is attempted, so the upload happens
        // even if that start fails.
        UserActionCache.uploadCachedActions();

        RoomUtils.isDebugMode();

        final String rtcLogDirPath = CrashReportService.TAG;
        try {
            final Intent serviceIntent = new Intent(context, CrashReportService.class);
            serviceIntent.setPackage(context.getPackageName());
            context.startService(serviceIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
