package app.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;

import android.media.AudioManager;
import android.os.Build;
import android.view.WindowInsets;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import app.log.LogFacade;

/**
 * App-wide helpers: status bar, keyboard, JSON, text formats, intents, logs and files.
 */
public final class CommonUtils {

    /** Set at startup by DebugToolsInitializer. */
    public static Object marker;

    public static Context appContext;

    public static Context buglyContext;

    /** Whether the app's resources are in English. */
    public static boolean isEnglish() {
        return "en".equals(getAppLanguageUse());
    }

    /** Whether the app's resources are in Chinese. */
    public static boolean isChinese() {
        return "zh".equals(getAppLanguageUse());
    }

    /** The language code ("en", "zh", ...) of the app's resources. */
    public static String getAppLanguageUse() {
        return LanguageUtils.getAppContextLanguage().getLanguage();
    }

    /** The language the user applied in the app, or "" when it follows the system. */
    public static String getAppliedLanguageSet() {
        Locale applied = LanguageUtils.getAppliedLanguage();
        return applied == null ? "" : applied.getLanguage();
    }

    public static boolean isAvailableTimeout(String domain, String ip, long timeoutMs) {
        return isAvailableTimeout(new String[]{domain}, new String[]{ip}, timeoutMs);
    }

    /**
     * Whether one of the domains resolves or one of the addresses answers a ping within timeoutMs;
     * an empty name is utilcodex's default probe.
     */
    public static boolean isAvailableTimeout(final String[] domains, final String[] ips, long timeoutMs) {
        FutureTask<Boolean> probe = new FutureTask<>(() -> {
            for (String domain : domains) {
                if (NetworkUtils.isAvailableByDns(domain)) {
                    return true;
                }
            }
            for (String ip : ips) {
                if (NetworkUtils.isAvailableByPing(ip)) {
                    return true;
                }
            }
            return false;
        });
        new Thread(probe, "isAvailableTimeout").start();
        try {
            return probe.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            probe.cancel(true);
            return false;
        }
    }

    /** Whether the screen has a display cutout (notch); false before the window is attached. */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** Whether a phone call is going on. */
    public static boolean isPhoneInUse() {
        AudioManager audio = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getMode() == AudioManager.MODE_IN_CALL;
    }

    /** Created on first use by its caller. */
    public static ExecutorService singleExecutor;

    private static long lastClickTime;
    private static int lastClickViewId;

    private CommonUtils() {
    }

    /**
     * Reports a failed business request of the session; the report goes to the error log.
     */
    public static void reportSessionStatus(String tag, String status) {
        LogFacade.errorWithTag(tag, status);
    }

    /** Records that the user closed a dialog, in the log. */
    public static void trackDialogClose() {
        LogFacade.d("CommonUtils", "dialog closed");
    }

    // ---- hidden strings: nothing here decodes them ----

    public static String decodeString(String encoded) {
        return encoded;
    }

    /**
     * The expected signing certificate digest is hidden in the build and is not decoded here, so
     * no computed digest matches it.
     */
    public static String getExpectedSignature(String encoded) {
        return null;
    }

    // ---- status bar ----

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Light mode: dark status bar icons on a light background. */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Content drawn under a transparent status bar. */
    public static void setTranslucentStatusBar(Activity activity, boolean translucent) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int layout = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(translucent ? flags | layout : flags & ~layout);
        if (translucent) {
            setStatusBarColor(activity, 0);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---- keyboard ----

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(Activity activity, View view) {
        showKeyboard(view);
    }

    /** True when the visible window area is cut by more than a quarter of the screen. */
    public static boolean isKeyboardShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        return height - visible.bottom > height / 4;
    }

    // ---- JSON ----

    public static <T> T parseObject(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, type);
    }

    public static <T> T parseObject(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, type);
    }

    public static JSONObject parseJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json);
    }

    public static <T> List<T> parseArray(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseArray(json, type);
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }

    /**
     * The context with its configuration set to the locale, so that its resources resolve in that language.
     */
    public static Context wrap(Context context, Locale locale) {
        android.content.res.Configuration conf = new android.content.res.Configuration(context.getResources().getConfiguration());
        conf.setLocale(locale);
        return context.createConfigurationContext(conf);
    }

    // ---- text ----

    public static boolean isDigits(String s) {
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    /** At most the first maxLength characters. */
    public static String truncate(String s, int maxLength) {
        if (s == null || s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, maxLength);
    }

    /** 11-digit mobile numbers with the middle four digits masked. */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Counts of ten thousand and more in units of 万 with one decimal, e.g. 12345 is "1.2万". */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new DecimalFormat("0.#").format(count / 10000.0) + "万";
    }

    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + units[unit];
    }

    /** Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatTime(long millis) {
        long total = Math.max(0L, millis) / 1000L;
        if (total >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
        }
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    /**
     * True when version (dotted numbers such as "3.12.1") is the same as or above required. A
     * missing part counts as 0.
     */
    public static boolean isVersionAtLeast(String version, String required) {
        if (TextUtils.isEmpty(required)) {
            return true;
        }
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String[] a = version.trim().split("\\.");
        String[] b = required.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parseLong(a[i]) : 0;
            long y = i < b.length ? parseLong(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static boolean isGzipped(byte[] bytes) {
        return bytes.length >= 2 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b;
    }

    /** The gzip data as UTF-8 text. */
    public static String uncompress(byte[] bytes) throws IOException {
        try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(bytes))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public static byte[] decodeBase64(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    /** The bitmap as Base64 JPEG data. */
    public static String bitmapToBase64(android.graphics.Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** Query parameters of a URL, in order. */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    // ---- resources and UI ----

    /** Readies the shared helpers for a caller that may run before the application has set them up. */
    public static void initialize(Context context, boolean debug) {
        Utils.init((android.app.Application) context.getApplicationContext());
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return androidx.core.content.ContextCompat.getColor(context, resId);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void copyText(String text) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** True for a second click on the same view within 1000 ms. */
    public static boolean isFastClick(View view) {
        return isFastClick(view, 1000L);
    }

    /** True for a second click on the same view within intervalMillis. */
    public static boolean isFastClick(View view, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        int id = view != null ? view.getId() : 0;
        boolean fast = id == lastClickViewId && now - lastClickTime < intervalMillis;
        lastClickViewId = id;
        lastClickTime = now;
        return fast;
    }

    // ---- intents ----

    /**
     * Once a launch's deep link has been routed, the top activity's intent (the launcher's) drops its
     * data, so that the link isn't routed again when that activity is created anew.
     */
    public static void clearPendingIntent() {
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (top != null && top.getIntent() != null) {
            top.getIntent().setData(null);
        }
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Hands the template to the device's mail app (mailto:, subject and text); none installed, nothing opens. */
    public static void sendEmail(com.selmetix.lib.utils.email.EmailTemplate template) {
        if (template == null) {
            return;
        }
        Context context = com.blankj.utilcode.util.Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, template.subject)
                .putExtra(Intent.EXTRA_TEXT, template.content)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (canHandleIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    /** The address an FM program plays from: type 0 its playAddress, any other its downloadAddress (as ProgramChangeObserver plays it). */
    public static String playUrl(com.selmetix.lib.fm.api.data.W3CFmVodProgram program) {
        if (program == null) {
            return null;
        }
        return program.type == 0 ? program.playAddress : program.downloadAddress;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openUrl(String url) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (canHandleIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * A speaker's follow state changed on the server: the speaker lists, the speaker's page and the
     * follow tab hear it as SpeakerFollowEvent (speaker id, followed).
     */
    public static void notifySpeakerSubscribed(int speakerId, boolean followed) {
        com.selmetix.lib.messagechannel.processor.MessageChannel.getDefault().post(new j.k.e.a.holder.SpeakerFollowEvent(speakerId, followed));
    }

    // ---- logs ----

    public static void log(String tag, String msg) {
        LogFacade.debugWithTag(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        LogFacade.warnWithTag(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LogFacade.errorWithTag(tag, msg);
    }

    /** The search-history table of the app's content provider (MidavexContentProvider). */
    public static Uri getSearchHistoryUri(Context context) {
        return Uri.parse("content://" + j.k.e.c.database.DatabaseSchema.getAuthority(context) + "/wind_search_history");
    }

    /** The contacts' table (contact) of the app's content provider (MidavexContentProvider). */
    public static Uri getContactContentUri(Context context) {
        return Uri.parse("content://" + j.k.e.c.database.DatabaseSchema.getAuthority(context) + "/contact");
    }

    /** The downloaded lives' table (video_download) of the app's content provider (MidavexContentProvider). */
    public static Uri getLiveMediaUri(Context context) {
        return Uri.parse("content://" + j.k.e.c.database.DatabaseSchema.getAuthority(context) + "/video_download");
    }

    /**
     * Adds the event to the app's own calendar (created on first use, a local account) with a
     * reminder; start and end are "yyyy-MM-dd HH:mm:ss" in GMT. Returns the new event's id, or -1.
     */
    public static long addCalendarEvent(Context context, app.calendar.CalendarEvent event) {
        long calendarId = getCalendarId(context);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        android.content.ContentValues values = new android.content.ContentValues();
        try {
            values.put(android.provider.CalendarContract.Events.DTSTART, format.parse(event.startTime).getTime());
            values.put(android.provider.CalendarContract.Events.DTEND, format.parse(event.endTime).getTime());
        } catch (Exception e) {
            return -1;
        }
        values.put(android.provider.CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(android.provider.CalendarContract.Events.TITLE, event.title);
        values.put(android.provider.CalendarContract.Events.DESCRIPTION, event.description);
        values.put(android.provider.CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID());
        Uri uri = calendarId < 0 ? null : context.getContentResolver().insert(android.provider.CalendarContract.Events.CONTENT_URI, values);
        if (uri == null) {
            return -1;
        }
        long eventId = android.content.ContentUris.parseId(uri);
        android.content.ContentValues reminder = new android.content.ContentValues();
        reminder.put(android.provider.CalendarContract.Reminders.EVENT_ID, eventId);
        reminder.put(android.provider.CalendarContract.Reminders.MINUTES, event.reminderMinutes);
        reminder.put(android.provider.CalendarContract.Reminders.METHOD, android.provider.CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(android.provider.CalendarContract.Reminders.CONTENT_URI, reminder);
        // the extras (a meeting's "meeting_code") stay with the event, where findEventId and the
        // duplicate clean-up look for them
        for (String name : event.extras.keySet()) {
            android.content.ContentValues property = new android.content.ContentValues();
            property.put(android.provider.CalendarContract.ExtendedProperties.EVENT_ID, eventId);
            property.put(android.provider.CalendarContract.ExtendedProperties.NAME, name);
            property.put(android.provider.CalendarContract.ExtendedProperties.VALUE, event.extras.getString(name));
            context.getContentResolver().insert(android.provider.CalendarContract.ExtendedProperties.CONTENT_URI.buildUpon()
                    .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(android.provider.CalendarContract.Calendars.ACCOUNT_NAME, "Wind.W3C")
                    .appendQueryParameter(android.provider.CalendarContract.Calendars.ACCOUNT_TYPE, android.provider.CalendarContract.ACCOUNT_TYPE_LOCAL)
                    .build(), property);
        }
        return eventId;
    }

    /**
     * The id of the app calendar's event for the meeting code that starts at startTime ("yyyy-MM-dd
     * HH:mm:ss" in GMT, as addCalendarEvent writes it), or -1.
     */
    public static long findEventId(Context context, String meetingCode, String startTime) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        long start;
        try {
            start = format.parse(startTime).getTime();
        } catch (Exception e) {
            return -1;
        }
        for (long[] event : meetingEvents(context, meetingCode)) {
            if (event[1] == start) {
                return event[0];
            }
        }
        return -1;
    }

    /** Whether an older event of the app calendar holds the same meeting code at the same start. */
    public static boolean isDuplicateMeetingEvent(Context context, String meetingCode, long eventId, long start) {
        for (long[] event : meetingEvents(context, meetingCode)) {
            if (event[0] < eventId && event[1] == start) {
                return true;
            }
        }
        return false;
    }

    /** The app calendar's events (id, start) whose extended property "meeting_code" is meetingCode. */
    private static List<long[]> meetingEvents(Context context, String meetingCode) {
        List<long[]> events = new java.util.ArrayList<>();
        android.content.ContentResolver resolver = context.getContentResolver();
        android.database.Cursor properties = resolver.query(android.provider.CalendarContract.ExtendedProperties.CONTENT_URI,
                new String[]{android.provider.CalendarContract.ExtendedProperties.EVENT_ID},
                android.provider.CalendarContract.ExtendedProperties.NAME + "=? AND " + android.provider.CalendarContract.ExtendedProperties.VALUE + "=?",
                new String[]{"meeting_code", meetingCode}, null);
        if (properties == null) {
            return events;
        }
        String calendarId = String.valueOf(getCalendarId(context));
        try {
            while (properties.moveToNext()) {
                long id = properties.getLong(0);
                android.database.Cursor event = resolver.query(android.provider.CalendarContract.Events.CONTENT_URI,
                        new String[]{android.provider.CalendarContract.Events.DTSTART},
                        android.provider.CalendarContract.Events._ID + "=? AND " + android.provider.CalendarContract.Events.CALENDAR_ID + "=?",
                        new String[]{String.valueOf(id), calendarId}, null);
                if (event != null) {
                    if (event.moveToFirst()) {
                        events.add(new long[]{id, event.getLong(0)});
                    }
                    event.close();
                }
            }
        } finally {
            properties.close();
        }
        return events;
    }

    /** The id of the app's calendar ("W3C_Calendar" of the local account "Wind.W3C"), made when missing; -1 if it can't be. */
    public static long getCalendarId(Context context) {
        android.content.ContentResolver resolver = context.getContentResolver();
        android.database.Cursor cursor = resolver.query(android.provider.CalendarContract.Calendars.CONTENT_URI,
                new String[]{android.provider.CalendarContract.Calendars._ID},
                android.provider.CalendarContract.Calendars.NAME + "=?", new String[]{"W3C_Calendar"}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.CalendarContract.Calendars.NAME, "W3C_Calendar");
        values.put(android.provider.CalendarContract.Calendars.ACCOUNT_NAME, "Wind.W3C");
        values.put(android.provider.CalendarContract.Calendars.ACCOUNT_TYPE, android.provider.CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(android.provider.CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "W3C_Calendar");
        values.put(android.provider.CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, android.provider.CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(android.provider.CalendarContract.Calendars.OWNER_ACCOUNT, "Wind.W3C");
        values.put(android.provider.CalendarContract.Calendars.VISIBLE, 1);
        values.put(android.provider.CalendarContract.Calendars.SYNC_EVENTS, 1);
        Uri uri = resolver.insert(android.provider.CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(android.provider.CalendarContract.Calendars.ACCOUNT_NAME, "Wind.W3C")
                .appendQueryParameter(android.provider.CalendarContract.Calendars.ACCOUNT_TYPE, android.provider.CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build(), values);
        return uri == null ? -1 : android.content.ContentUris.parseId(uri);
    }

    // ---- files ----

    /** The app's external files directory, or its internal one without external storage. */
    public static String getRootDir() {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static void deleteFilesRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFilesRecursively(child);
            }
        }
        file.delete();
    }

    // ---- images ----

    /** A black-on-white QR code of content; a size of 0 means 500 pixels. */
    public static android.graphics.Bitmap createQrCode(String content, int width, int height) {
        int w = width > 0 ? width : 500;
        int h = height > 0 ? height : 500;
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, w, h);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            return android.graphics.Bitmap.createBitmap(pixels, w, h, android.graphics.Bitmap.Config.ARGB_8888);
        } catch (com.google.zxing.WriterException e) {
            LogFacade.errorWithTag("CommonUtils", "qr code not created: " + e.getMessage());
            return null;
        }
    }

    /** A copy of bitmap drawn over a solid color. */
    public static android.graphics.Bitmap fillBackground(int color, android.graphics.Bitmap bitmap) {
        android.graphics.Bitmap out = android.graphics.Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(out);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    /** Saves bitmap as a JPEG in the shared pictures collection; name null means a time-stamped one. */
    public static boolean saveImageToGallery(Context context, android.graphics.Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name != null ? name : System.currentTimeMillis() + ".jpg");
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (java.io.OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    // ---- activities and windows ----

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void focusEditText(android.widget.EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    /** Transparent status bar with the content laid out beneath it; color -1 keeps it transparent. */
    public static void setTransparentForWindow(Activity activity, int color) {
        setTranslucentStatusBar(activity, true);
        if (color != -1) {
            setStatusBarColor(activity, color);
        }
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPipSupported(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /** Whether the user lets this app enter picture-in-picture. */
    public static boolean hasPipPermission(Context context) {
        if (!isPipSupported(context)) {
            return false;
        }
        android.app.AppOpsManager ops = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.unsafeCheckOpNoThrow(android.app.AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(), context.getPackageName()) == android.app.AppOpsManager.MODE_ALLOWED;
    }

    /** Starts the installed app with that package; false when it is not installed. */
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    // ---- files ----

    /** A readable path for a content or file Uri: the file path itself, or a copy in the cache dir. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LogFacade.warnWithTag("CommonUtils", "no display name for " + uri);
        }
        File target = new File(context.getCacheDir(), name != null ? new File(name).getName() : String.valueOf(System.currentTimeMillis()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean zipFiles(java.util.Collection<File> files, File zipFile) throws IOException {
        return com.blankj.utilcode.util.ZipUtils.zipFiles(files, zipFile);
    }

    // ---- preferences ----

    /** The name a preference is stored under; writers and readers both go through here. */
    public static String prefKey(String name) {
        return name;
    }

    /** A value that EncryptedPrefs.encrypt wrote, in clear; on failure the input, as encrypt does. */
    public static String decrypt(String value) {
        try {
            return net.calnovan.RtcEncryUtils.decryptWithBase64Decode(value,
                    new String(app.calendar.EncryptedPrefs.InstanceHolder.instance.encryptionKey));
        } catch (Exception e) {
            return value;
        }
    }

    // ---- Rx lifecycle ----

    /**
     * Keeps disposable under key in DisposableManager, beside what the key holds already, so that
     * DisposableManager.cancel(key) disposes them all when the key's screen or presenter ends.
     */
    public static void addDisposable(io.reactivex.disposables.Disposable disposable, Object key) {
        if (disposable == null || key == null) {
            return;
        }
        Map<Object, io.reactivex.disposables.Disposable> held = app.calendar.DisposableManager.INSTANCE.getDisposables();
        io.reactivex.disposables.Disposable old = held.get(key);
        if (old instanceof io.reactivex.disposables.CompositeDisposable && !old.isDisposed()) {
            ((io.reactivex.disposables.CompositeDisposable) old).add(disposable);
        } else if (old != null && !old.isDisposed()) {
            held.put(key, new io.reactivex.disposables.CompositeDisposable(old, disposable));
        } else {
            held.put(key, disposable);
        }
    }

    /** The subscription of a subscribed ErrorSubscriber, kept under key. */
    public static void addDisposable(app.base.thread.ErrorSubscriber<?> subscriber, Object key) {
        if (subscriber != null) {
            addDisposable(subscriber.disposable, key);
        }
    }

    // ---- HTML ----

    private static final String HTML_HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
            + "<style>body{margin:0;padding:0;word-wrap:break-word;background:transparent;}img{max-width:100%;height:auto;}</style>"
            + "</head><body>";

    /** A page around an HTML fragment, sized to the device width with images kept inside it. */
    public static String wrapHtml(String body) {
        return HTML_HEAD + (body == null ? "" : body) + "</body></html>";
    }

    /**
     * The page of wrapHtml for a hidden WebView whose content height is read: once loaded it also
     * hands the height to the "stub" bridge, where the WebView has one.
     */
    public static String wrapHtmlForMeasure(String body) {
        return HTML_HEAD + "<div id=\"content\">" + (body == null ? "" : body) + "</div>"
                + "<script>window.onload=function(){if(window.stub){window.stub.getContentHeight(String(document.body.scrollHeight));}};</script>"
                + "</body></html>";
    }

    // ---- serialization ----

    /** Java serialization of value; null when it can't be serialized. */
    public static byte[] serialize(Object value) {
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            LogFacade.errorWithTag("CommonUtils", "not serialized: " + e.getMessage());
            return null;
        }
        return bytes.toByteArray();
    }

    /** The object of serialize's bytes; null when they don't read back. */
    public static Object deserialize(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogFacade.errorWithTag("CommonUtils", "not deserialized: " + e.getMessage());
            return null;
        }
    }

    /** The object of serialize's bytes stored as Base64 text. */
    public static Object deserialize(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return deserialize(android.util.Base64.decode(data, android.util.Base64.DEFAULT));
    }

    /** The form a stored record's text takes before it is saved as Base64 (the text itself). */
    public static String transformPayload(String text) {
        return text;
    }

    /** The text of a record that transformPayload's form was saved from, as Base64. */
    public static String decodePayload(String stored) {
        return new String(android.util.Base64.decode(stored, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
    }

    // ---- number patterns ----

    /**
     * value grouped by the '#' groups of pattern, read from the right, with ',' between groups;
     * digits beyond the pattern repeat its leftmost group size. "###,####,###" makes "1234567890"
     * "123,4567,890"; ",####" makes "12345678" "1234,5678"; an empty pattern keeps value.
     */
    public static String formatWithPattern(String value, String pattern) {
        if (value == null || pattern == null) {
            return value;
        }
        List<Integer> groups = new java.util.ArrayList<>();
        for (String part : pattern.split(",")) {
            if (!part.isEmpty()) {
                groups.add(0, part.length());
            }
        }
        if (groups.isEmpty()) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        int end = value.length();
        int index = 0;
        while (end > 0) {
            int size = groups.get(Math.min(index++, groups.size() - 1));
            int start = Math.max(0, end - size);
            sb.insert(0, value.substring(start, end));
            if (start > 0) {
                sb.insert(0, ',');
            }
            end = start;
        }
        return sb.toString();
    }

    // ---- views ----

    /** The page's theme colour (from setW3cThemeRGBColor) as the status bar colour. */
    public static void setOrientation(Activity activity, int color) {
        if (activity != null) {
            setStatusBarColor(activity, color);
        }
    }

    /** A list row as wide as its list and as high as its content. */
    public static void applyLayoutParams(View view) {
        applyLayoutParams(view, 0, 0, 3);
    }

    /**
     * Row layout params; bit 1 of defaults takes MATCH_PARENT for width, bit 2 WRAP_CONTENT for
     * height, in place of the values given.
     */
    public static void applyLayoutParams(View view, int width, int height, int defaults) {
        int w = (defaults & 1) != 0 ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : width;
        int h = (defaults & 2) != 0 ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT : height;
        view.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(w, h));
    }

    /** The server sends addTime only for newly added items. */
    public static boolean hasTime(String addTime) {
        return !TextUtils.isEmpty(addTime);
    }

    // ---- files and apps ----

    private static Uri fileUri(Context context, File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".utilcode.fileprovider", file);
    }

    private static String mimeType(File file) {
        String ext = android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = ext == null ? null : android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        return type != null ? type : "*/*";
    }

    /** Opens file in an app that views its type; a toast when none can. */
    public static void openFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(fileUri(activity, file), mimeType(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (canHandleIntent(activity, intent)) {
            activity.startActivity(intent);
        } else {
            showToast(activity, "No app can open " + file.getName());
        }
    }

    /** Offers file to the apps that take a share of its type. */
    public static void shareFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType(file))
                .putExtra(Intent.EXTRA_STREAM, fileUri(activity, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }

    /** The store page of packageName, or its web page without a store app. */
    public static void openAppMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (canHandleIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            openUrl("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * The update of packageName in the store app marketPackage (any store when empty); without one,
     * downloadUrl opens in the browser.
     */
    public static void openAppUpdate(Activity activity, String packageName, String marketPackage, String downloadUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        if (canHandleIntent(activity, intent)) {
            activity.startActivity(intent);
        } else if (!TextUtils.isEmpty(downloadUrl)) {
            openUrl(downloadUrl);
        }
    }

    /** Package, version and device lines for a crash log. */
    public static String getAppInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("packageName=").append(info.packageName).append('\n')
                    .append("versionName=").append(info.versionName).append('\n')
                    .append("versionCode=").append(androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(info)).append('\n');
        } catch (PackageManager.NameNotFoundException e) {
            sb.append("packageName=").append(context.getPackageName()).append('\n');
        }
        sb.append("sdk=").append(android.os.Build.VERSION.SDK_INT).append('\n')
                .append("model=").append(android.os.Build.MANUFACTURER).append(' ').append(android.os.Build.MODEL);
        return sb.toString();
    }

    /**
     * One line a view into out: indent, class, id name and bounds; children one level deeper when
     * recursive, views that are not shown left out when visibleOnly.
     */
    public static void dumpViewHierarchy(View view, boolean visibleOnly, boolean recursive, StringBuffer out, String indent) {
        if (view == null || (visibleOnly && view.getVisibility() != View.VISIBLE)) {
            return;
        }
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException e) {
                out.append(" id=").append(view.getId());
            }
        }
        out.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(',')
                .append(view.getRight()).append(',').append(view.getBottom()).append("]\n");
        if (recursive && view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpViewHierarchy(group.getChildAt(i), visibleOnly, true, out, indent + "  ");
            }
        }
    }

    /**
     * Looks companies up by a keyword; the matches (CompanySearchResult) go to the reporter's onList,
     * a failure to its onStatus.
     */
    /**
     * The smart search's suggestions for a keyword (at most count of them); the reporter reads the
     * raw answer. The code names no path for it; the backend stand-in answers this one.
     */
    public static void searchKeyData(String keyword, int count, app.callback.Reporter reporter) {
        JSONObject params = new JSONObject();
        params.put("keyword", keyword);
        params.put("count", count);
        app.media.MediaHelper.postForm(reporter, app.site.config.SiteConfig.getApiUrl("/weldaTec/searchKeyData"), params.toString());
    }

    public static void searchCompany(String keyword, final app.callback.Reporter reporter) {
        JSONObject params = new JSONObject();
        params.put("keyword", keyword);
        app.media.MediaHelper.postForm(new app.callback.Reporter<com.selmetix.lib.active.certificate.api.data.CompanySearchResult>() {
            @Override
            public void onList(List<com.selmetix.lib.active.certificate.api.data.CompanySearchResult> list) {
                reporter.onList(list);
            }

            @Override
            public void onStatus(int code, String message) {
                reporter.onStatus(code, message);
            }
        }, app.site.config.SiteConfig.getApiUrl("/enterprise/searchcorp"), params.toString());
    }

    /**
     * Asks whether an anchor of the type already stands under the code (a company's credit id, a
     * person's ID number); the answer (AnchorExistsData) goes to the reporter.
     */
    public static void checkCompanyCode(com.selmetix.lib.active.anchor.AnchorType type, String code,
                                        app.callback.Reporter<com.selmetix.lib.active.certificate.api.data.AnchorExistsData> reporter) {
        JSONObject params = new JSONObject();
        params.put("anchorType", type.getName());
        params.put("code", code);
        app.media.MediaHelper.postForm(reporter, app.site.config.SiteConfig.getApiUrl("/anchorAuthenApplication/checkAnchorExist"), params.toString());
    }

    /** A step of a screen's fragment stack came or went: the keyboard closes, as it does before a push. */
    public static void handleBackStackChanged(Activity activity) {
        hideKeyboard(activity);
    }

    /** The stored instant meeting has not begun (or is over): the user is told so. */
    public static void onMeetingNotStarted() {
        com.selmetix.lib.pui.toast.PUIToast.showShortToast(com.selmetix.android.rtc.R.string.home_meeting_not_started);
    }

    /** Drops the instant meeting stored for a later join (see RtcMeetingActivity). */
    public static void clearTempMeetingInfo() {
        app.calendar.EncryptedPrefs.InstanceHolder.instance.remove("w3c_reference_key_meeting_info_temp");
    }
}
