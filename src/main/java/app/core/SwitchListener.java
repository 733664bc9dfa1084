/*
 * Single no-argument callback, which NetworkSwitchTask invokes after converting its two codes.
 */
package app.core;

public interface SwitchListener {
	void onSwitch();
}
