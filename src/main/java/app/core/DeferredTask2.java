/*
 * Wraps a SwitchCallback as a Runnable. The constructor keeps only the listener of its three
 * arguments.
 */
package app.core;

public final class DeferredTask2 implements Runnable {
	public final SwitchCallback listener;

	@Override
	public final void run() {

	}

	public DeferredTask2(SwitchCallback listener, boolean simpleNetwork, long connectLatency) {
		this.listener = listener;
	}

}
