/*
 * Renders a throwable, with its suppressed exceptions and causes, to a String in the JDK
 * printStackTrace layout. Long frame lists are cut to a head, a skip marker and a tail.
 * stackTraceToString handles the top level and hands each suppressed exception and cause to
 * printCause. printCause recurses with a halved frame limit and shares one identity set to stop on
 * cycles.
 */
package app.core;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class ThrowableDumper {
	public static final int NONE = 0;

	private final static boolean ENABLE_FRAME_LIMIT = true;
	private final static int FRAME_MAX = 384;
	private final static int FRAME_MAX_TH = 256;
	private final static int FRAME_KEEP = 128;
	private final static StackTraceElement UNKNOWN_FRAME = new StackTraceElement("", "",
																				 "", 0);

	public static String stackTraceToString(Throwable throwable) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		try {
			if (throwable != null) {
				// Identity, not equals, decides whether a throwable was already printed, so a
				// cause chain that loops back prints a marker instead of recursing forever.
				Set<Throwable> dejaVu = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
				dejaVu.add(throwable);
				pw.println(throwable);
				StackTraceElement[] trace = throwable.getStackTrace();
				boolean exceed = false;
				if (ENABLE_FRAME_LIMIT) {
					// For example, a 400-frame trace exceeds 384: it prints 257 head frames (the
					// loop stops once out passes 256), then "skip 15 lines" (400-257-128), then
					// the last 128 frames.
					exceed = trace.length > FRAME_MAX;
				}
				int out = 0;
				for (StackTraceElement traceElement : trace) {
					// long traces print their head, a skip marker and their tail
					if (exceed && out > FRAME_MAX_TH) {
						pw.println("\t... skip " + (trace.length - out - FRAME_KEEP) + " lines");
						break;
					}
					pw.println("\tat " + traceElement);
					out++;
				}
				if (exceed) {
					for (int i = trace.length - FRAME_KEEP; i < trace.length; i++) {
						pw.println("\tat " + trace[i]);
					}
				}
				// Suppressed exceptions get one tab of indent; the cause gets none. Both start at
				// a 128-frame limit.
				for (Throwable se : throwable.getSuppressed()) {
					printCause(se, pw, "Suppressed: ", "\t", dejaVu, FRAME_KEEP);
				}
				Throwable ourCause = throwable.getCause();
				if (ourCause != null) {
					printCause(ourCause, pw, "Caused by: ", "", dejaVu, FRAME_KEEP);
				}
			}
			return sw.toString();
		} catch (Throwable e) {
			return "";
		} finally {
			pw.close();
		}
	}

	/**
	 * Writes one frame as "  at class.method(file:line)" with a newline. A frame without a file
	 * name appends the text "null" there.
	 */
	public static void appendFrame(StackTraceElement e, StringBuilder sb) {
		String className = e.getClassName();
		sb.append("  at ").append(className).append(".").append(e.getMethodName()).append("(")
			.append(e.getFileName()).append(":").append(e.getLineNumber()).append(")\n");
	}

	/**
	 * A trace longer than frameLimit + frameLimit / 2 keeps frameLimit + 1 head frames and
	 * frameLimit / 2 tail frames.
	 */
	public static void printCause(
		Throwable throwable, PrintWriter pw, String caption, String prefix,
		Set<Throwable> dejaVu, int frameLimit
	) {
		// A throwable already seen in this dump prints only the circular-reference line, and its
		// frames and causes are skipped.
		if (dejaVu.contains(throwable)) {
			pw.println("\t[CIRCULAR REFERENCE:" + throwable + "]");
		} else {
			dejaVu.add(throwable);
			StackTraceElement[] trace = throwable.getStackTrace();
			boolean exceed = false;
			if (ENABLE_FRAME_LIMIT) {
				// With the starting limit of 128, traces above 192 frames are cut, keeping 129
				// head and 64 tail frames.
				exceed = trace.length > frameLimit + frameLimit / 2;
			}
			pw.println(prefix + caption + throwable);
			int out = 0;
			for (StackTraceElement traceElement : trace) {
				if (exceed && out > frameLimit) {
					pw.println("\t... skip " + (trace.length - out - frameLimit / 2) + " lines");
					break;
				}
				pw.println("\tat " + traceElement);
				out++;
			}
			if (exceed) {
				for (int i = trace.length - frameLimit / 2; i < trace.length; i++) {
					pw.println("\tat " + trace[i]);
				}
			}
			// Each level halves the limit but never goes below 10: 128, 64, 32, 16, then 10. At
			// 10, traces over 15 frames keep 11 head and 5 tail frames.
			for (Throwable se : throwable.getSuppressed()) {
				printCause(se, pw, "Suppressed: ", prefix + "\t", dejaVu,
						   frameLimit / 2 >= 10 ? frameLimit / 2 : 10);
			}
			Throwable ourCause = throwable.getCause();
			if (ourCause != null) {
				printCause(ourCause, pw, "Caused by: ", prefix,
						   dejaVu, frameLimit / 2 >= 10 ? frameLimit / 2 : 10);
			}
		}
	}
}
