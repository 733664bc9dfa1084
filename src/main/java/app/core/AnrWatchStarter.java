/*
 * Starts an AnrFileWatcher on the given path, passed as both path arguments. It does so only when
 * isCurrentProcess accepts the resolved process name and AnrMonitor already has an instance.
 */
package app.core;

public final class AnrWatchStarter implements Runnable {
	public final String path;

	public AnrWatchStarter(String path) {
		this.path = path;
	}

	@Override
	public final void run() {
		if (CmdlineProcessNameUtils.isCurrentProcess(CrashAppContext.getContext(), CmdlineProcessNameUtils.ensureProcessName())) {
			AnrMonitor monitor = AnrMonitor.instance;
			if (monitor != null)
				new AnrFileWatcher(monitor.watcher, path, path).startWatching();
		}
	}
}
