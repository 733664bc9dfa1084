/*
 * Accepts only directories whose whole name parses as a long, such as "12345"; "12a" fails parsing
 * and is rejected.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class DirNameFilter implements FilenameFilter {
	@Override
	public boolean accept(File parentDir, String name) {
		if (new File(parentDir, name).isDirectory()) {
			try {
				Long.parseLong(name);
				return true;
			} catch (Throwable ignored) { }
		}
		return false;
	}
}
