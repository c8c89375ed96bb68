/*
 * Formats a date with a caller-given pattern in the English locale, returning an empty string for
 * a null date.
 */
package app.dialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

	/**
	 * 日期转换成字符串
	 */
	public static String format(Date date, String format) {
		String dateStr = "";
		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
			dateStr = sdf.format(date);
		}
		return dateStr;
	}

}
