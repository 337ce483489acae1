/*
 * Writes error, warning and verbose messages to the Android log under the shared tag, but only
 * while enabled is set. Each message gets a trailer from callerTrace naming the two stack frames
 * above the logging call, outermost first. Throwables are first turned into text by stackTraceOf,
 * which caps their length.
 */
package app.decompile;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.text.TextBuilder;

public final class DebugLog
{
	public static String tag="FilePicker";
	public static boolean enabled=false;
	
	public static void logError(Throwable e){
		String description = stackTraceOf(e);
		if (enabled) Log.e(tag,TextBuilder.startWith(description).append(callerTrace()).toString());
	}
	public static void logWarning(Throwable e) {
		String description = stackTraceOf(e);
		if (enabled)Log.w(tag,TextBuilder.startWith(description).append(callerTrace()).toString());
	}
	public static void logVerbose(String e){
		if (enabled)Log.v(tag,TextBuilder.startWith(e).append(callerTrace()).toString());
	}
	
	public static String callerTrace() {
		try {
			int level = 2;
			StackTraceElement[] callStack = Thread.currentThread()
				.getStackTrace();

			int base = -1;
			// The scan starts at index 3, and base becomes the frame just before the first
			// non-DebugLog frame, so base+1 is the caller of the logging method.
			for (int i=3; i<callStack.length; i++)
				if (!callStack[i].getClassName()
					.equals(DebugLog.class.getName())) {
					base = i-1;
					break;
				}
			if (base + level > callStack.length) level = callStack.length - base - 1;

			StringBuilder sb = new StringBuilder();
			String padding = "    ";
			// Prints base+2 then base+1, each later line indented four more spaces, with the class
			// reduced to its simple name, so app.ui.Main becomes Main.
			for (int i = level; i > 0; i--) {
				if (base + i >= callStack.length) continue;
				sb.append("\n");
				sb.append(padding);
				String cls = callStack[base + i].getClassName();
				cls = cls.substring(cls.lastIndexOf(".") + 1);
				sb.append(cls);
				sb.append(".");
				sb.append(callStack[base + i].getMethodName());
				sb.append(" ");
				sb.append("(");
				sb.append(callStack[base + i].getFileName());
				sb.append(":");
				sb.append(callStack[base + i].getLineNumber());
				sb.append(")");
				padding += "    ";
			}
			return sb.toString();
		}
		catch (Exception e) {
			Log.w(tag,e);
		}
		return "";
	}
	
	public static String stackTraceOf(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		String result = sw.toString();
		// Past 131071 characters the text is cut to 131048 and the 24-character marker is added,
		// giving exactly 131072.
		if (sw.getBuffer().length() > (1 << 17) - 1)
			result = result.substring(0, (1<<17) - 25) +
				" [stack trace too large]";
		pw.close();
		return result;
	}
	
}
