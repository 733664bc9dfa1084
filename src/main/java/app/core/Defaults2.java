/*
 * Holds one integer constant, NONE, set to zero.
 */
package app.core;

public final class Defaults2 {
	public static final int NONE = 0;
}
