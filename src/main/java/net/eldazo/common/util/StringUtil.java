/*
 * Static string helpers: emptiness checks that treat null, "" and the text "null" alike, regex
 * validators for mobile numbers, emails, URLs and character content, and number formatters. Every
 * validator except isEmail calls a method on its argument directly, so it needs a non-null input.
 * formatNum turns a numeric string into a short display label, either capped at 99+ or scaled into
 * 万 and 亿 units.
 */
package net.eldazo.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	public static boolean isNotEmpty(String string) {
		// The literal four-letter text "null" counts as empty here, so it is rejected just like a
		// null reference or "".
		return string != null && !"".equals(string) && !"null".equals(string);
	}

	public static String emptyDataFormat(String data) {
		if (isEmpty(data))
			return "";
		else
			return data;
	}

	public static boolean isEmpty(String string) {
		return !isNotEmpty(string);
	}

	/**
	 * 验证手机号码
	 *
	 * @param value
	 * @return
	 */
	public static boolean isMobilePhone(String value) {
		// Whole-string match of exactly 11 digits, the first being 1 and the second one of 3, 5,
		// 6, 7, 8 or 9; a number starting 12 or 14 fails.
		return value.matches("^[1][356789]\\d{9}$");
	}

	/**
	 * 验证字符串:是否包含数字、字母或汉字
	 *
	 * @param str
	 * @return
	 */
	public static boolean isNumCnEn(String str) {
		// find() succeeds as soon as any single character is an ASCII letter, a digit or a CJK
		// ideograph in U+4E00..U+9FA5, so "#a!" returns true; the whole string is not required to
		// match.
		Pattern p = Pattern.compile("[A-Za-z0-9\\u4e00-\\u9fa5]");
		Matcher m = p.matcher(str);
		return m.find();
	}

	/**
	 * 验证字符串:是否包含数字或字母
	 *
	 * @param str
	 * @return
	 */
	public static boolean isNumEn(String str) {
		// Same partial-match rule as isNumCnEn, limited to ASCII letters and digits.
		Pattern p = Pattern.compile("[A-Za-z0-9]");
		Matcher m = p.matcher(str);
		return m.find();
	}

	/**
	 * 验证是否是邮箱
	 *
	 * @param val
	 * @return
	 */
	public static boolean isEmail(String val) {
		Boolean result = false;
		// A null argument makes matcher throw, which is swallowed below, so the method returns
		// false instead of failing.
		try {

			String regex = "^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(val);
			result = m.matches();
		} catch (Exception ignored) {
		}
		return result;
	}

	/**
	 * 保留两位小数
	 *
	 * @return
	 */
	public static String format2Decimal(float floatDecimal) {
		// Locale.CHINA fixes the dot as the decimal separator whatever the device locale; 3.456f
		// gives "3.46".
		return String.format(Locale.CHINA, "%1$.2f", floatDecimal);
	}
	/**
	 * 保留一位小数
	 *
	 * @return
	 */
    public static String formatDecimal(float floatDecimal) {
        return String.format(Locale.CHINA, "%1$.1f", floatDecimal);
    }

	/**
	 * Shared patterns used by onDecimalFormat: at least one integer digit is always printed, so
	 * 0.5 becomes "0.5" rather than ".5", and DecimalFormat rounds half-even by default.
	 */
	private static final DecimalFormat DF1 = new DecimalFormat("######0.0");

	private static final DecimalFormat DF2 = new DecimalFormat("######0.00");

	public static String onDecimalFormat(double number, int decimal) {
		switch (decimal) {
		case 1:
			return DF1.format(number);
		case 2:
			return DF2.format(number);
		default:
			// Any other precision falls back to Double's own text, so 2.0 gives "2.0".
			return "" + number;
		}
	}

	public static StringBuffer formatNum(String num, Boolean even) {
		StringBuffer showNum = new StringBuffer();

		BigDecimal hundred = new BigDecimal("100");
		BigDecimal tenThousand = new BigDecimal("10000");
		BigDecimal hundredMillion = new BigDecimal("100000000");
		String str = "";
		String unit = "";
		BigDecimal numDecimal = new BigDecimal(num);
		// Badge mode: 100 or more becomes "99+"; anything smaller is echoed as the original
		// string, not as the parsed value.
		if (even) {
			if (numDecimal.compareTo(hundred) == 0 || numDecimal.compareTo(hundred) == 1) {
				// gte 100 顶格99+
				showNum.append("99+");
			} else {
				// lt 100 显示实际数字
				showNum.append(num);
			}
		} else {
			// Values under 10000 are shown as they are. The next branch catches everything from
			// 10000 up to but excluding 100000000: 12345 / 10000 = 1.2345.
			if (numDecimal.compareTo(tenThousand) == -1) {
				// lt 10000 显示实际数字
				str = numDecimal.toString();
			} else if (numDecimal.compareTo(tenThousand) == 0
					&& numDecimal.compareTo(tenThousand) == 1
					|| numDecimal.compareTo(hundredMillion) == -1) {
				// gte 10000 显示万,小数点后一位
				str = numDecimal.divide(tenThousand).toString();
				unit = "万";
			} else if (numDecimal.compareTo(hundredMillion) == 0
					|| numDecimal.compareTo(hundredMillion) == 1) {
				// gte 100000000 显示亿,小数点后一位
				str = numDecimal.divide(hundredMillion).toString();
				unit = "亿";
			}
			// Keeps at most one decimal by cutting, not rounding. 1.2345 gives "1.2万". 1.05 gives
			// "1万" because its first decimal is 0. An exact quotient such as 2 has no dot and
			// gives "2万".
			if (!"".equals(str)) {
				int index = str.indexOf(".");
				if (index == -1) {
					// 整数
					showNum.append(str).append(unit);
				} else if (str.substring(index + 1, index + 1 + 1).equals("0")) {
					// .0删除
					showNum.append(str.substring(0, index)).append(unit);
				} else {
					// .X保留
					showNum.append(str.substring(0, index + 1 + 1)).append(unit);
				}
			}
		}
		// Guarantees the returned label is never empty.
		if (showNum.length() == 0) {
			showNum.append("0");
		}
		return showNum;
	}

	/**
	 * 判断是否是网址
	 *
	 * @param value
	 * @return
	 */
	public static boolean isHttpUrl(String value) {
		boolean isHttpUrl = false;
		// The whole trimmed value must match (matches(), not find()), so surrounding spaces are
		// ignored but any other extra text makes it fail.
		String regex="(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";// 设置正则表达式
		Pattern pat = Pattern.compile(regex.trim());// 比对
		Matcher mc = pat.matcher(value.trim());// 比对
		isHttpUrl = mc.matches();
        return isHttpUrl;
	}
}
