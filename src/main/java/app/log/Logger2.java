/*
 * Collects log lines in an in-memory list, each stamped with local time and a caption, and mirrors
 * them to Android logcat only when debugEnabled is set. Each level method compares its fixed level
 * with logLevel, which is fixed at 2, so debug (3), warn (5) and error (6) are all kept. The
 * varargs helpers join their arguments with spaces and forward to one of those three.
 */
package app.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public abstract class Logger2{

	/**
	 * Grows without limit; logs below is the same list under another name.
	 */
	public static final ArrayList entries = new ArrayList<>();
	private static final int DEBUG = 3;
	private static final int ERROR = 6;
	private final static int WARN = 5;
	public static final int logLevel;
	public static boolean debugEnabled;

	static{
		// Set below every defined level, so the level checks never filter anything out.
		logLevel = 2;
	}

	public static void debug(final String str){
		if(DEBUG >= logLevel){
			if(debugEnabled){
				Log.d("b", str);
			}
			addEntry("[debug]", str);
		}
	}

	public static void warn(final String str){
		if(WARN >= logLevel){
			if(debugEnabled){
				Log.w("b", str);
			}
			addEntry("[warn]", str);
		}
	}

	public static void error(final String err){
		if(ERROR >= logLevel){
			if(debugEnabled){
				Log.e("b", err);
			}
			addEntry("[error]", err);
		}
	}

	public static void errorTagged(final String tag, final String info){
		if(ERROR >= logLevel){
			if(debugEnabled){
				Log.e(tag, info);
			}
			addEntry("[error]", info);
		}
	}

	public static void debugTagged(final String tag, final String err){
		if(DEBUG >= logLevel){
			if(debugEnabled){
				Log.d(tag, err);
			}
			addEntry("[debug]", err);
		}
	}

	/**
	 * Builds "yyyy/MM/dd HH:mm:ss: caption message\n" from the current local time, with no level
	 * check and no logcat output.
	 */
	public static void addEntry(final String caption, final String allaTia){
		final String tag = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
		final String y = tag + ": " + caption + " " + allaTia + "\n";
		entries.add(y);
	}

	public static final logging.LogTree tree = logging.LogTree.INSTANCE;

	/**
	 * Separates arguments with one space and prints null as "null", so join("a", 1, null) gives "a
	 * 1 null". The separator is skipped while the builder is still empty, so join("", "b") gives
	 * "b".
	 */
	public static String join(final Object... args){
		final StringBuilder sb = new StringBuilder();
		for(final Object a : args){
			if(sb.length() > 0) sb.append(' ');
			sb.append(a);
		}
		return sb.toString();
	}

	/**
	 * A call with a single String argument binds to the String overload above rather than to this
	 * varargs one.
	 */
	public static void debug(final Object... args){ debug(join(args)); }
	public static void error(final Object... args){ error(join(args)); }
	public static void warn(final Object... args){ warn(join(args)); }
	public static void i(final Object... args){ debug(join(args)); }
	public static void info(final Object... args){ debug(join(args)); }
	public static void log(final Object... args){ debug(join(args)); }
	public static void logArgs(final Object... args){ debug(join(args)); }
	public static void trace(final Object... args){ debug(join(args)); }
	public static void k(final Object... args){ debug(join(args)); }
	public static void logBlank(final Object... args){ debug(join(args)); }
	public static void overflow(final Object... args){ warn(join(args)); }
	public static void report(final Object... args){ error(join(args)); }
	public static void begin(final Object... args){ debug(join(args)); }
	public static void end(final Object... args){ debug(join(args)); }
	public static void logError(final Object... args){ error(join(args)); }

	public static void logFailure(final Object... args){ error(join(args)); }
	public static final int minLevel = logLevel;
	public static final ArrayList logs = entries;
	/**
	 * Unlike the level methods, this always records and never writes to logcat.
	 */
	public static void record(final String caption, final String message){ addEntry(caption, message); }
}
