/*
 * Lists network states with codes from -2 to 6, plus UNKNOWN at Integer.MIN_VALUE. The static
 * block indexes every constant by code in CODE_MAP, and fromCode reads from that map.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public enum NetworkState {
	UNKNOWN(Integer.MIN_VALUE),
	INVALID(-2),
	STOPPED(-1),
	NO_NETWORK(0),
	DEFAULT_CELLULAR_WITH_WIFI_DOWN(1),
	DEFAULT_WIFI_WITH_CELLULAR_DOWN(2),
	DEFAULT_WIFI_WITH_CELLULAR_UP(3),
	WAIT_CELLULAR_ALWAYS_UP(4),
	DEFAULT_VPN(5),
	DEFAULT_CELLULAR_WITH_WIFI_UP(6);

	public final int code;
	public static final Map<Integer, NetworkState> CODE_MAP = new HashMap<>();

	public static NetworkState fromCode(int code) {
		NetworkState state = CODE_MAP.get(code);
		// An unmapped code falls back to UNKNOWN, so fromCode(7) returns UNKNOWN and never null.
		return state != null ? state : UNKNOWN;
	}

	NetworkState(int code) {
		this.code = code;
	}

	static {
		// Enum constants and CODE_MAP are initialized before this block runs, so the map exists
		// when it is filled.
		NetworkState[] states = values();
		int count = states.length;

		for(int i = 0; i < count; ++i) {
			NetworkState state = states[i];
			CODE_MAP.put(state.code, state);
		}

	}
}
