/*
 * StringKeyHolder subclass constructed with null; INSTANCE is its shared instance.
 */
package app.core;

public final class NullResult extends StringKeyHolder {

    public static final NullResult INSTANCE = new NullResult();

    public NullResult() {
        super(null);
    }
}
