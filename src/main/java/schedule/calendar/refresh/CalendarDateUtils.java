/*
 * Provides date helpers for the calendar: converting "yyyy-MM-dd HH:mm:ss" strings from the
 * default time zone to UTC, and formatting a calendar day as year-month-day text.
 */
package schedule.calendar.refresh;

import com.haibin.calendarview.Calendar;

import app.util.AppUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期相关Utility
 */
public class CalendarDateUtils {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 将本地时间字符串转换为UTC时间, 解析失败时原样返回
    public static final String toUtc(String date) {
        TimeZone timezone = TimeZone.getDefault();
        try {
            Date ret = dateTimeFormat.parse(date);
            // The parsed instant is shifted back by the zone offset at that instant, so formatting
            // it again in the local zone prints the UTC wall-clock time. At UTC+8, "10:00:00"
            // becomes "02:00:00".
            long offset = timezone.getOffset(ret.getTime());
            return dateTimeFormat.format(new Date(ret.getTime() - offset));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatDate(Calendar calendar) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        // A month or day below 10 is joined with a "0" prefix through AppUtils2, and the year is
        // not padded.
        return year +
                "-" +
                (month < 10 ? AppUtils2.concatStringInt("0", month) : month) +
                "-" +
                (day < 10 ? AppUtils2.concatStringInt("0", day) : day);
    }
}
