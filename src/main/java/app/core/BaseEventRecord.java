/*
 * Abstract base for event records; each one is built on EmptyMessage with an empty string.
 */
package app.core;

public abstract class BaseEventRecord extends EmptyMessage {
    public BaseEventRecord() {
        super("");
    }
}
