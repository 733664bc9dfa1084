/*
 * Loads the ttcrypto and then the ttboringssl native library under a shared lock. Each is marked
 * once it has loaded, so later calls skip it, and a failed load is tried again on the next call.
 */
package app.core;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class NativeLibraryLoader {
	public static final Lock loadLock = new ReentrantLock();
	public static volatile boolean cryptoLoaded = false;
	public static volatile boolean boringSslLoaded = false;

	public static boolean loadNativeLibraries() {
		try {
			loadLock.lock();
			// If ttcrypto throws an Error, ttboringssl is not attempted in that call.
			if (!cryptoLoaded) {
				CompatUtils.loadNativeLibrary("ttcrypto");
				cryptoLoaded = true;
			}
			if (!boringSslLoaded) {
				CompatUtils.loadNativeLibrary("ttboringssl");
				boringSslLoaded = true;
			}
		} catch (Error unused) {
			// A failed load is reported through the returned flags.
		} catch (Throwable e) {
			// A Throwable that is not an Error releases the lock and is rethrown.
			loadLock.unlock();
			throw e;
		}
		loadLock.unlock();
		return boringSslLoaded && cryptoLoaded;
	}
}
