/*
 * Receives one of three session outcomes; a failure carries an integer error code.
 */
package app.core;

public interface SplitInstallSessionCallback {

	void onCompleted();

	void onFailed(int errorCode);

	void onCancelled();
}
