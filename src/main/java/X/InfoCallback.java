package X;

/**
 * The lite recorder's info callback (the recorder does not support it yet: setting one does
 * nothing).
 */
public interface InfoCallback {
}
