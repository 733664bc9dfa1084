/*
 * Callbacks for start, stop, pause, resume and destroy lifecycle events.
 */
package app.core;

public interface LifecycleListener {
	void onStart();

	void onStop();

	void onPause();

	void onResume();

	void onDestroy();
}
