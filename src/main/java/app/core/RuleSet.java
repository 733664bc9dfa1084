/*
 * Stores a code range, minCode and maxCode, with allowed and blocked host lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class RuleSet {
	public final int minCode;
	public final List<String> allowedHosts = new ArrayList<>();
	public final List<String> blockedHosts = new ArrayList<>();
	public final int maxCode;

	public RuleSet(int minCode, int maxCode, List<String> allowed, List<String> blocked) {

		this.minCode = minCode;
		this.maxCode = maxCode;
		// The passed lists are copied into this object's own lists, so later changes to them don't
		// show here. A null list throws NullPointerException.
		allowedHosts.addAll(allowed);
		blockedHosts.addAll(blocked);
	}
}
