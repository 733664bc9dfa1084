/*
 * Makes a compiled regex usable as a map key or set element. Pattern keeps identity equality, so
 * two wrappers count as equal when their source strings and flag bits match.
 */
package app.core;

import java.util.regex.Pattern;

public final class PatternWrapper {
	public final Pattern pattern;
	public PatternWrapper(String regex) {
		pattern = Pattern.compile(regex);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		PatternWrapper other = (PatternWrapper) obj;
		if (this.pattern == null) {
			return other.pattern == null;
		} else if (other.pattern == null) {
			return false;
		}
		return this.pattern.pattern().equals(other.pattern.pattern())
			&& this.pattern.flags() == other.pattern.flags();
	}

	@Override
	public final int hashCode() {
		if (this.pattern == null) {
			return 0;
		}
		// Folds the flag bits into the source string's hash, so equal wrappers always hash alike.
		return 31 * this.pattern.pattern().hashCode() + this.pattern.flags();
	}
}
