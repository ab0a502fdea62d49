/*
 * Static date helpers on SimpleDateFormat and Calendar, which use the device's default time zone
 * and locale, plus Android's Time and DateUtils for the today and yesterday checks. Timestamps are
 * milliseconds, or seconds multiplied by 1000 when isSecond is true. Each call builds its own
 * formatter.
 */
package com.cyredex.base.utils;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	/**
	 * Returns null when the text does not match the pattern; the stack trace is printed instead of
	 * thrown.
	 */
	public static Date parse(String strDate, String patter) {
		Date date;
		SimpleDateFormat df = new SimpleDateFormat(patter);
		try {
			date = df.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
			date = null;
		}
		return date;
	}

	/**
	 * 转换时间戳
	 *
	 * @param time  (时间戳)
	 * @param patter (格式)
	 * @param dateNumber (相差的天数)
	 * @param isSecond (是否以秒为单位)
	 */
	public static String toDate(long time, String patter, int dateNumber, boolean isSecond) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(patter);
		Date date;
		if (isSecond)
			date = new Date(time * 1000);
		else
			date = new Date(time);
		calendar.setTime(date);
		// For example, time 0 with isSecond true and dateNumber 1 formats the epoch plus one day
		// in local time.
		calendar.add(Calendar.DATE, dateNumber);// 负数减的天数
		return sdf.format(calendar.getTime());
	}

	/**
	 * 获取月份的第一天或者最后一天
	 */
	public static String toMonthRange(String str2, String patter, boolean isFirst) {
		Date d2 = parse(str2, patter);
		if (d2 == null) {
			return null;
		} else {
			Calendar cale = Calendar.getInstance();
			String days;
			SimpleDateFormat df = new SimpleDateFormat(patter);
			if (isFirst) {
				cale.setTime(d2);
				cale.add(Calendar.MONTH, 0);
				cale.set(Calendar.DAY_OF_MONTH, 1);
				days = df.format(cale.getTime());
			} else {
				cale.setTime(d2);
				cale.add(Calendar.MONTH, 1);
				// Day 0 resolves leniently to the last day of the previous month: from the 31st of
				// January, adding a month clamps to the end of February, and day 0 then gives the
				// 31st of January.
				cale.set(Calendar.DAY_OF_MONTH, 0);
				days = df.format(cale.getTime());
			}
			return days;
		}
	}

	public static String toDate(long s, String patter, boolean isSecond) {
		String times = "00:00:00";
		SimpleDateFormat sdr = new SimpleDateFormat(patter);
		Date date;
		if (isSecond)
			date = new Date(s * 1000);
		else
			date = new Date(s);
		times = sdr.format(date);
		return times;
	}

	public static String changeDateFormat(String date, String patternOld,
			String patternNew) {
		if (date == null || patternOld == null || patternNew == null) {
			return null;
		}
		SimpleDateFormat sdf1 = new SimpleDateFormat(patternOld);
		SimpleDateFormat sdf2 = new SimpleDateFormat(patternNew);
		Date d = null;
		try {
			d = sdf1.parse(date);
			date = sdf2.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing fails, the input string is returned unchanged, because date is reassigned
		// only after a successful parse.
		return date;
	}
	/**
	 * Returns Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, or 0 if reparsing fails.
	 * The format and parse round trip drops milliseconds. For example, 0 with isSecond is a
	 * Thursday in UTC, giving 5.
	 */
	public static int getWeekOfDay(long second, boolean isSecond){
		int week=0;
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
		Date date;
		if (isSecond)
			date = new Date(second * 1000);
		else
			date = new Date(second);
		String times = sdr.format(date);
		try {
			date=sdr.parse(times);
			Calendar cd = Calendar.getInstance();
			cd.setTime(date);
			week = cd.get(Calendar.DAY_OF_WEEK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return week;
	}
	
	public static boolean isToday(long dateTimeMillis) {
		return android.text.format.DateUtils.isToday(dateTimeMillis);
	}

	/**
	 * Compares calendar fields in the default time zone, where Time.month counts from 0 and so
	 * indexes Day directly. Three cases are accepted: the next day within the same month, the
	 * first of the next month in the same year, and the first of January after the 31st of
	 * December.
	 */
	public static boolean isYesterday(long dateTimeMillis) {
		boolean isYesterDay = false;
		int[] Day = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}; // 定义每个月份有多少天

		Time time = new Time();
		time.set(dateTimeMillis);

		int thenYear = time.year;
		int thenMonth = time.month;
		int thenMonthDay = time.monthDay;

		time.set(System.currentTimeMillis());
		if ((thenYear == time.year) && (thenMonth == time.month)
				&& ((thenMonthDay + 1) == time.monthDay)) {
			isYesterDay = true; // 昨天

		}
		// 表示操作日期到了新的月份
		else if ((time.year == thenYear) && (time.month == (thenMonth + 1))) {

			// For example, last seen on the 28th of February and now the 1st of March gives true
			// in a common year but false in a leap year, where Day[1] becomes 29.
			if ((time.year % 4 == 0 && time.year % 100 != 0) || // 计算操作日期所在年份（是否是闰年）
					(time.year % 400 == 0)) { // 如果是闰年
				Day[1] = 29;
			} else {
				Day[1] = 28;
			}

			// 操作日期到了新的月份的第一天，而此时还满足前面所说的“昨天”
			if (((thenMonthDay - time.monthDay) > 0) && // “上次操作时间”的日大于“操作时间”的日
					(time.monthDay == 1) && // “操作时间”为新的月份的第一天
					(thenMonthDay == Day[thenMonth])) { // “上次操作时间”是上个月份最后一天
				isYesterDay = true; // 昨天
			}
		}
		else if ((time.year == (thenYear + 1)) && ((thenMonth - time.month) > 0) // 如果当前月份＜上次操作的月份
				&& ((thenMonth - time.month) == 11) // 同时，月份之差为11（12月和1月）
				&& (time.monthDay == 1) // 当前是1月1号
				&& (thenMonthDay == Day[thenMonth])) { // 且，上次操作是在12月31号

			if ((time.year % 4 == 0 && time.year % 100 != 0)
					|| (time.year % 400 == 0)) {
				Day[1] = 29;
			} else {
				Day[1] = 28;
			}

			isYesterDay = true; // 昨天
		} else { // 只要不满足上面的条件，那么“上次操作”一定不是“昨天”
			isYesterDay = false;
		}

		return isYesterDay;
	}
}
