/*
 * Both fields are final. payload is typed Object, so receivers cast it according to type, and it
 * may be null.
 */
package X;

/**
 * A feed message: what happened (type) and the value it carries, if any.
 */
public final class AwemeChangedEvent {
    public final String type;
    public final Object payload;

    public AwemeChangedEvent(String type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
