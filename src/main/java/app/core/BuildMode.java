/*
 * Two build modes, DEBUG and RELEASE, carrying no extra state.
 */
package app.core;

public enum BuildMode {
	DEBUG,
	RELEASE;

	private BuildMode() {
	}
}
