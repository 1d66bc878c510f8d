/*
 * Date helpers that mostly work on strings. They format the current time in a fixed UTC+8 zone and
 * shift yyyy-MM strings by years or months through Calendar. They also split fixed-position date
 * strings into year, month, day and weekday, and spell out a millisecond span in Chinese units.
 * Every method builds its own SimpleDateFormat except the two getTime overloads, which use a
 * formatter passed in or the shared static one.
 */
package net.eldazo.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormat {

    public final static String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * These shared formatters use the device's default zone and locale, unlike the GMT+08
     * formatters built inside dateCurrentTime and dateCurrentTimeSS.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    public static final String GL_DATA_FORMAT = "yyyy年MM月dd日";
    public static final String GL_DATA_FORMAT_EN = "yyyy/MM/dd";
    public static final String GL_DATA_FORMAR_YEARMONTH = "MM月dd日";
    public static final String GL_DATA_MONTH_FORMAT = "yyyy年MM月";
    public static final String GL_DATA_FORMAR_MONTH_DAY = "MM/dd";
    public static final String GL_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String GL_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String DEF_CHARSET = "UTF-8";

    /**
     * Millisecond units; TimeDifference uses minute, hour and day.
     */
    private static final long minute = 60 * 1000;
    private static final long hour = 60 * minute;
    private static final long day = 24 * hour;
    private static final long month = 31 * day;
    private static final long year = 12 * month;

    public static String dateCurrentTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        // Fixing the zone to GMT+08 makes the result independent of the device zone. For example,
        // an instant at 16:30 UTC already formats as the next day.
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return df.format(new Date());
    }

    public static String dateCurrentTimeSS() {
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return df.format(new Date());
    }

    public static String getTime(long timeMillis, SimpleDateFormat format) {
        return format.format(new Date(timeMillis));
    }

    public static String getTime(String timeMillis) {
        // The string must be a decimal count of epoch milliseconds, or Long.valueOf throws
        // NumberFormatException. The shared yyyy-MM-dd formatter renders it in the default zone.
        return getTime(Long.valueOf(timeMillis).longValue(), DATE_FORMAT_DATE);
    }

    //前一年
    public static String dateMinusYear(String timeStr) throws Exception {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
        // Parsing yyyy-MM leaves the day at the 1st, so shifting by years or months never spills
        // into another month. Text that does not start with that pattern throws ParseException.
        Date beginDate = dft.parse(timeStr);
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.add(Calendar.YEAR, -1);
        return dft.format(date.getTime());
    }

    //后一年
    public static String dateAddYear(String timeStr) throws Exception {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
        Date beginDate = dft.parse(timeStr);
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.add(Calendar.YEAR, 1);
        return dft.format(date.getTime());
    }

    //前几个月
    public static String dateMinusMonth(String timeStr, int months) throws Exception {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
        Date beginDate = dft.parse(timeStr);
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar.add carries across years, so going back 2 months from January lands in November
        // of the previous year.
        date.add(Calendar.MONTH, -months);
        return dft.format(date.getTime());
    }

    //后几个月
    public static String dateAddMonth(String timeStr, int months) throws Exception {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
        Date beginDate = dft.parse(timeStr);
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.add(Calendar.MONTH, months);
        return dft.format(date.getTime());
    }

    // 把日期字符串的最后两位替换成"01"，得到当月第一天
    public static String dateOneMonth(String timeStr) {
        if (StringUtil.isEmpty(timeStr)) {
            return "";
        }
        // Expects a compact yyyyMMdd-style string of at least two characters; a string ending in
        // 15 comes back ending in 01.
        return timeStr.substring(0, timeStr.length() - 2) + "01";
    }

    public static int dateDistanceMonth(String timeStr) {
        // Expects a digits-only string that fits in an int. Subtracting its first-of-month form
        // leaves the day minus one, so adding one gives the day of the month: a string ending in
        // 15 gives 14 + 1 = 15.
        int currentTime = Integer.parseInt(timeStr);
        int oneTime = Integer.parseInt(dateOneMonth(timeStr));
        System.out.println(currentTime - oneTime);
        return (currentTime - oneTime) + 1;
    }


    public static String TimeDifference(long startTime, long endTime) {
        long diff;
        // Each unit is what remains after the larger units are removed. Worked example: diff
        // 90061001 gives 1天1小时1分1秒1毫秒. A negative diff produces negative parts because integer
        // division truncates toward zero.
        diff = endTime - startTime;

        long timeDays = diff / day;
        long timeHours = (diff / hour) - timeDays * 24;
        long timeMinutes = (diff / minute) - timeDays * 24 * 60
                - timeHours * 60;
        long timeSeconds = (diff / 1000) - timeDays * 24 * 60 * 60
                - timeHours * 60 * 60 - timeMinutes * 60;
        long timeMilliseconds = diff - timeDays * 24 * 60 * 60 * 1000
                - timeHours * 60 * 60 * 1000 - timeMinutes * 60 * 1000
                - timeSeconds * 1000;

        return timeDays + "天" + timeHours + "小时" + timeMinutes
                + "分" + timeSeconds + "秒" + timeMilliseconds + "毫秒";
    }

    public static String getWeekByDateStr(String dateStr) {
        String week = "";
        // Reads fixed positions 0-4, 5-7 and 8-10, so the input must follow yyyy?MM?dd with
        // one-character separators. The time-of-day fields stay at the current time, which does
        // not change the weekday.
        int year = Integer.parseInt(dateStr.substring(0, 4));
        int month = Integer.parseInt(dateStr.substring(5, 7));
        int date = Integer.parseInt(dateStr.substring(8, 10));
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, date);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        switch (dayOfWeek) {
            case 1:
                week = "周日";
                break;
            case 2:
                week = "周一";
                break;
            case 3:
                week = "周二";
                break;
            case 4:
                week = "周三";
                break;
            case 5:
                week = "周四";
                break;
            case 6:
                week = "周五";
                break;
            case 7:
                week = "周六";
                break;
            default:
                break;
        }
        return week;
    }

    public static int getCurrentMonth(String dateStr) {
        // All three fields are parsed, so a string shorter than ten characters, or one with
        // non-digits at those positions, throws even though only one field is returned.
        int year = Integer.parseInt(dateStr.substring(0, 4));
        int month = Integer.parseInt(dateStr.substring(5, 7));
        int date = Integer.parseInt(dateStr.substring(8, 10));
        return month;
    }

    public static int getCurrentDay(String dateStr) {
        int year = Integer.parseInt(dateStr.substring(0, 4));
        int month = Integer.parseInt(dateStr.substring(5, 7));
        int date = Integer.parseInt(dateStr.substring(8, 10));
        return date;
    }

    public static int getCurrentYear(String dateStr) {
        int year = Integer.parseInt(dateStr.substring(0, 4));
        int month = Integer.parseInt(dateStr.substring(5, 7));
        int date = Integer.parseInt(dateStr.substring(8, 10));
        return year;
    }

}
