/*
 * Keeps a tick clock based on a GMT+8 reading (or a value given to setTicks), and advances it by
 * the System.currentTimeMillis time elapsed since that base was set. Each getter computes (now -
 * offsetTicks) * TICKS_PER_MILLISECOND + ticks and passes it to TimeCalculate's GMT formatters.
 * Because the base already includes an eight-hour shift, the GMT output reads as UTC+8 wall time.
 */
package net.calnovan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeHelper
{
	private static TimeHelper _instance = null;
	private static final long TICKS_AT_EPOCH = 621355968000000000L; //时间戳基准时间的Tick数
	private static final long TICKS_PER_MILLISECOND = 10000L; // 每毫秒所持有的ticks数
	/**
	 * Milliseconds from System.currentTimeMillis taken when ticks was last set.
	 */
	private long offsetTicks;
	private long ticks;
	/**
	 * getTimeInMillis is the epoch instant whatever the zone, so adding 8 hours of milliseconds
	 * shifts it for GMT formatting. Example: instant 0 becomes 28800000 ms, which is 288000000000
	 * ticks, plus TICKS_AT_EPOCH.
	 */
	private long getDefGMTTicks() {
		TimeZone ts = TimeZone.getTimeZone("GMT+8");
		Calendar c = Calendar.getInstance(ts);
		long lRet = c.getTimeInMillis();
		lRet += (long)3600 * 8 * 1000;
		lRet *= 10000;
		lRet += TICKS_AT_EPOCH;
		return lRet;
	}
	private TimeHelper(){
		offsetTicks = System.currentTimeMillis();
		ticks = getDefGMTTicks();
	}

	public static TimeHelper getInstance()
	{
		if (_instance == null)
		{
			_instance = new TimeHelper();
		}
		return _instance;
	}	
	
	public String getDate()
	{
		long currentTicks = (System.currentTimeMillis() - offsetTicks) * TICKS_PER_MILLISECOND + ticks;
		return TimeCalculate.getInstance().TicksToDate(currentTicks);
	}
	public String getDate(String pattern)
	{
		long currentTicks = (System.currentTimeMillis() - offsetTicks) * TICKS_PER_MILLISECOND + ticks;
		return TimeCalculate.getInstance().TicksToDate(currentTicks, pattern);
	}
	
	/**
	 * systek must come from the same clock as System.currentTimeMillis; the result is HHmmss.
	 */
	public String getTime(long systek)
	{
		long currentTicks = (systek - offsetTicks) * TICKS_PER_MILLISECOND + ticks;
		return TimeCalculate.getInstance().TicksToTime(currentTicks);
	}

	public String getDate(long systek, String pattern)
	{
		long currentTicks = (systek - offsetTicks) * TICKS_PER_MILLISECOND + ticks;
		return TimeCalculate.getInstance().TicksToDate(currentTicks, pattern);
	}

	/**
	 * Reformats a string from inPattern to outPattern, returning "" for null, empty or unparsable
	 * input.
	 */
	public String transTime(String inputText, String inPattern, String outPattern)
	{		
		if(inputText == null || inputText.length() == 0){
			return "";
		}
		
		try{
			SimpleDateFormat simpleFormate = new SimpleDateFormat(inPattern);
		    Date date = simpleFormate.parse(inputText);
		    SimpleDateFormat sdf = new SimpleDateFormat(outPattern);
		    return sdf.format(date);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return "";
	}	
	
	public Date getDateTime()
	{
		long currentTicks = (System.currentTimeMillis() - offsetTicks) * TICKS_PER_MILLISECOND + ticks;
		return TimeCalculate.getInstance().TicksToDateTime(currentTicks);
	}
	public String getTime()
	{
		long currentTicks = (System.currentTimeMillis() - offsetTicks) * TICKS_PER_MILLISECOND + ticks;
		return TimeCalculate.getInstance().TicksToTime(currentTicks);
	}
	public String getTimeEx()
	{
		long currentTicks = (System.currentTimeMillis() - offsetTicks) * TICKS_PER_MILLISECOND + ticks;
		StringBuffer buffTime = new StringBuffer();		
		buffTime.append(TimeCalculate.getInstance().TicksToTime(currentTicks, "HH:mm:ss.SSS"));
		return buffTime.toString();
	}	

	public String getTimeEx(String pattern)
	{
		long currentTicks = (System.currentTimeMillis() - offsetTicks) * TICKS_PER_MILLISECOND + ticks;
		StringBuffer buffTime = new StringBuffer();		
		buffTime.append(TimeCalculate.getInstance().TicksToTime(currentTicks, pattern));
		return buffTime.toString();
	}	
	
	public String getTimeEx(long systek,  String pattern)
	{
		long currentTicks = (systek - offsetTicks) * TICKS_PER_MILLISECOND + ticks;		
		return TimeCalculate.getInstance().TicksToTime(currentTicks, pattern);
	}	
	
	/**
	 * Both fields are set together, so elapsed time is counted from this moment. lTicks should
	 * already carry any zone shift, because formatting is done in GMT.
	 */
	public void setTicks(long lTicks)
	{
		this.ticks = lTicks;
		this.offsetTicks = System.currentTimeMillis();
	}
}
