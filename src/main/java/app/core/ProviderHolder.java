/*
 * Holds one CronetStateListener, created when the class is first initialized.
 */
package app.core;

public final class ProviderHolder {

	public static final CronetStateListener instance;

	static {
		instance = new CronetStateListener();
	}
}
