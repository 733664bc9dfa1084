/*
 * Two no-argument notifications: onSuccess and onFailure.
 */
package app.core;

public interface SwitchCallback {
	void onSuccess();

	void onFailure();
}
