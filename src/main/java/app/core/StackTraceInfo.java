package app.core;

public abstract class StackTraceInfo {

	public String name;

	public StackTraceElement[] stackTrace;

	public long durationMillis;

	public long timestampMillis;

	/**
	 * @return the stack trace from the tenth frame on, in the format of a throwable's
	 */
	public final String formatStackTrace() {
		StringBuilder builder = new StringBuilder();
		// Starts at index 9, skipping nine frames, so a shorter trace gives an empty string.
		for(int i = 9; i < this.stackTrace.length; i++) {
			builder.append("\tat ").append(this.stackTrace[i].toString()).append("\n");
		}
		return builder.toString();
	}
}
