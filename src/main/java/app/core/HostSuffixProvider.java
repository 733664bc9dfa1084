/*
 * Returns a fixed host suffix string. It calls TTNetInit.getTTNetDepend() first and discards the
 * result.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.ttnet.TTNetInit;

public final class HostSuffixProvider {

	public static String getHostSuffix() {
		TTNetInit.getTTNetDepend();
		if (TextUtils.isEmpty(".service.example")) {
			throw new IllegalArgumentException("");
		} else {
			return ".service.example";
		}
	}
}
