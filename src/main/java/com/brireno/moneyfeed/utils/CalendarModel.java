/*
 * Returns dates as yyyy-MM-dd strings relative to the current moment: today, fixed day offsets,
 * and the first and last days of this or the previous week and month. Each call builds a fresh
 * Chinese-locale Calendar set to now, adjusts its fields, and formats it through one shared
 * formatter, so only the date part reaches the result.
 */
package com.brireno.moneyfeed.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarModel {
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 当前日期
	 * 
	 * @return
	 */
	public String currentDay() {
		String currentTime = format.format(new Date());
		return currentTime;
	}

	/**
	 * 昨天
	 * 
	 * @return
	 */
	public String lastDay() {

		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setTime(new Date());
		// A negative day offset rolls across month and year ends, so on the first of a month this
		// yields the last day of the previous month.
		cl.add(Calendar.DAY_OF_MONTH, -1);
		Date d = cl.getTime();

		String lastTime = format.format(d);

		return lastTime;
	}

	/**
	 * 最近7天，返回7天前的时间
	 * 
	 * @return
	 */
	public String sevenDayAgo() {
		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setTime(new Date());
		cl.add(Calendar.DAY_OF_MONTH, -7);
		Date d = cl.getTime();

		String lastTime = format.format(d);

		return lastTime;
	}

	/**
	 * 最近一个月,返回30天前的时间
	 * 
	 * @return
	 */
	public String monthAgo() {
		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setTime(new Date());
		cl.add(Calendar.DAY_OF_MONTH, -30);
		Date d = cl.getTime();

		String lastTime = format.format(d);

		return lastTime;
	}

	/**
	 * 获取当前周的第一天星期一的日期
	 * 
	 * @return
	 */
	public String getCurrentWeekFirstDay() {
		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setFirstDayOfWeek(Calendar.MONDAY);
		// Monday is set as the first weekday before DAY_OF_WEEK is set, so the chosen Monday is
		// the one on or before today; on a Sunday it lands six days back.
		cl.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		Date d = cl.getTime();

		String lastTime = format.format(d);
		return lastTime;
	}

	/**
	 * 获取当前周的最后一天星期日的日期
	 * 
	 * @return
	 */
	public String getCurrentWeekLastDay() {
		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setFirstDayOfWeek(Calendar.MONDAY);
		cl = Calendar.getInstance(Locale.CHINA);
		cl.setFirstDayOfWeek(Calendar.MONDAY);
		// Because weeks run Monday to Sunday, this picks the Sunday on or after today, for example
		// four days ahead on a Wednesday.
		cl.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

		Date d = cl.getTime();
		String lastTime = format.format(d);
		return lastTime;
	}

	/**
	 * 最近一周的第一天星期一
	 * 
	 * @return
	 */
	public String getLatestWeekFirstDay() {
		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setFirstDayOfWeek(Calendar.MONDAY);
		cl.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		cl.add(Calendar.DAY_OF_MONTH, -7);
		Date d = cl.getTime();
		String lastTime = format.format(d);
		return lastTime;
	}

	/**
	 * 最近一周的最后一天星期日
	 * 
	 * @return
	 */
	public String getLatestWeekLastDay() {
		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setFirstDayOfWeek(Calendar.MONDAY);
		cl.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		cl.add(Calendar.DAY_OF_MONTH, -7);
		Date d = cl.getTime();
		String lastTime = format.format(d);
		return lastTime;
	}

	/**
	 * 获取当前月的第一天
	 * 
	 * @return
	 */
	public String getCurrentMonthFirstDay() {
		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setFirstDayOfWeek(Calendar.MONDAY);
		cl.add(Calendar.MONTH, 0);
		cl.set(Calendar.DAY_OF_MONTH, 1);
		Date d = cl.getTime();
		String lastTime = format.format(d);
		return lastTime;
	}

	/**
	 * 获取当前月的最后一天
	 * 
	 * @return
	 */
	public String getCurrentMonthLastDay() {
		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setFirstDayOfWeek(Calendar.MONDAY);
		cl.add(Calendar.MONTH, 1);
		// The lenient Calendar reads day 0 as the last day of the previous month, so stepping one
		// month ahead first gives the last day of the current month, for example 30 in April. From
		// 31 January, the added month clamps into February, and day 0 still returns 31 January.
		cl.set(Calendar.DAY_OF_MONTH, 0);
		Date d = cl.getTime();
		String lastTime = format.format(d);
		return lastTime;
	}

	/**
	 * 获取最近月的第一天
	 * 
	 * @return
	 */
	public String getLatestMonthFirstDay() {

		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setFirstDayOfWeek(Calendar.MONDAY);
		cl.add(Calendar.MONTH, -1);
		cl.set(Calendar.DAY_OF_MONTH, 1);
		Date d = cl.getTime();
		String lastTime = format.format(d);
		return lastTime;
	}

	/**
	 * 获取最近月的最后一天
	 * 
	 * @return
	 */
	public String getLatestMonthLastDay() {
		Calendar cl = Calendar.getInstance(Locale.CHINA);
		cl.setFirstDayOfWeek(Calendar.MONDAY);
		cl.add(Calendar.MONTH, 0);
		// Day 0 of the current month resolves to the last day of the previous month, and adding
		// zero months leaves the date unchanged.
		cl.set(Calendar.DAY_OF_MONTH, 0);
		Date d = cl.getTime();
		String lastTime = format.format(d);
		return lastTime;
	}
}
