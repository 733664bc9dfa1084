/*
 * Accepts names of exactly two dash-separated parts, a long then an int, such as "123-45";
 * "123-45-6" has three parts and "abc-1" fails parsing.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class PairedNameFilter implements FilenameFilter {
	@Override
	public boolean accept(File directory, String name) {
		String[] parts = name.split("-");
		if (parts.length == 2) {
			try {
				Long.parseLong(parts[0]);
				Integer.parseInt(parts[1]);
				return true;
			} catch (Throwable ignored) { }
		}
		return false;
	}
}
