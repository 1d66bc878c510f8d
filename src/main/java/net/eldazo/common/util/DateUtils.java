/*
 * Converts between epoch milliseconds, Date objects and formatted strings, and adds Calendar
 * helpers for the current year and month, UTC day and week ranges, day offsets and age from a
 * birth date. Several methods assign a new SimpleDateFormat to the static mFormat and use it
 * within the same call; the others use local formatters. Several parse paths print the stack trace
 * and return null, which callers must check. Most methods use the default zone, while the range
 * helpers use GMT+0 and some overloads take a zone.
 */
package net.eldazo.common.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 获取时间的样式
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static final String DATE_FORMAT_DAY_OR_HOUR = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_DAY = "yyyy-MM-dd";
    public static final String DATE_FORMAT_HOUR = "HH:mm:ss";
    /**
     * 各方法共用的格式化对象
     */
    private static SimpleDateFormat mFormat;

    private DateUtils() {
    }

    /**
     * 获取时间 string 返回格式 HH:mm
     *
     * @param milliseconds 毫秒时间
     * @return 返回时间 string
     */
    public static String getTime(long milliseconds) {
        Date d = new Date(milliseconds);
        mFormat = new SimpleDateFormat("HH:mm");
        return mFormat.format(d);
    }

    /**
     * 获取时间 string 返回格式 format
     *
     * @param milliseconds 毫秒时间
     * @param format       实际格式
     * @return 返回时间 string
     */
    public static String getTime(long milliseconds, String format) {
        Date d = new Date(milliseconds);
        mFormat = new SimpleDateFormat(format);
        return mFormat.format(d);
    }

    /**
     * @param milliseconds 毫秒时间
     * @param format       实际格式
     * @param timezoneId   时区
     * @return 返回时间 string
     */
    public static String getTime(long milliseconds, String format, String timezoneId) {
        Date d = new Date(milliseconds);
        // This local variable shadows the static field, so this overload leaves mFormat untouched.
        SimpleDateFormat mFormat = new SimpleDateFormat(format);
        TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
        mFormat.setTimeZone(timeZone);
        return mFormat.format(d);
    }

    /**
     * 把 HH:mm 格式时间转成 1970-01-01 当天的秒数
     *
     * @param time HH:mm 格式时间
     * @return 秒数
     */
    public static long getDate(String time) {
        // Builds text such as 1970-1-1 08:30:0 from an HH:mm input and parses it in the default
        // zone, so the seconds are offset by that zone. For example, 08:30 in UTC+8 gives 1800.
        String temp = String.format("%s-%s-%s %s:%s", 1970, 1, 1, time, 0);
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = mFormat.parse(temp);
            return date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return Long.parseLong(null);
        }
    }

    /**
     * 获取时间戳
     *
     * @param time   XX:XX格式时间
     * @param format 实际格式
     * @return 秒数
     */
    public static long getDate(String time, String format) {
        // format must match the built text, i.e. a yyyy-MM-dd HH:mm:ss style pattern when time is
        // HH:mm. The result is in seconds, as in the one-argument overload.
        String dateText = String.format("%s-%s-%s %s:%s", 1970, 1, 1, time, 0);
        mFormat = new SimpleDateFormat(format);
        try {
            Date parsed = mFormat.parse(dateText);
            return parsed.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return Long.parseLong(null);
        }
    }

    public static String getDate(String date, String inFormat, String outFormat) {
        mFormat = new SimpleDateFormat(inFormat);
        try {
            Date parsed = mFormat.parse(date);
            // The parsed instant is re-rendered through getTime with outFormat, both in the
            // default zone. For example, 1805 with HHmm and output HH:mm gives 18:05.
            return getTime(parsed.getTime(), outFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static Date getNextDay(Date date, int time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // time may be negative to go back. Calendar carries over months and years, so adding 1 to
        // the last day of a month gives the first day of the next month.
        calendar.add(Calendar.DATE, time);//加 time 天
        return calendar.getTime();
    }

    public static Date getDate(long milliseconds) {
        return new Date(milliseconds);
    }

    public static String getTime(Date date, String time, int nextDays) {
        mFormat = new SimpleDateFormat(time);
        return mFormat.format(getNextDay(date, nextDays));
    }


    public static Date stringToDate(String dateStr, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        try {
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String dateToString(Date date, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

    public static Date longToDate(long currentTime, String formatStr) {
        Date dateOld = new Date(currentTime);
        String sDateTime = dateToString(dateOld, formatStr);
        // Formatting and then reparsing with the same pattern drops every field the pattern omits.
        // With yyyy-MM-dd, the result is midnight of that day in the default zone.
        return stringToDate(sDateTime, formatStr);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static String longToString(long currentTime, String formatStr) throws ParseException {
        Date date = longToDate(currentTime, formatStr);
        return dateToString(date, formatStr);
    }

    public static String currentDate(String formatStr) {
        String strTime = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
            strTime = format.format(Calendar.getInstance().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strTime;
    }

    public static long currentTime(String formatStr) {
        // Returns the current moment truncated to the fields in formatStr; for example, yyyy-MM-dd
        // gives today's midnight in the default zone.
        Date date = dateFormat(currentDate(formatStr), formatStr);
        return date.getTime();
    }


    public static Date dateFormat(String dateStr, String formatStr) {
        return dateFormat(dateStr, formatStr, TimeZone.getDefault());
    }

    public static Date dateFormat(String dateStr, String formatStr, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
        format.setTimeZone(timeZone);
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static String dateFormat(long currentTime, String formatStr) {
        return dateFormat(currentTime, formatStr, TimeZone.getDefault());
    }

    public static String dateFormat(long currentTime, String formatStr, TimeZone timeZone) {
        String strTime = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
            format.setTimeZone(timeZone);
            strTime = format.format(new Date(currentTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strTime;
    }

    public static String dateFormatUTC(String dateStr, String formatInStr, String formatOutStr) {
        if (StringUtil.isEmpty(dateStr)) {
            return "";
        }
        long millis, ms;
        SimpleDateFormat format = new SimpleDateFormat(formatInStr, Locale.getDefault());
        SimpleDateFormat formatDay = new SimpleDateFormat(formatOutStr, Locale.getDefault());
        if (dateStr == null) {
            millis = System.currentTimeMillis();
        } else {
            try {
                // Both formatters use the default zone, so the input is read and the output
                // written in local time. Input that cannot be parsed falls back to the current
                // time formatted with formatOutStr.
                format.setTimeZone(TimeZone.getDefault());
                Date date = format.parse(dateStr);
                millis = date.getTime();
            } catch (Exception e) {
                ms = System.currentTimeMillis();
                formatDay.setTimeZone(TimeZone.getDefault());
                return formatDay.format(ms);
            }
        }
        formatDay.setTimeZone(TimeZone.getDefault());
        return formatDay.format(millis);
    }

    public static long[] timeForWeekStartEnd() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        // Drops the milliseconds, then zeroes the seconds, minutes and hours, leaving midnight UTC
        // of the current UTC day.
        calendar.setTimeInMillis((calendar.getTimeInMillis() / 1000) * 1000);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        long mondayMillis = calendar.getTimeInMillis();
        // Maps DAY_OF_WEEK to 1 for Monday through 7 for Sunday. On a Wednesday the index is 3, so
        // the end is today plus 4 days, which is the start of Sunday, and the start is today minus
        // 2 days, which is Monday midnight.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index == 0) {
            index = 7;
        }
        long sundayMillis = mondayMillis
                + (long) 1000 * 60 * 60 * 24
                * (7 - index);
        mondayMillis = mondayMillis
                - (long) 1000 * 60 * 60 * 24
                * (index - 1);
        return new long[]{mondayMillis, sundayMillis};
    }

    public static long[] timeForDayStartEnd() {
        long[] timeArray = new long[2];
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        calendar.setTimeInMillis((calendar.getTimeInMillis() / 1000) * 1000);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        timeArray[0] = calendar.getTimeInMillis();
        // The end is exactly 24 hours after the start, i.e. the next UTC midnight.
        timeArray[1] = timeArray[0]
                + (long) 1000 * 60 * 60 * 24;
        return timeArray;
    }

    public static long getDate() {
        return System.currentTimeMillis();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * month:[1~12]
     *
     * @return 当前月份
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getAgeFromBirthTime(Date birthTime) {//出生日期转换 年龄
        // A null birth date gives 0. Otherwise the age is the year difference, clamped to 0 when
        // it is not positive, minus one if this year's birthday has not yet come. For example,
        // someone born on month 9 day 20 is 29 on month 9 day 10 thirty years later.
        if (birthTime != null) {
            // 获取当前系统时间
            Calendar calendar = Calendar.getInstance();
            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH) + 1;
            int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
            // 获取出生日期
            calendar.setTime(birthTime);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH) + 1;
            int dayBirth = calendar.get(Calendar.DAY_OF_MONTH);
            int age = yearNow - yearBirth;
            int monthFirst = monthNow - monthBirth;
            int dayFirst = dayNow - dayBirth;
            if (age > 0) {

            } else {
                age = 0;
            }
            if (monthFirst < 0) {//出生月份大于当前月份
                age = age - 1;
            } else if (monthFirst == 0) { //如果月份相同，比较天
                if (dayFirst < 0) {//出生天数大于当前日期
                    age = age - 1;
                } else {

                }
            }
            return age;
        }
        return 0;
    }
}
