package X;

/**
 * The lite recorder's native thread a task is run on (the ordinal goes to native code; no
 * constant is named in the app).
 */
public enum ThreadTarget {
}
