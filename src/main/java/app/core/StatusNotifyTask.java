/*
 * Runnable that carries a SwitchCallback and two network-state codes; the time argument is not
 * stored. run converts both codes through NetworkState.fromCode, so an unknown code becomes
 * UNKNOWN.
 */
package app.core;

public final class StatusNotifyTask implements Runnable {
	public final SwitchCallback listener;
	public final int firstCode;
	public final int secondCode;

	@Override
	public final void run() {
		NetworkState.fromCode(firstCode);
		NetworkState.fromCode(secondCode);

	}

	public StatusNotifyTask(SwitchCallback listener, int firstCode, int secondCode, long time) {
		this.listener = listener;
		this.firstCode = firstCode;
		this.secondCode = secondCode;
	}

}
