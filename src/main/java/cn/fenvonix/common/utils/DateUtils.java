/*
 * Converts between epoch times, Date objects and formatted strings, and answers calendar
 * questions: weekday, today, yesterday and month bounds. Times may be given in seconds or
 * milliseconds, chosen by an inSecond flag that multiplies seconds by 1000. Each call builds its
 * own formatter, Calendar or Time in the default zone, so nothing is shared between calls. Parse
 * failures are printed and become null, 0 or the unchanged input instead of being thrown.
 */
package cn.fenvonix.common.utils;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	/**
	 * 把时间转成指定格式的字符串（默认时区）
	 * @param time 时间，inSecond为true时单位为秒，否则为毫秒
	 * @param dateFormat
	 * @param inSecond
	 * @return
	 */
	public static String toDate(long time, String dateFormat , boolean inSecond){
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		// With inSecond true, 1700000000 becomes 1700000000000 ms before formatting; with false it
		// is used as milliseconds directly.
		return format.format(inSecond ? new Date(time * 1000) : new Date(time));
	}
	
	/**
	 * 获取原时间的dayCount天后的时间
	 * @param time
	 * @param dateFormat
	 * @param dayCount
	 * @param inSecond
	 * @return
	 */
	public static String toDate(long time, String dateFormat, int dayCount,
			boolean inSecond) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		calendar.setTime(inSecond ? new Date(time * 1000) : new Date(time));
		// Adding to DAY_OF_MONTH rolls over into later months and years, so Jan 30 plus 3 days
		// gives Feb 2.
		calendar.add(Calendar.DAY_OF_MONTH, dayCount);
		return format.format(calendar.getTime());
	}
	
	/**
	 * 按指定格式解析日期字符串，解析失败返回null
	 * @param dateStr
	 * @param dateFormatStr
	 * @return
	 */
	public static Date parse(String dateStr, String dateFormatStr) {
		SimpleDateFormat format = new SimpleDateFormat(dateFormatStr);
		try {
			return format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 
	 * @param time
	 * @param inSecond
	 * @return 1234567连顺序代表周日周一到周六，0代表无效变量
	 */
	public static int getWeekOfDay(long time, boolean inSecond) {
		int result = 0;
		// The time is formatted and parsed again through a second-precision pattern, which drops
		// the milliseconds before the Calendar reads the weekday.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy年MM月dd日HH时mm分ss秒");
		String dateSimple = sdf.format(inSecond ? new Date(time * 1000) : new Date(time));
		try {
			Date date = sdf.parse(dateSimple);
			Calendar cd = Calendar.getInstance();
			cd.setTime(date);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; 0 remains only when the
			// reparse throws.
			result = cd.get(Calendar.DAY_OF_WEEK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 日期转换
	 * @param originalDate 原日期
	 * @param originalDateFormat 原日期格式
	 * @param targetDateFormat 要转换成的格式
	 * @return
	 */
	public static String changeDateFormat(String originalDate,String originalDateFormat,String targetDateFormat){
		if(null == originalDate || null == originalDateFormat || null == targetDateFormat){
			return null;
		}
		else{
			DateFormat origin = new SimpleDateFormat(originalDateFormat);
			DateFormat target = new SimpleDateFormat(targetDateFormat);
			try {
				// On a parse failure the assignment never happens, so the caller gets the original
				// string back unchanged.
				originalDate = target.format(origin.parse(originalDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return originalDate;
		}
	}
	public static boolean isToday(final long time) {

		// Delegates to the framework check, which takes milliseconds and compares against the
		// current day.
		return android.text.format.DateUtils.isToday(time);
	}

	/**
	 * 判断给定时间为昨天
	 * 
	 * @param time
	 *            要判断的时间毫秒
	 * @return
	 */
	public static boolean isYesterday(final long time) {
		boolean yesterday = false;
		// Indexed by the zero-based month that Time reports; the February slot is overwritten
		// below according to the current year.
		int[] dayCount = new int[] { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31,
				30, 31 };
		Time vTime = new Time();
		// The same Time object is filled first with the given instant and then with now, and the
		// fields are copied out in between.
		vTime.set(time);
		int vTimeYear = vTime.year;
		int vTimeMonth = vTime.month;
		int vTimeMonthDay = vTime.monthDay;
		vTime.set(System.currentTimeMillis());
		int nowTimeYear = vTime.year;
		int nowTimeMonth = vTime.month;
		int nowTimeMonthDay = vTime.monthDay;
		if (vTimeYear == nowTimeYear) {
			if (vTimeMonth == nowTimeMonth) {
				// Within the same month, it is yesterday exactly when the day number is one less.
				if ((vTimeMonthDay + 1) == nowTimeMonthDay) {
					yesterday = true;
				} else {
					yesterday = false;
				}
			} else {
				if (nowTimeMonth == vTimeMonth + 1) {
					// The Gregorian leap-year rule sets February to 29 or 28 days.
					if (((nowTimeYear % 4 == 0 && nowTimeYear % 100 != 0) || (nowTimeYear % 400 == 0))) {
						dayCount[1] = 29;
					} else {
						dayCount[1] = 28;
					}
					// Example: given March 31 (month 2) and now April 1 (month 3), 31 > 1, today
					// is day 1 and dayCount[2] is 31, so the result is true.
					if (vTimeMonthDay > nowTimeMonthDay) { // 防止跨月如20110331
															// 20110401这种情况
						if (nowTimeMonthDay == 1
								&& vTimeMonthDay == dayCount[vTimeMonth]) {
							yesterday = true;
						} else {
							yesterday = false;
						}
					} else {
						yesterday = false;
					}
				} else {
					yesterday = false;
				}
			}
		} else {
			if (nowTimeYear == vTimeYear + 1) {
				if (((nowTimeYear % 4 == 0 && nowTimeYear % 100 != 0) || (nowTimeYear % 400 == 0))) {
					dayCount[1] = 29;
				} else {
					dayCount[1] = 28;
				}
				// Across a year boundary, only December (11) to January (0) differs by 11. Dec 31
				// followed by Jan 1 matches dayCount[11] = 31 and day 1.
				if ((vTimeMonth - nowTimeMonth) > 0) { // 若是当年的12月份时，则应该是11
					if ((vTimeMonth - nowTimeMonth) == 11) {
						if (vTimeMonthDay == dayCount[vTimeMonth]
								&& nowTimeMonthDay == 1) {
							yesterday = true;
						} else {
							yesterday = false;
						}
					} else {
						yesterday = false;
					}
				} else {
					yesterday = false;
				}
			} else {
				yesterday = false;
			}
		}
		return yesterday;
	}
	/**
	 * 
	 * @param dateStr 完整的月份日期字符串
	 * @param dateFormat 日期字符串对应的格式化（如：2013-07-17的格式化为yyyy-MM-dd）
	 * @param isStartDate 是否开始日期
	 * @return 某月的第一天或者最后一天
	 */
	public static String toMonthRange(String dateStr, String dateFormat, boolean isStartDate){
		DateFormat df = new SimpleDateFormat(dateFormat);
		Calendar calendar = Calendar.getInstance();
		Date date = null;
		try {
			date = df.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		calendar.setTime(date);
		if (isStartDate) {
			// Adding 0 months leaves the date as it is; the day is then set to the first.
			calendar.add(Calendar.MONTH, 0);
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		} else {
			calendar.add(Calendar.MONTH, 1);
			// Day 0 resolves to the last day of the previous month. Example: 2013-07-17 becomes
			// 2013-08-17, then 2013-07-31.
			calendar.set(Calendar.DAY_OF_MONTH,0);
		}
		return df.format(calendar.getTime());
	}
}
