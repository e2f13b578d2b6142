/*
 * Converts between tick counts (TICKS_PER_MILLISECOND ticks per millisecond, counted so that
 * TICKS_AT_EPOCH falls on the Unix epoch) and Java dates, formats the current date and time with
 * various patterns, and does day, month and year arithmetic on date strings. A lazily created
 * singleton from getInstance is the usual entry point, though several helpers are static. Most
 * methods build a new SimpleDateFormat per call, and only getSimpleDateFormat reuses formatters,
 * one set per thread. The Ticks* methods work in GMT, while the current-date and arithmetic
 * methods use the default time zone and locale. Where parsing fails, the exception is printed and
 * a fallback result is returned instead of thrown.
 */
package net.calnovan;

import android.annotation.SuppressLint;

import app.netinfo.NetworkUtils2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class TimeCalculate
{
	/**
	 * Per-thread map from pattern to formatter, filled lazily by getSimpleDateFormat;
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instances.
	 */
	@SuppressLint("SimpleDateFormat") public ThreadLocal<HashMap<String, SimpleDateFormat>> mFormatZoneThreadLocal = new ThreadLocal<HashMap<String, SimpleDateFormat>>();
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static TimeCalculate _instance = null;
	/**
	 * Every Ticks* method subtracts this before dividing by TICKS_PER_MILLISECOND to get epoch
	 * milliseconds, and CalTick adds it back.
	 */
	private static final long TICKS_AT_EPOCH = 621355968000000000L; // 1970年1月1日的ticks数
	private static final long TICKS_PER_MILLISECOND = 10000L; // 每毫秒所持有的ticks数
	private static final long TICKS_PER_DAY = 864000L;
	private TimeCalculate(){}

	/**
	 * Returns the number of calendar days from day1 to day2, positive when day2 is later. Both
	 * strings must share one form, yyyyMMdd or yyyy-MM-dd. If either fails to parse, both
	 * calendars stay at the current time and the result is 0.
	 */
	@SuppressLint("SimpleDateFormat")
	public int CalculateDays(final String day1, final String day2)
	{
		// true means the inputs were not swapped, so the result is returned as computed; false
		// negates it.
		boolean order = false;
		String d1 = day1;
		String d2 = day2;
		// Cuts a trailing time part such as " HH:mm:ss", but only when both strings are longer
		// than 10; if just one is, neither is cut.
		if( d1.length() > 10 && d2.length() > 10 ){
			d1 = d1.substring(0, 10);
			d2 = d2.substring(0, 10);
		}
		SimpleDateFormat sdf = null;		
		// The format is chosen from d1 alone and then applied to d2 as well.
		if (d1.indexOf("-") == -1) {
			sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		} else {
			sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		}
		final Calendar c1 = new GregorianCalendar();
		final Calendar c2 = new GregorianCalendar();
		try
		{
			final Date date1 = sdf.parse(d1);
			final Date date2 = sdf.parse(d2);
			// The year loop below counts upward from c1, so c1 must hold the date with the earlier
			// or equal year; a swap sets order false so the sign is restored at the end.
			if (date1.getYear() > date2.getYear())
			{
				order = false;
				c1.setTime(date2);
				c2.setTime(date1);
			}
			else
			{
				order = true;
				c1.setTime(date1);
				c2.setTime(date2);
			}
		}
		catch (final ParseException e)
		{
			e.printStackTrace();
		}
		// Same-year case: day1 on day 70 and day2 on day 61 give 61 - 70 = -9 without any swap, so
		// the sign is already right.
		int result = c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR);
		final int y2 = c2.get(Calendar.YEAR);
		if (c1.get(Calendar.YEAR) != y2)
		{
			// Works on a clone so c1 is untouched. The loop adds the length (365 or 366) of each
			// year from c1's year up to the year before y2. Example: day 364 of a 365-day year to
			// day 2 of the next gives 2 - 364 + 365 = 3.
			final Calendar tmpc = (Calendar) c1.clone();
			do
			{
				result += tmpc.getActualMaximum(Calendar.DAY_OF_YEAR);
				tmpc.add(Calendar.YEAR, 1);
			} while (tmpc.get(Calendar.YEAR) != y2);
		}
		return order ? result : result * -1;
	}
	/**
	 * Days from today to day. Today is formatted as yyyy-MM-dd, so that form is chosen for both
	 * strings, and day must use it too.
	 */
	public int ComToday(final String day)
	{
		return CalculateDays(getCurrentDate(), day);
	}
    /**
     * Adds iDay days to a yyyyMMdd string by hand and returns yyyyMMdd. If the string is shorter
     * than 8 characters, substring throws inside the try, and the fields not yet read stay 0.
     */
    public String DateFrom(String day, int iDay) {
		String strDay = "";
		boolean bo = false;
		int year = 0;
		int month = 0;
		int iDay2 = 0;
		try {
			year = NetworkUtils2.parseIntOrZero(day.substring(0, 4));
			month = NetworkUtils2.parseIntOrZero(day.substring(4, 6));
			iDay2 = NetworkUtils2.parseIntOrZero(day.substring(6, 8));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The day may now exceed the month's length. The loop runs only for positive iDay, so zero
		// or negative shifts are put into the day field with no month or year carry.
		iDay2 = iDay2 + iDay;
		// Each pass subtracts the current month's length while the day overflows it, and moves to
		// the next month, with December rolling to January of the next year. Example: February 27
		// of a leap year plus 3 gives 30 > 29, so the day becomes 1 in March, which fits, and the
		// loop stops.
		while (iDay > 0 && !bo) {
			if (month == 1 || month == 3 || month == 5 || month == 7
					|| month == 8 || month == 10 || month == 12) {
				if (month == 12) {
					if (iDay2 > 31) {
						iDay2 = iDay2 - 31;
						year = year + 1;
						month = 1;
					} else {
						bo = true;
					}
				} else {
					if (iDay2 > 31) {
						iDay2 = iDay2 - 31;
						month = month + 1;
					} else {
						bo = true;
					}
				}
			} else if (month == 2) {
				// Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400.
				if ((year % 100 != 0 && year % 4 == 0) || (year % 400 == 0)) {
					if (iDay2 > 29) {
						iDay2 = iDay2 - 29;
						month = month + 1;
					} else {
						bo = true;
					}
				} else {
					if (iDay2 > 28) {
						iDay2 = iDay2 - 28;
						month = month + 1;
					} else {
						bo = true;
					}
				}
			} else {
				if (iDay2 > 30) {
					iDay2 = iDay2 - 30;
					month = month + 1;
				} else {
					bo = true;
				}
				
			}
		}
		// The year is written unpadded, while month and day are zero-padded to two digits.
		strDay = "" + year;
		strDay = strDay + ( (month < 10) ? "0" + month : month);
		strDay = strDay + ( (iDay2 < 10) ? "0" + iDay2 : iDay2);
		return strDay;
	}
   /**
    * Returns only the day-of-month of the following day, so the caller must advance the month when
    * 1 comes back. iMonth is zero-based (1 is February) because it indexes iDays, and values
    * outside 0..11 throw. Example: day 28 of month 1 gives 29 in a leap year and 1 otherwise.
    */
   public int GetTomorrowDate(final int iYear, final int iMonth, final int iDay)
   {
      final int[] iDays = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
      int iTomorrowDay = iDay;
      final GregorianCalendar calendar = (GregorianCalendar)Calendar.getInstance();
      final boolean bFlag = calendar.isLeapYear(iYear);
      if (bFlag && iMonth == 1 && iDay == 28){
         iTomorrowDay = 29;
      }else if (bFlag && iMonth == 1 && iDay == 29){
         iTomorrowDay = 1;
      }else if (iDay == iDays[iMonth] ){
         iTomorrowDay = 1;
      }else{
         iTomorrowDay++;
      }
      return iTomorrowDay;
   }
	/**
	 * synchronized so that concurrent first calls create a single instance.
	 */
	public synchronized static TimeCalculate getInstance()
	{
		if (_instance == null)
		{
			_instance = new TimeCalculate();
		}
		return _instance;
	}
	/**
	 * Formats the ticks as yyyyMMdd in GMT. Example: TICKS_AT_EPOCH plus 864000000000 ticks is
	 * 86400000 ms, which is the day after the epoch.
	 */
	public String TicksToDate(final long ticks)
	{
		final long millis = (ticks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND; 
		final TimeZone tz = TimeZone.getTimeZone("GMT");
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		sdf.setTimeZone(tz);
		return sdf.format(new Date(millis));
	}
	/**
	 * Same conversion as above, with a caller-supplied pattern, still in GMT.
	 */
	public String TicksToDate(final long ticks, String pattern)
	{
		long millis = (ticks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND; 
		TimeZone tz = TimeZone.getTimeZone("GMT");
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		sdf.setTimeZone(tz);
		return sdf.format( new Date(millis));
	}
	/**
	 * Inverse of the tick conversion: systime is epoch milliseconds, and 0 gives exactly
	 * TICKS_AT_EPOCH.
	 */
	public long CalTick(final long systime){
		long tick = TICKS_AT_EPOCH +  ( systime * TICKS_PER_MILLISECOND );
		return tick;
	}
	/**
	 * Returns the Date for the converted millisecond instant; a Date holds no zone, so the zone
	 * only matters when it is later formatted.
	 */
	public Date TicksToDateTime(final long ticks)
	{
		final long millis = (ticks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND; 
		final TimeZone tz = TimeZone.getTimeZone("GMT");
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		sdf.setTimeZone(tz);
		return new Date(millis);
	}
	/**
	 * Builds HHmmss arithmetically, which matches GMT time of day. Example: 3723 seconds into the
	 * day gives hours 1 and remainder 123, so minutes 2 and seconds 3, which is "010203".
	 */
	public String TicksToTime(final long ticks)
	{
		// seconds elapsed within the current day
		final long localTicks = ((ticks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND) / 1000L % 86400L;
		final int hours = (int) (localTicks / 3600L);
		int remainder = (int) (localTicks % 3600L);
		final int sec = remainder % 60;
		final int min = remainder / 60;
		final StringBuilder sb = new StringBuilder("");
		sb.append((hours < 10) ? "0" + hours : hours);
		sb.append((min < 10) ? "0" + min : min);
		sb.append((sec < 10) ? "0" + sec : sec);
		return sb.toString();
	}
	/**
	 * Formats the converted instant in GMT with the caller's pattern; with "HH:mm:ss.SSS" this
	 * keeps the milliseconds that the HHmmss variant drops.
	 */
	public String TicksToTime(final long ticks, String pattern)
	{
		final long millis = (ticks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND;
		final TimeZone tz = TimeZone.getTimeZone("GMT");
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		sdf.setTimeZone(tz);
		return sdf.format( new Date(millis));
	}
	 /**
	  * Compares two "yyyy-MM-dd HH:mm:ss" strings in the default zone and returns 1, -1 or 0. A
	  * parse failure also returns 0, which cannot be told apart from equal times.
	  */
	 public int compareTime(String t1, String t2) {
	        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        try {
	            Date dt1 = df.parse(t1);
	            Date dt2 = df.parse(t2);
	            if (dt1.getTime() > dt2.getTime()) {
	                return 1;
	            } else if (dt1.getTime() < dt2.getTime()) {
	                return -1;
	            } else {
	                return 0;
	            }
	        } catch (Exception exception) {
	            exception.printStackTrace();
	        }
	        return 0;
	    }	
	/**
	 * Formats the current moment in the default zone and locale; the instance getters below are
	 * fixed patterns over this.
	 */
	public static String getCurDate(String pattern)
	{
		Calendar c = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
		return formatter.format(c.getTime());
	}
	public String getCurrentDate()
	{
		return getCurDate("yyyy-MM-dd");
	}
	/**
	 * Calls the static getCurDate through the singleton, so it behaves the same as the other
	 * getters.
	 */
	public String getCurrentDate(String pattern)
	{
		return getInstance().getCurDate(pattern);
	}	
	public String getCurrentDate2()
	{
		return getCurDate("yyyyMMdd");
	}
	public String getCurrentDateTime()
	{
		return getCurDate("yyyy-MM-dd HH:mm:ss");
	}	
	public String getCurrentDateTimeNoFormat()
	{
		return getCurDate("yyyyMMdd HHmmss");
	}
	public String getCurrentTime()
	{
		return getCurDate("HHmmss");
	}
	public String getCurrentTimeHH()
	{
		return getCurDate("HH:mm");
	}
	/**
	 * Same result as getCurDate, using new Date() for the current moment.
	 */
	public static String getFormatTime(String pattern)
	{
		Date curTime = new Date();
		SimpleDateFormat formatTime = new SimpleDateFormat(pattern, Locale.getDefault());
		
		return formatTime.format(curTime);
	}
	/**
	 * Returns the weekday label from weeks for a date parsed with pattern. DAY_OF_WEEK runs 1
	 * (Sunday) to 7, so index 0 is Sunday. A parse failure returns "".
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getWeekByDay(String date, String pattern)
	{
		String wk = "";
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};  
        Date d = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			d = sdf.parse(date);
			
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			
			int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;  
			if(week_index < 0){
				week_index = 0;  
			}  
			wk = weeks[week_index];
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return wk;		
	}
	/**
	 * Adds iDay days (a negative value subtracts), and Calendar carries into the month and year in
	 * the default zone.
	 */
	public static Date datePlus(final Date date, final int iDay)
	{
		final Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, iDay);
		return c.getTime();
	}
	/**
	 * Turns a day count into a yyyy-MM-dd date. It adds days - betweenDays - 36526 to now, so the
	 * result is the base date shifted by days - 36526, keeping the current time of day. Example:
	 * days = betweenDays + 36526 gives today. A year part of "2079" is returned as "--".
	 */
	public String daysIntToString(final int days)
	{
		final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// The deprecated constructor takes years after 1900 and a zero-based month, so this is
		// local midnight of January 1 of year 2000.
		final Date dBase = new Date(100, 0, 1);
		final Date now = new Date();
		final long betweenDays = (now.getTime() - dBase.getTime()) / 86400000L;
		Calendar cd = Calendar.getInstance();
		cd.add(Calendar.DAY_OF_MONTH, (int) (days - betweenDays - 36526));
		String d = df.format(cd.getTime());
		if (d.substring(0, d.indexOf("-")).equals("2079"))
		{
			d = "--";
		}
		return d;
	}
	/**
	 * Moves a yyyyMMdd date back by iMonth months (note the minus). Null input, a length other
	 * than 8, or a thrown exception gives "". Calendar months are zero-based, hence the -1. Adding
	 * months clamps the day to the target month's length, so day 31 back one month into a 30-day
	 * month becomes day 30.
	 */
	public String monthFrom(final String datestr, final int iMonth)
	{
		if (datestr != null && datestr.length() == 8)
			try
			{
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
				final Calendar cd = Calendar.getInstance();
				cd.set(NetworkUtils2.parseIntOrZero(datestr.substring(0, 4)), NetworkUtils2.parseIntOrZero(datestr.substring(4, 6)) - 1, NetworkUtils2.parseIntOrZero(datestr.substring(6, 8)));
				cd.add(Calendar.MONTH, -iMonth);
				return sdf.format(cd.getTime());
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		return "";
	}

	/**
	 * Shifts the date forward by monthAdd months, parsing and formatting with the same pattern. It
	 * returns null when parsing fails, and clamps the day to the target month's length.
	 */
	public String getMonthFrom(String initialDate, String pattern, int monthAdd)
	{
		SimpleDateFormat formater = new SimpleDateFormat(pattern, Locale.getDefault());
		Date initialDateDate = null;
		try
		{
			initialDateDate = formater.parse(initialDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return null;
		}
		Calendar cd = Calendar.getInstance();
		cd.setTime(initialDateDate);
		cd.add(Calendar.MONTH, monthAdd);
		return formater.format(cd.getTime());
	}

	/**
	 * Year version of getMonthFrom; a February 29 moved to a non-leap year becomes February 28.
	 */
	public String getYearFrom(String initialDate, String pattern, int yearAdd)
	{
		SimpleDateFormat formater = new SimpleDateFormat(pattern, Locale.getDefault());
		Date initialDateDate = null;
		try
		{
			initialDateDate = formater.parse(initialDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return null;
		}
		Calendar cd = Calendar.getInstance();
		cd.setTime(initialDateDate);
		cd.add(Calendar.YEAR, yearAdd);
		return formater.format(cd.getTime());
	}
	/**
	 * Same as above with the fixed pattern yyyy-MM-dd HH:mm:ss for input and output.
	 */
	public String getYearFrom(String initialDate, int yearAdd)
	{
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date initialDateDate = null;
		try
		{
			initialDateDate = formater.parse(initialDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return null;
		}
		Calendar cd = Calendar.getInstance();
		cd.setTime(initialDateDate);
		cd.add(Calendar.YEAR, yearAdd);
		formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return formater.format(cd.getTime());			
	}
	/**
	 * Today is first formatted with pattern, so fields the pattern lacks are lost before the month
	 * shift.
	 */
	public String getMonthFromToday(String pattern, int monthAdd)
	{
		String initialDate = this.getInstance().getCurrentDate(pattern);
		return getMonthFrom(initialDate, pattern, monthAdd);
	}
	// one cached formatter per pattern and thread
	public SimpleDateFormat getSimpleDateFormat(String pattern)
	{
		// Lazily creates this thread's map the first time the thread asks for any pattern.
		HashMap<String, SimpleDateFormat> formatMap = mFormatZoneThreadLocal.get();
		if (formatMap == null)
		{
			formatMap = new HashMap<String, SimpleDateFormat>();
			mFormatZoneThreadLocal.set(formatMap);
		}
		SimpleDateFormat sdf = formatMap.get(pattern);
		if (sdf == null)
		{
			sdf = new SimpleDateFormat(pattern, Locale.getDefault());
			formatMap.put(pattern, sdf);
		}
		// Resets the zone on every call, so the formatter always uses the current default zone
		// even if an earlier caller on this thread changed it. The locale stays the one fixed when
		// the formatter was created.
		sdf.setTimeZone(TimeZone.getDefault());
		return sdf;
	}
	/**
	 * Moves a yyyyMMdd date back by iDay days. Input rules and the "" fallback are the same as in
	 * monthFrom.
	 */
	public String dayFrom(final String datestr, final int iDay)
	{
		if (datestr != null && datestr.length() == 8)
			try
			{
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
				final Calendar cd = Calendar.getInstance();
				cd.set(NetworkUtils2.parseIntOrZero(datestr.substring(0, 4)), NetworkUtils2.parseIntOrZero(datestr.substring(4, 6)) - 1, NetworkUtils2.parseIntOrZero(datestr.substring(6, 8)));
				cd.add(Calendar.DAY_OF_MONTH, -iDay);
				return sdf.format(cd.getTime());
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		return "";
	}
	/**
	 * Only for the pattern "yyyy/mm" (any case) and input containing "/", pads a one-character
	 * month to two digits, so 3 becomes 03. Any further "/" parts are dropped; every other input
	 * is returned unchanged.
	 */
	public String getDateFormate(String pattern, String dateString)
	{
		String dateStrings[] = dateString.split("/");
		// 格式化日期
		if ("yyyy/mm".equalsIgnoreCase(pattern))
		{
			//针对日期格式为yyyy/m显示成yyyy/mm
			if (dateStrings.length > 1)
			{
				StringBuilder sbuilder = new StringBuilder();
				String m_str = "";
				if (dateStrings[1].length() == 2)
				{
					m_str = dateStrings[1];
				}
				else
				{
					m_str = "0" + dateStrings[1];
				}
				sbuilder.append(dateStrings[0]).append("/").append(m_str);
				
				return sbuilder.toString();
			}
		}
		return dateString;
	}

    /**
     * Needs at least three "/" parts in both strings, otherwise startStr is returned as is. It
     * compares the zero-padded months and returns "MM/day" of startStr when they differ, and only
     * startStr's day part when they match. Example: target month 3 and start "x/04/1" give "04/1".
     */
    public String getDayOfMonth(String targetStr, String startStr){
    	String result = startStr;
    	String [] temp = targetStr.split("/");
    	String [] temp2 = startStr.split("/");
    	String m = "";
    	if(temp.length > 2 && temp2.length > 2){
    		if(temp[1].length() == 2){
    			m = temp[1];
    		}else{
    			m = "0"+temp[1];
    		}
    		String m2 = "";
    		if(temp2[1].length() == 2){
    			m2 = temp2[1];
    		}else{
    			m2 = "0"+temp2[1];
    		}
    		if(m == null || !m.equals(m2)){
    			result = ""+m2+"/"+temp2[2];
    		}else{
    			result = temp2[2];
    		}
    	}
    	return result;
    }
	/**
	 * Moves today to the last (isLast) or first DAY_OF_WEEK value of the current week and formats
	 * it as yyyy-MM-dd. Which Saturday or Sunday is chosen depends on the locale's first day of
	 * week.
	 */
	public String getDayWeek(boolean isLast){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cd = Calendar.getInstance();
		if(isLast){
			cd.set(Calendar.DAY_OF_WEEK, cd.getActualMaximum(Calendar.DAY_OF_WEEK));
		}else{
			cd.set(Calendar.DAY_OF_WEEK, cd.getMinimum(Calendar.DAY_OF_WEEK));
		}
		return df.format(cd.getTime());
	}	
	
	/**
	 * Same day-count algorithm as the two-argument CalculateDays, but nothing is cut to 10
	 * characters. A non-empty format is used whether or not day1 contains "-". A null or empty
	 * format falls back to yyyyMMdd or yyyy-MM-dd, chosen from day1.
	 */
	@SuppressLint("SimpleDateFormat")
	public int CalculateDays(final String day1, final String day2, final String format)
	{
		boolean order = false;
		SimpleDateFormat sdf = null;	
		String fmt="yyyyMMdd";
		String fmt2="yyyy-MM-dd";
		
		if( format != null && format.length() > 0 )
		{
			fmt = format;
			fmt2 = format;
		}

		if (day1.indexOf("-") == -1) {
			sdf = new SimpleDateFormat(fmt, Locale.getDefault());
		} else {
			sdf = new SimpleDateFormat(fmt2, Locale.getDefault());
		}
		final Calendar c1 = new GregorianCalendar();
		final Calendar c2 = new GregorianCalendar();
		try
		{
			final Date date1 = sdf.parse(day1);
			final Date date2 = sdf.parse(day2);
			if (date1.getYear() > date2.getYear())
			{
				order = false;
				c1.setTime(date2);
				c2.setTime(date1);
			}
			else
			{
				order = true;
				c1.setTime(date1);
				c2.setTime(date2);
			}
		}
		catch (final ParseException e)
		{
			e.printStackTrace();
		}
		int result = c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR);
		final int y2 = c2.get(Calendar.YEAR);
		if (c1.get(Calendar.YEAR) != y2)
		{
			final Calendar tmpc = (Calendar) c1.clone();
			do
			{
				result += tmpc.getActualMaximum(Calendar.DAY_OF_YEAR);
				tmpc.add(Calendar.YEAR, 1);
			} while (tmpc.get(Calendar.YEAR) != y2);
		}
		return order ? result : result * -1;
	}	
	
}
