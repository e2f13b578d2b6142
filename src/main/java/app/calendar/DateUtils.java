/*
 * Converts timestamps given as "yyyy-MM-dd HH:mm:ss" text, read as UTC, into strings in the
 * device's default time zone. Depending on the method, the output is a full date, a short
 * same-year form, or a today or yesterday label. It also gives the zone's hour offset as text and
 * a timestamp as epoch millis. Parsing and most formatting go through cachedFormat, which gives
 * each thread one SimpleDateFormat whose pattern is replaced on every call, so each method
 * finishes parsing before it asks for its output format and sets the time zone each time. Empty or
 * unparseable input prints a stack trace and yields "" or 0 instead of throwing.
 */
package app.calendar;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.log.LogFacade;

/**
 * 日期相关的工具类
 *
 */
public class DateUtils {

    /**
     * THREAD SAFE: SimpleDataFormat not Thread-Safe
     */
    public final static ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    /**
     * 根据pattern获取或新建SimpleDataFormat
     */
    public static SimpleDateFormat cachedFormat(String pattern) {
        // There is one SimpleDateFormat per thread, not one per pattern. A second call in the same
        // thread re-patterns and returns the very object the first call returned, and that object
        // keeps whatever time zone was last set on it. The locale is taken only once, at the
        // thread's first call.
        SimpleDateFormat format = formatCache.get();
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            formatCache.set(format);
        } else {
            format.applyPattern(pattern);
        }
        return format;
    }

    /**
     * Trans UTC to UTC+timeZone(nativeTimeZone) formatted like '05-03 00:10'
     */
    public static String formatSmartTime(String utcTime, int style) {
        String formatTime = "";
        Date utcDate;

        // Style 1 gives "MM-dd HH:mm" local time, style 2 gives "", and style 3 gives "MM-dd" or
        // "yyyy-MM". Any other value defers to formatUtcTimeToday. For example, "2019-05-02
        // 16:10:00" with style 1 at UTC+8 gives "05-03 00:10".
        switch (style) {
            case 1:
                if (!TextUtils.isEmpty(utcTime)) {
                    SimpleDateFormat formatUTC = cachedFormat("yyyy-MM-dd HH:mm:ss");
                    formatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
                    utcDate = null;
                    try {
                        utcDate = formatUTC.parse(utcTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (utcDate != null) {
                        // formatUTC and formatLocale are the same per-thread object. utcDate is
                        // already parsed, so re-patterning it here does not alter the result.
                        SimpleDateFormat formatLocale = cachedFormat("MM-dd HH:mm");
                        formatLocale.setTimeZone(TimeZone.getDefault());
                        formatTime = formatLocale.format(utcDate);
                    }
                }
                break;

            case 2:
                // style 2 yields an empty string
                break;

            case 3:
                if (!TextUtils.isEmpty(utcTime)) {
                    SimpleDateFormat formatUTC = cachedFormat("yyyy-MM-dd HH:mm:ss");
                    formatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
                    utcDate = null;
                    try {
                        utcDate = formatUTC.parse(utcTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (utcDate != null) {
                        Calendar nowCalendar = Calendar.getInstance();
                        Calendar utcCalendar = Calendar.getInstance();
                        utcCalendar.setTime(utcDate);

                        // 与今年同年,显示为04-07
                        if (nowCalendar.get(Calendar.YEAR) == utcCalendar.get(Calendar.YEAR)) {
                            SimpleDateFormat formatLocale = cachedFormat("MM-dd");
                            formatLocale.setTimeZone(TimeZone.getDefault());
                            formatTime = formatLocale.format(utcDate);
                        }
                        // 显示为2018-01
                        else {
                            SimpleDateFormat formatLocale = cachedFormat("yyyy-MM");
                            formatLocale.setTimeZone(TimeZone.getDefault());
                            formatTime = formatLocale.format(utcDate);
                        }
                    }
                }
                break;

            default:
                return formatUtcTimeToday(utcTime, "yyyy-MM-dd HH:mm");
        }
        return formatTime;
    }

    /**
     * Builds whole-hour text from getRawOffsetHours. An offset of 8 gives "UTC +08:00", 0 gives
     * "UTC +00:00", -5 gives "UTC -05:00" and -10 gives "UTC -10:00".
     */
    public static String getUtcOffsetText() {
        int offset = getRawOffsetHours();
        StringBuilder builder = new StringBuilder("UTC ");
        if (offset >= 0) {
            builder.append("+");
        }

        // Appending a negative int adds its own minus sign with no zero padding. So for -1 to -9,
        // the sign, a zero and the absolute value are written separately; -10 and below fall
        // through to the plain append.
        if (offset < 0 && offset > -10) {
            builder.append("-");
            builder.append("0");
            builder.append(Math.abs(offset));
        } else if (offset >= 0 && offset < 10) {
            builder.append("0");
            builder.append(offset);
        } else {
            builder.append(offset);
        }
        builder.append(":00");
        String result = builder.toString();
        LogFacade.debug("TimeZone calculate: " + result);
        return result;
    }

    public static int getRawOffsetHours() {
        int MILLIS_PER_HOUR = 60 * 60 * 1000;
        // Integer division truncates toward zero, so a raw offset of 5.5 h (19,800,000 ms) gives 5
        // and -3.5 h gives -3. The raw offset excludes daylight saving.
        return TimeZone.getDefault().getRawOffset() / MILLIS_PER_HOUR;
    }

    /**
     * convert UTC time to millis
     *
     * @param utcTime UTC time
     * @return milliseconds
     */
    public static long parseUtcMillis(String utcTime) {
        SimpleDateFormat formatUTC;
        Date utcDate;
        // Empty or unparseable input returns 0, which is also what "1970-01-01 00:00:00" parses
        // to, so callers cannot tell these cases apart.
        long utcMillis = 0L;
        if (!TextUtils.isEmpty(utcTime)) {
            formatUTC = cachedFormat("yyyy-MM-dd HH:mm:ss");
            formatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
            utcDate = null;
            try {
                utcDate = formatUTC.parse(utcTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (utcDate != null) {
                utcMillis = utcDate.getTime();
            }
        }
        return utcMillis;
    }

    public static boolean isToday(Date date) {
        Date today = new Date();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(today);
        // Year and day of year are compared in the default zone, so "today" means the device's
        // local calendar day.
        return dateCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) && dateCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR);
    }

    // 根据时间给出当前时间
    public static String formatRelativeTime(Context context, String utcTime) {
        if (TextUtils.isEmpty(utcTime)) {
            return "";
        }

        SimpleDateFormat formatUTC = cachedFormat("yyyy-MM-dd HH:mm:ss");
        formatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date utcDate = null;
        try {
            utcDate = formatUTC.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (utcDate == null) {
            return "";
        }

        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(utcDate);

        // No branch below uses cachedFormat for output. Each builds its own SimpleDateFormat with
        // the default locale, which leaves the per-thread cached instance untouched.
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            // 如果日期是今天
            String result;
            if (now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                SimpleDateFormat s = new SimpleDateFormat("HH:mm");
                s.setTimeZone(TimeZone.getDefault());
                result = context.getString(ResIds.lib_utils_update_time_today, s.format(utcDate));
            } else if (calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {//如果日期是昨天
                SimpleDateFormat s = new SimpleDateFormat("HH:mm");
                s.setTimeZone(TimeZone.getDefault());
                result = context.getString(ResIds.lib_utils_update_time_yesterday, s.format(utcDate));
            } else {
                //日期是今年
                SimpleDateFormat sdf = new SimpleDateFormat(context.getString(ResIds.lib_utils_update_time_this_year));
                sdf.setTimeZone(TimeZone.getDefault());
                result = sdf.format(utcDate);
            }
            return result;
        } else {
            //日期是其他年份
            String pattern = context.getString(ResIds.lib_utils_update_time_format);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(utcDate);
        }
    }

    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR))
                && (c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * @param utcTime utc时间
     * @param pattern 默认时间格式
     * @return string 时间字符串
     */
    public static String formatUtcTimeToday(String utcTime, String pattern) {
        if (TextUtils.isEmpty(utcTime)) {
            return "";
        }

        SimpleDateFormat formatUTC = cachedFormat("yyyy-MM-dd HH:mm:ss");
        formatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date utcDate;
        try {
            utcDate = formatUTC.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // The date is already parsed before this call re-patterns the same per-thread object for
        // output.
        SimpleDateFormat formatLocale = cachedFormat(pattern);
        formatLocale.setTimeZone(TimeZone.getDefault());
        // For a date on the local current day, the result is the lib_utils_date_today label, a
        // space and HH:mm, such as "label 20:23". The label is looked up through the top activity,
        // or through the application when there is none.
        if (isToday(utcDate)) {
            Context context = ActivityUtils.getTopActivity();
            if (context == null) {
                context = Utils.getApp();
            }
            String today = context.getString(ResIds.lib_utils_date_today);
            // This leaves the cached object on "HH:mm", but the next cachedFormat call applies its
            // own pattern again.
            formatLocale.applyPattern("HH:mm");
            String string = formatLocale.format(utcDate);
            string = today + " " + string;
            return string;
        } else
            return formatLocale.format(utcDate);
    }

    /*
     * e.g.格式化时间
     * utcTime:"2019-01-01 12:23:24"
     * pattern:"yyyy-MM-dd HH:mm"
     */
    public static String formatUtcPattern(String utcTime, String pattern) {
        // utcTime must be non-null; empty or unparseable input gives "", as in formatUtcTimeToday.
        // For example, "2019-01-01 12:23:24" with "yyyy-MM-dd HH:mm" at UTC+8 gives
        // "2019-01-01 20:23".
        Date date;

        SimpleDateFormat srcSdf = cachedFormat("yyyy-MM-dd HH:mm:ss");
        srcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        date = null;
        try {
            date = srcSdf.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        SimpleDateFormat destSdf = cachedFormat(pattern);
        destSdf.setTimeZone(TimeZone.getDefault());
        return destSdf.format(date);
    }

    /*
     * Parses utcTime with the given pattern as UTC and formats it in the default time zone
     */
    public static String formatUtcPatternToday(String utcTime, String pattern) {
        if (TextUtils.isEmpty(utcTime)) {
            return "";
        }

        // Unlike formatUtcTimeToday, the caller's pattern is used for both parsing and output, so
        // utcTime must match it. Only the zone changes, from UTC to the default, between the two
        // steps. For example, pattern "yyyy-MM-dd HH:mm" with "2019-01-01 12:23" at UTC+8 gives
        // "2019-01-01 20:23" when that day is not today.
        SimpleDateFormat df = cachedFormat(pattern);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = df.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        df.setTimeZone(TimeZone.getDefault());
        if (isToday(date)) {
            Context context = ActivityUtils.getTopActivity();
            if (context == null) {
                context = Utils.getApp();
            }
            String today = context.getString(ResIds.lib_utils_date_today);
            df.applyPattern("HH:mm");
            String string = df.format(date);
            string = today + " " + string;
            return string;
        } else
            return df.format(date);
    }
}
