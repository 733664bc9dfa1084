/*
 * Holds one mutable, raw-typed HashMap, created empty with each instance.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class EntryMap {
	public final Map entries = new HashMap();
}
