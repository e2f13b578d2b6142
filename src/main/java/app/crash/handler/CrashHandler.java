/*
 * Installs itself as the process-wide uncaught-exception handler in init, keeping the previous
 * one, and posts CrashLooper onto the main looper so exceptions escaping main-thread messages also
 * reach it. For a throwable that is not ignored, uncaughtException gathers package and Build
 * fields into deviceInfo and writes a text log with app info, device info, a dump of the top
 * screen and the full stack trace. It then prunes logs older than seven days and zips whatever
 * remains. When a top activity exists it shows a non-cancelable dialog whose button exits the app;
 * otherwise control passes to the previous handler. init must run before any crash, since context
 * and defaultHandler are set only there.
 */
package app.crash.handler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;

import app.common.CommonUtils;
import app.log.LogFacade;
import app.res.StringResourceIds;
import app.site.config.SiteConfig;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calnovan.TimeCalculate;

/**
 * Default uncaught-exception handler: writes a crash log under getCrashPath(), shows an exit
 * dialog, or otherwise forwards to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Shared instance; calling init on it installs it and hands it to CrashLooper.
     */
    public static final CrashHandler instance = new CrashHandler();

    /**
     * Handler that was installed before init; ignored crashes and crashes not ended by the dialog
     * are passed on to it. It stays null until init runs, or if none was installed.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set only by init, and read when collecting package info and app info for the log.
     */
    public Context context;
    /**
     * Filled by collectDeviceInfo with version and package keys plus one entry per readable Build
     * field; repeated calls overwrite by key, and each entry is written as key=value into the log.
     */
    public final Map<String, String> deviceInfo = new HashMap<>();
    /**
     * Names crash logs as crash-<yyyyMMdd-HHmmss>.log and is also used by cleanOldLogs to parse
     * that stamp back, so changing the pattern changes which logs count as expired.
     */
    public final DateFormat dateFormat = TimeCalculate.getInstance().getSimpleDateFormat("yyyyMMdd-HHmmss");
    /**
     * Last result of getCrashDir, refreshed on each handled crash; null when storage is unmounted
     * or the folder is absent.
     */
    public File crashDir;
    /**
     * Substrings that CrashLooper searches for in the stack-frame text of main-looper crashes; a
     * match logs the crash and keeps the app running instead of calling uncaughtException.
     */
    public final ArrayList<String> ignoredKeywords = new ArrayList<>();
    /**
     * Tried in order by CrashLooper before the keywords; the first filter returning true stops the
     * check and marks the crash handled.
     */
    public final ArrayList<CrashFilter<Throwable>> crashFilters = new ArrayList<>();

    public void init(Context context) {

        this.context = context;

        // Posted rather than run directly, so the nested loop starts inside the main looper's own
        // dispatch and takes over from the next message on.
        new Handler(Looper.getMainLooper()).post(new CrashLooper(this));
        // Captured before being replaced, so ignored or unhandled crashes can still be forwarded
        // to the previous handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Null counts as ignorable. An empty message or class name matches no keyword. Keywords match
     * either the message or the class name, so a
     * message that merely mentions IllegalArgumentException is enough.
     */
    public final boolean shouldIgnore(Throwable ex) {
        if (ex == null) {
            return true;
        }
        // Any failure while testing is printed and treated as not ignorable, so the crash goes
        // through the normal path.
        try {
            String msg = ex.getMessage();
            String cls = ex.getClass().getName();

            if (containsIgnoreCase(msg, cls, "android.os.DeadSystemException")) {
                return true;
            }
            if (containsIgnoreCase(msg, cls, "android.view.InflateException")) {
                return true;
            }
            if (containsIgnoreCase(msg, cls, "java.lang.IllegalArgumentException")) {
                return true;
            }
            if (containsIgnoreCase(msg, cls, "java.lang.IndexOutOfBoundsException")) {
                return true;
            }
            if (containsIgnoreCase(msg, cls, "android.app.BackgroundServiceStartNotAllowedException")) {
                return true;
            }
            if (containsIgnoreCase(msg, cls, "android.app.RemoteServiceException")) {
                return true;
            }
            // Checked only after every keyword misses: a single frame whose text contains this
            // marker ignores the whole throwable.
            StackTraceElement[] trace = ex.getStackTrace();
            for (StackTraceElement e : trace) {
                String str = e.toString();
                if (str.contains("EdHooker_.hook")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // an empty message or class name never counts as a match
    public final boolean containsIgnoreCase(String message, String className, String keyword) {
        // Both sides are upper-cased with the default locale, so the keyword
        // "java.lang.IllegalArgumentException" matches a message containing
        // "JAVA.LANG.ILLEGALARGUMENTEXCEPTION"; a null keyword throws here and ends in false.
        try {
            return (!TextUtils.isEmpty(message) && message.toUpperCase().contains(keyword.toUpperCase()))
                    || (!TextUtils.isEmpty(className) && className.toUpperCase().contains(keyword.toUpperCase()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the crash folder only when external storage is mounted and the folder already
     * exists; it never creates the folder, and a null result makes uncaughtException exit the app.
     */
    public static File getCrashDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String crashPath = getCrashPath();
            if (TextUtils.isEmpty(crashPath)) {
                crashPath = CommonUtils.getRootDir() + "/crash";
            }

            File crashDir = new File(crashPath);
            if (crashDir.exists()) {
                return crashDir;
            }
        }

        return null;
    }

    public static String getCrashPath() {
        return CommonUtils.getRootDir() + "/crash";
    }

    /**
     * Builds a path W_LOG/<today as yyyyMMdd> under the external cache folder, falling back to the
     * external files folder, without creating anything; returns null when neither folder is
     * available or anything throws.
     */
    @Nullable
    public static File getDailyLogFile(Context context) {
        try {
            Date date = new Date();
            String dateStr = TimeCalculate.getInstance().getSimpleDateFormat("yyyyMMdd").format(date);

            Context processContext = context.getApplicationContext();
            File rootDir = processContext.getExternalCacheDir();
            if (rootDir == null) {
                rootDir = processContext.getExternalFilesDir(null);
            }
            File logDir = rootDir == null ? null : new File(rootDir, "W_LOG");
            if (logDir == null) {
                return null;
            }
            return new File(logDir, dateStr);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Zips targetDir into an archive under the root folder and returns its path, or null when the
     * folder is missing or zipping fails with IOException or OutOfMemoryError.
     */
    public static String zipCrashLogs(File targetDir) {
        if (targetDir == null || !targetDir.exists()) {
            return null;
        }

        // The archive is named testCrash.zip or crash.zip depending on the site check; any earlier
        // archive at that path is removed first, so the result holds only the current logs.
        String path = CommonUtils.getRootDir() + (SiteConfig.getSite() != "main" ? "/testCrash.zip" : "/crash.zip");
        File crash = new File(path);

        if (crash.exists()) {
            crash.delete();
        }

        String result = null;
        try {
            crash.createNewFile();
            ArrayList<File> files = new ArrayList<>();
            files.add(targetDir);
            CommonUtils.zipFiles(files, crash);
            result = path;
        } catch (IOException e) {
        } catch (OutOfMemoryError error) {
        }

        // The crash folder is deleted recursively only after a successful zip, so a failed zip
        // keeps the logs for a later attempt.
        if (result != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String crashDir = getCrashPath();
            if (TextUtils.isEmpty(crashDir)) {
                crashDir = CommonUtils.getRootDir() + "/crash/";
            }
            // clean old crash info
            CommonUtils.deleteFilesRecursively(new File(crashDir));
        }
        return result;
    }

    /**
     * Records the version name (the text "null" when absent), the version code and the package
     * name, then every declared Build field read statically; a field whose read or toString fails
     * is logged and skipped, and the rest are kept.
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
                deviceInfo.put("package", pi.packageName);

            }
        } catch (Exception e) {
            LogFacade.infoWithTag("CrashHandler", new StringBuilder("an error occured when collect package info").append(e.toString()).toString());
        }

        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                LogFacade.errorWithTag("CrashHandler", new StringBuilder("an error occured when collect crash info").append(e.toString()).toString());
            }
        }
    }

    /**
     * Describes the visible screen: the top activity class, then for a FragmentActivity the first
     * fragment that is both added and visible, then a dump of the content view tree, which is also
     * sent to the log. Returns "" when there is no top activity, and whatever was built so far if
     * any step throws.
     */
    public final String dumpTopActivity() {
        StringBuffer sb = new StringBuffer();
        try {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity == null) {
                return "";
            }
            sb.append(topActivity.getClass().getName());
            sb.append("\n");
            if (topActivity instanceof FragmentActivity) {
                List<Fragment> fragments = ((FragmentActivity) topActivity).getSupportFragmentManager().getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                        sb.append(fragment.getClass().getName());
                        sb.append("\n");
                        break;
                    }
                }
                CommonUtils.dumpViewHierarchy(((FragmentActivity) topActivity).findViewById(android.R.id.content), true, true, sb, "");
                sb.append("\n");
                LogFacade.errorWithTag("dump", sb.toString());
            }
        } catch (Exception ignore) {
        }
        return sb.toString();
    }

    /**
     * Prints ex and then prints each cause in the chain again as its own full trace, so causes
     * appear both in the Caused by sections and separately.
     */
    public final String stackTraceToString(@NonNull Throwable ex) {
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return info.toString();
    }

    /**
     * Deletes entries in dir older than seven days and returns true when nothing is left, or when
     * dir is missing or listing fails. A name crash-<yyyyMMdd-HHmmss>.log is parsed back with
     * dateFormat and removed once now minus that time exceeds 604,800,000 ms; any other name keeps
     * then at 0 and so counts as expired.
     */
    public final boolean cleanOldLogs(File dir) {
        if (!dir.exists()) {
            return true;
        }

        boolean empty = true;
        try {
            File[] files = dir.listFiles();
            for (File f : files) {
                long now = System.currentTimeMillis();
                long then = 0; // if not match, delete
                String name = f.getName();
                try {
                    if (name.startsWith("crash-") && name.endsWith(".log")) {
                        name = name.substring("crash-".length(), name.length() - ".log".length());
                        then = dateFormat.parse(name).getTime();
                    }
                } catch (Exception ignore) {
                }

                if (now - then > 7 * 24 * 60 * 60 * 1000L) {    /// keep log for max 7 days
                    f.delete();
                }
            }
            // The folder is recounted after deleting, so files that failed to delete or recent
            // logs mark it as non-empty.
            if (dir.listFiles().length != 0) {
                empty = false;
            }
        } catch (Exception ignore) {
        }
        return empty;
    }

    /**
     * Writes one log file under getCrashPath() and returns "" in every case. The layout is the app
     * name and version with _CrashLog, the app info, each deviceInfo key=value, the top-screen
     * dump, then the stack trace; ignored throwables write nothing.
     */
    @NonNull
    public final String saveCrashLog(Throwable ex) {
        String fileName = "";
        StringBuffer sb = new StringBuffer();
        try {
            if (shouldIgnore(ex)) {
                return "";
            }

            String appName = "";
            try {
                appName = com.blankj.utilcode.util.AppUtils.getAppName() + "_" + com.blankj.utilcode.util.AppUtils.getAppVersionName();
            } catch (Exception e) {
            }
            sb.append(appName + "_" + "CrashLog").append("\n");
            String result = CommonUtils.getAppInfo(context);
            sb.append(result).append("\n\n");

            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key + "=" + value + "\n");
            }

            sb.append(dumpTopActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept outside the first try, so the stack trace is still written when gathering the
        // header fails part way.
        sb.append(stackTraceToString(ex));

        try {
            String time = dateFormat.format(new Date());
            fileName = "crash-" + time + ".log";
            // A write failure is only logged, and uncaughtException continues without the new
            // file.
            FileIOUtils.writeFileFromString(getCrashPath() + "/" + fileName, sb.toString());
        } catch (Exception e) {
            LogFacade.errorWithTag("CrashHandler", "an error occured while writing file..." + e);
        }
        return "";
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable ex) {
        // Ignored crashes skip logging and the dialog entirely and go straight to the previous
        // handler.
        if (shouldIgnore(ex)) {
            defaultHandler.uncaughtException(t, ex);
            return;
        }
        boolean handled = false;
        if (ex != null) {
            try {
                if (LogFacade.enabled) {
                    LogFacade.errorWithTag("error", stackTraceToString(ex));
                }

                // Device info is gathered at crash time, just before the log is written, so the
                // log records it as it was then.
                collectDeviceInfo(context);

                saveCrashLog(ex);

                // Runs after saveCrashLog, so when writing succeeded the new log usually keeps the
                // folder non-empty; that triggers a zip of all kept logs, which then deletes the
                // folder.
                crashDir = getCrashDir();
                if (crashDir == null) {
                    // Without a crash folder the app is asked to exit, and flow still reaches the
                    // previous handler below.
                    com.blankj.utilcode.util.AppUtils.exitApp();
                } else {
                    if (!cleanOldLogs(crashDir)) {
                        zipCrashLogs(crashDir);
                    }

                    // When the crash came through CrashLooper on the main thread, returning after
                    // show lets the main looper keep running so the dialog can be answered; its
                    // confirm button exits the app.
                    try {
                        Activity topActivity = ActivityUtils.getTopActivity();
                        if (topActivity != null) {
                            String msg = topActivity.getString(StringResourceIds.lib_common_w3c_sorry_to_quit);
                            String btn_text = topActivity.getString(StringResourceIds.rtc_confirm);
                            RtcTipsDialog dialog = new RtcTipsDialog(topActivity,msg,btn_text);
                            dialog.setCancelable(false);
                            dialog.setPositiveListener(ExitAppListener.instance);

                            dialog.show();
                            return;
                        }
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any failure in this path asks the app to exit and still marks the crash handled,
                // so the previous handler runs.
                com.blankj.utilcode.util.AppUtils.exitApp();
                e.printStackTrace();
            }
            handled = true;
        }

        if (handled) {
            // Skipped once the exit dialog is shown, or when no previous handler was
            // installed.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, ex);
            }
        }
    }
}
