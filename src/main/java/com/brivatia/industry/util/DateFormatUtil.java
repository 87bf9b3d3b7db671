/*
 * Turns durations and timestamps into display strings: second counts into zero-padded clock text,
 * the current time into fixed patterns, and an epoch time into a Chinese relative label. Durations
 * are split with integer division and modulo. Timestamps are formatted by SimpleDateFormat in the
 * device's default locale and time zone.
 */
package com.brivatia.industry.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

	private static final long ONE_HOUR = 60L * 60L * 1000L;
	private static final long ONE_MINUTE = 60L * 1000L;

	/**
	 * Shared formatter instances reused by the getters below; this first pattern yields 17 digits,
	 * from year down to milliseconds.
	 */
	private static SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	private static SimpleDateFormat sFormat2 = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
	private static SimpleDateFormat sFormat3 = new SimpleDateFormat("MM.dd-HH:mm:ss");



	/** 
	 * 将以秒为单位的时间转换成  D天HH小时MM分钟SS秒
	 * HH MM SS 不够两位补0 
	 * */  
	public static String change(int time){  
		String h="";  
		String d="";  
		String data = "";
		// Example: 90061 gives day 1, 3661 left so hour 1, temp 61, so min 1 and sec 1.
		int temp = time%3600;
		int min = temp/60;  
		int day = time/86400;
		int hour = time%86400/3600;
		int sec = temp%60;//每分钟有60秒
		d=day+"";
		h=hour+"";
		String m=min+"";
		String s=sec+"";

		if(hour==0){
			h = "00";   
		}else if(hour<10){
			// A single digit gets a leading zero, so 5 becomes 05; the zero branch gives the same
			// 00.
			h = "0"+h;          
		}  
		if(min==0){
			m = "00";   
		}else if(min<10){
			m = "0"+m;          
		} 
		if(sec==0){
			s = "00";   
		}else if(sec<10){
			s = "0"+s;          
		} 

		// Days appear only from one full day up and are not padded, so 90061 gives 1天01时01分01秒
		// while 3725 gives 01:02:05.
		if (day > 0){
			return d + "天" + h +"时"+m+"分"+s+"秒";
		}else{
			data = h+":"+m+":"+s;
		}

		return data;  
	}  

	/** 
	 * 将以秒为单位的时间转换成  MM:SS
	 * MM SS 不够两位补0 
	 * */  
	public static String change1(int time){
		String data = "";
		// Hours are dropped: 3725 seconds leaves 125, giving 02:05, so values of an hour or more
		// wrap around.
		int temp = time%3600;
		int min = temp/60;
		int sec = temp%60;//每分钟有60秒
		String m=min+"";
		String s=sec+"";
		if(min==0){
			m = "00";
		}else if(min<10){
			m = "0"+m;
		}
		if(sec==0){
			s = "00";
		}else if(sec<10){
			s = "0"+s;
		}
		data = m+":"+s;
		return data;
	} 

	public static String getCurrentTime(){
		Date date = new Date(); //保存当前的日期
		// Returns epoch milliseconds as a decimal string, not a formatted date.
		return String.valueOf(date.getTime());
	}

	public static String getCurTimeString() {
		return sFormat.format(new Date());
	}
	
	public static String getVideoCurTimeString() {
		return sFormat2.format(new Date());
	}
	
	public static String getCurTimeString2() {
		return sFormat3.format(new Date());
	}

	/**
	 * 格式化时间
	 * @param updateTime
	 * @return 多少以前
	 */
	public static String formatHowTimeAgo(long updateTime) {
		if (updateTime != 0) {
			// A 10-digit value is taken as epoch seconds and scaled to milliseconds; 13-digit
			// millisecond values and 0 pass through unchanged.
			if (String.valueOf(updateTime).length() == 10) {
				updateTime = updateTime * 1000;
			}
		}
		Date date = new Date();
		long now = date.getTime(); //得到此刻毫秒数

		long diff = now - updateTime; // 计算差距毫秒数
		// A time in the future gives a negative diff, which falls here and is clamped to 1秒前.
		if (diff < ONE_MINUTE) {
			long seconds = toSeconds(diff);
			if (seconds <= 0) seconds = 1;
			return seconds + "秒前";
		} else if (diff < 45 * 60 * 1000) {
			long minutes = toMinutes(diff);
			if (minutes <= 0) minutes = 1;
			return minutes + "分钟前";
		} else if (diff < 24 * ONE_HOUR) {
			long hours = toHours(diff);
			if (hours <= 0) hours = 1;
			return hours + "小时前";
		} else if (diff < 48 * ONE_HOUR) {
			// From 24 to 48 hours back it shows 昨天 plus the clock time, whatever the calendar day.
			return "昨天" + getDateToString(updateTime, "HH:mm");
		} else if (diff < 365 * 24 * ONE_HOUR) {
			return getDateToString(updateTime, "MM月dd日");
		} else {
			return getDateToString(updateTime, "yyyy年MM月dd日");
		}
	}

	public static String getDateToString(long time, String string) {
		Date d = new Date(time);
		// A new formatter is built on each call from the pattern passed in.
		SimpleDateFormat sf = new SimpleDateFormat(string);
		return sf.format(d);
	}

	private static long toSeconds(long date) {
		// Each step truncates, so 119999 ms gives 119 seconds and then 1 minute.
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toMonths(date) / 365L;
	}

}
