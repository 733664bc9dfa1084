/*
 * Lists activation outcomes, each with an integer code, with UNKNOWN at Integer.MIN_VALUE. The
 * static block indexes every constant by its code in CODE_MAP, so CODE_MAP.get returns null for a
 * code no constant carries.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public enum ActivationResult {
	UNKNOWN(Integer.MIN_VALUE),
	DEFAULT(0),
	SUCCESS(1),
	FAILED(2),
	DEFERRED_UNSUITABLE_NETWORK(3),
	ACTIVATION_IN_PROGRESS(4);

	public final int code;
	public static final Map<Integer, ActivationResult> CODE_MAP = new HashMap<>();


	ActivationResult(int code) {
		this.code = code;
	}

	static {
		ActivationResult[] results = values();
		int count = results.length;

		for(int i = 0; i < count; ++i) {
			ActivationResult result = results[i];
			CODE_MAP.put(result.code, result);
		}

	}
}
