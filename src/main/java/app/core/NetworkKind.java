/*
 * Two network kinds, Wi-Fi and cellular, each with an integer code.
 */
package app.core;

public enum NetworkKind {
	WIFI(0),
	CELL(1);

	public final int code;


	NetworkKind(int code) {
		this.code = code;
	}

}
