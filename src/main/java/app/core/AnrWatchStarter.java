package app.core;

public final class AnrWatchStarter implements Runnable {
	public final String path;

	public AnrWatchStarter(String path) {
		this.path = path;
	}

	@Override
	public final void run() {
		// Starts watching only inside the current process, and only once the monitor exists.
		if (ProcessNameUtils2.isCurrentProcess(CrashAppContext.getContext(), ProcessNameUtils2.ensureProcessName())) {
			AnrMonitor monitor = AnrMonitor.instance;
			if (monitor != null)
				new AnrFileWatcher(monitor.watcher, path, path).startWatching();
		}
	}
}
