/*
 * Formats a date with the caller's pattern, always using the Locale.PRC locale for names.
 */
package app.decompile;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter extends DateUtils {
	public static String format(Date date, String format) {
		return new SimpleDateFormat(format, Locale.PRC).format(date);
	}
}
