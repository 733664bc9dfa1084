package app.core;

public class DeferredTask {
	public void execute() {
		throw new NullPointerException();
	}
}
