package com.renrivo.manliao.mychat.UploadCrash;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 自定义时间工具类,格式化成规定格式的时间字符串
 * 
 */
public class TimeUtil {
	/**
	 * Each thread gets its own SimpleDateFormat because one instance keeps mutable parse and
	 * format state and cannot be shared across threads.
	 */
	private static ThreadLocal<SimpleDateFormat>   DateLocal = new ThreadLocal<SimpleDateFormat>();


	/**
	 * 当前毫秒时间戳后接一个三位随机数
	 * @return
	 */
    public static synchronized String getCurrentTime() {
        // nextInt(999) gives 0..998. Taking % 900 gives 0..899, and adding 100 gives 100..999, so
        // the suffix always has three digits. For example, 950 becomes 50, then 150.
        int r = new Random().nextInt(999) % (999 - 100 + 1) + 100;
        return System.currentTimeMillis() + "" + r;
    }

	/**
	 * 时间转成秒
	 *
	 * @param timeStr
	 * @return
	 */
	public static Long getSecond(String timeStr) {
		// If parsing fails, the calendar still holds the current time, so the method returns the
		// current epoch second instead of throwing.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			calendar.setTime(sdf.parse(timeStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Integer division drops the milliseconds. For example, 1700000000999 ms gives 1700000000.
		return calendar.getTimeInMillis() / 1000;

	}

	/**
	 * 时间转成秒
	 *
	 * @param timeStr
	 * @return
	 */
	public static final Long getSecondm(String timeStr) {

		Calendar calendar = Calendar.getInstance();
		// A date-only pattern parses to local midnight of that day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			calendar.setTime(sdf.parse(timeStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar.getTimeInMillis() / 1000;
	}

	/**
	 * 格式化毫秒为时间，时分秒毫秒 如： 2013-10-30 17:17:05:325
	 * 
	 * @param longtime
	 *            毫秒为单位
	 * @return
	 */
	public static final String getTimeSSS(long longtime) {
		return getStatusTimeByTimeMillis(longtime, "yyyy-MM-dd HH:mm:ss:SSS");
	}

	/**
	 * 格式化毫秒为时间,时分秒（2013-10-30 17:17:05）
	 * 
	 * @param longtime
	 *            毫秒为单位
	 * @return
	 */

	public static final String getTime(long longtime) {
		return getStatusTimeByTimeMillis(longtime, "yyyy-MM-dd HH:mm:ss");
	}
	/**
	 * 获得小时
	 * @param longtime
	 * @return
	 */
	public static final int getHour(long longtime) {
		// "H" is the unpadded 0..23 hour, so parseInt always receives one or two digits.
		return  Integer.parseInt(getStatusTimeByTimeMillis(longtime, "H"));
	}

	/**
	 * 从毫秒获得年月日：2015-03-25
	 * @param longtime
	 * @return
	 */
	public static final String getDailyDate(long longtime) {
		return getStatusTimeByTimeMillis(longtime, "yyyy-MM-dd");
	}

	/**
	 * 从毫秒获得月日：08月01日
	 * @param longtime
	 * @return
	 */
	public static final String getImageTime(long longtime) {
		return getStatusTimeByTimeMillis(longtime, "MM月dd日");
	}

	/**
	 * 从毫秒获得年月日：2016年08月01日
	 * @param longtime
	 * @return
	 */
	public static final String getImageTime2(long longtime) {
		return getStatusTimeByTimeMillis(longtime, "yyyy年MM月dd日");
	}
	/**
	 * 格式化文件拍摄时间
	 *
	 * @param time
	 * @return
	 */
	public static final String getImageTakenTime(long time) {
		return getStatusTimeByTimeMillis(time, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 获取月份数
	 * @param longtime
	 * @return
	 */
	public static final String getMonth(long longtime) {
		// "M" gives the unpadded month, 1..12.
		return getStatusTimeByTimeMillis(longtime, "M");
	}

    /**
     * 获取本地时间格式yyyy-MM-dd
     * @return SimpleDateFormat
     */
	public static SimpleDateFormat getDateFormat() {
        // Each thread creates its instance on first use and reuses it on later calls.
        if (DateLocal.get() == null) {
        	DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
	}

	/**
	 * 判断是否是今天
	 * @param d
	 * @return
	 * @throws ParseException
	 */
	public static boolean isToday(Date d) throws ParseException {
		Calendar pre = Calendar.getInstance();
		pre.setTime(new Date(System.currentTimeMillis()));
		Calendar predate = Calendar.getInstance();
		predate.setTime(d);

		// Both the year and the day-of-year must match. The clock is read anew on every call.
		return predate.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
				&& (predate.get(Calendar.DAY_OF_YEAR) - pre
						.get(Calendar.DAY_OF_YEAR)) == 0;
	}

	/**
	 * 判断是否是昨天
	 * @param d
	 * @return
	 * @throws ParseException
	 */
	public static boolean isYesterday(Date d) throws ParseException {
		Calendar pre = Calendar.getInstance();
		pre.setTime(new Date(System.currentTimeMillis()));
		Calendar predate = Calendar.getInstance();
		predate.setTime(d);
		// The day before today, so December 31 counts on January 1.
		pre.add(Calendar.DAY_OF_YEAR, -1);
		return predate.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
				&& predate.get(Calendar.DAY_OF_YEAR) == pre.get(Calendar.DAY_OF_YEAR);

	}

	/**
	 * 判断是否是前天
	 * @param d
	 * @return
	 * @throws ParseException
	 */
	public static boolean isExtYesterday(Date d) throws ParseException {
		Calendar pre = Calendar.getInstance();
		pre.setTime(new Date(System.currentTimeMillis()));
		Calendar predate = Calendar.getInstance();
		predate.setTime(d);
		// Two days before today, across a new year too.
		pre.add(Calendar.DAY_OF_YEAR, -2);
		return predate.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
				&& predate.get(Calendar.DAY_OF_YEAR) == pre.get(Calendar.DAY_OF_YEAR);

	}
	/**
	 * 显示时间，若是今天，显示 xx:xx ；若是昨天,显示 昨天 xx:xx；若是前天,显示 前天 xx:xx；<br/>
	 * 否则显示 xxxx-xx-xx xx:xx:xx
	 * @param longtime
	 *            毫秒为单位
	 * @return
	 */

    public static final String formatTimeType(long longtime) throws ParseException {

        Date d = new Date();
        d.setTime(longtime);
		// getTimeFlag always returns "", so the today pattern is just "HH:mm".
		String flag = getTimeFlag(longtime);

		// 今天
		if (isToday(d)) {
			return getStatusTimeByTimeMillis(longtime, flag.concat("HH:mm"));
		}
		// 昨天
		if (isYesterday(d)) {
			return getStatusTimeByTimeMillis(longtime, "昨天 ".concat(flag)
					.concat("HH:mm"));
		}
		// 前天
		else if (isExtYesterday(d)) {
			return getStatusTimeByTimeMillis(longtime, "前天 ".concat(flag)
					.concat("HH:mm"));
		} else {
			// Anything older than two days, and any future time, gets the full date and time.
			return getStatusTimeByTimeMillis(longtime, "yyyy-MM-dd HH:mm:ss");
		}
    }
	// 以下为公共方法
	/**
	 *
	 * 根据传入的毫秒,及format（时间格式） 获取指定的格式时间 <br/>
	 * format 格式： 年：<br/>
	 * 　　　　　  "yyyy" 获取年<br/>
	 * 月：<br/>
	 * 　　　　    "MM"　获取月<br/>
	 * 日：<br/>
	 * 　　　　    "dd"　获取日<br/>
	 * 小时<br/>
	 * 　　　　	"HH"获取小时<br/>
	 * 分钟<br/>
	 * 　　　　	"mm"获取分钟<br/>
	 * 秒钟<br/>
	 * 　　　　	"ss"获取秒钟<br/>
	 * 毫秒：<br/>
	 * 　　　　	"SSS"获取毫秒<br/>
	 * @param longtime
	 * @return
	 */
     public static final String getStatusTimeByTimeMillis(long longtime, String format) {
		Date d = new Date();
		d.setTime(longtime);
		// A new formatter is built on every call, so this method shares no state between threads.
		SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
		return df.format(d);
    }

	/**
	 * 根据两个给定Date算出两相差天数
	 * @param early
	 *            比较时间在前
	 * @param late
	 *            比较时间在后
	 * @return 相差天数
	 */
	public static int compareDate(Date early, Date late) {
		// Integer.MAX_VALUE is returned as the marker for a missing date.
		if (early == null || late == null)
			return Integer.MAX_VALUE;
		// The cast truncates toward zero. For example, 36 hours gives 1, and a late date before
		// the early date gives a negative count.
		return (int) ((late.getTime() - early.getTime()) / (3600L * 24 * 1000));
	}

	/**
	 * 判断date和今天相差天数
	 * @param day
	 * @return
	 */
	public static int compareToToday(Date day) {
		return compareDate(day, new Date());
	}


	/**
	 * 获取时间标记，当前始终为空
	 * @param currentTime
	 * @return
	 */
	public static final String getTimeFlag(long currentTime) {
		String retStr = "";
		
		Calendar cLast = Calendar.getInstance();
		cLast.setTimeInMillis(currentTime);
		
		cLast.get(Calendar.HOUR_OF_DAY);

		return retStr;
	}
	
	/**
	 * 分钟差
	 * @param time
	 * @param lastTime
	 * @return
	 */
	public static long compareTimeMin(long time,long lastTime){
		// Whole minutes since the epoch are compared, so 10:59 to 11:01 gives 2 and times an hour
		// apart give 60.
		long lastMinutes = lastTime / 60000;

		long minutes = time / 60000;

		//两个时间的分钟数相减
		return minutes - lastMinutes;
	}


	public static String getChatTime(long timesamp) {
		String result;
		long now = System.currentTimeMillis();
		long timeDiffMillis = now - timesamp;
		// A timestamp equal to now or in the future is shown as "1分钟前".
		if (timeDiffMillis > 0) {
			long timeDiffMinutes = timeDiffMillis / 1000 / 60;
			long timeDiffHours = 0;
			long timeDiffDays = 0;
			if (timeDiffMinutes != 0) {
				if (timeDiffMinutes >= 60) {
					timeDiffHours = timeDiffMinutes / 60;
					if (timeDiffHours != 0) {
						if (timeDiffHours >= 24) {
							timeDiffDays = timeDiffHours / 24;
						}
					}
				}
			}
			// Hours are only filled from 60 minutes and days only from 24 hours. For example, 90
			// min gives 1 hour and 3000 min gives 2 days. A minute count of 0 is shown as 1.
			result = formatTimeString(timeDiffMinutes == 0 ? 1 : timeDiffMinutes, timeDiffHours, timeDiffDays, timesamp, false);
		} else {
			result = formatTimeString(1, 0, 0, timesamp, false);
		}
		return result;
	}

	private static String formatTimeString(long timeDiffMinutes, long timeDiffHours, long timeDiffDays, long timestamp, boolean isShowTag) {
		// getChatTime always passes false, so there is no prefix on that path.
		String preText = isShowTag ? "  |  ": "";
		String minute = preText + "%d分钟前";
		String hour = preText + "%d小时前";
		String day = preText + "%d天前";

		if (timeDiffDays != 0) {
			// Beyond 30 days the absolute date is shown instead of a day count.
			if (timeDiffDays > 30) {
				return preText + getStatusTimeByTimeMillis(timestamp,"yyyy-MM-dd");
			} else {
				return String.format(day, timeDiffDays);
			}
		} else {
			if (timeDiffHours != 0) {
				return String.format(hour, timeDiffHours);
			} else {
				return String.format(minute, timeDiffMinutes);
			}
		}
	}



}
