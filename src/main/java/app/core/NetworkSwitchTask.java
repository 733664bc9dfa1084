package app.core;

public final class NetworkSwitchTask implements Runnable {
	public final SwitchListener listener;
	public final int firstCode;
	public final int secondCode;

	@Override
	public final void run() {
		// Both codes are passed to SwitchState.fromCode; SwitchListener.onSwitch takes no states, so
		// the listener is only told that a switch happened.
		SwitchState.fromCode(firstCode);
		SwitchState.fromCode(secondCode);
		listener.onSwitch();
	}

	public NetworkSwitchTask(SwitchListener listener, int code1, int code2) {
		this.listener = listener;
		this.firstCode = code1;
		this.secondCode = code2;
	}

}
