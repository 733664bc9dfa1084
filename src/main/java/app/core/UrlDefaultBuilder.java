/*
 * Wraps a UrlDefault message for building. Both constructors seed the MessageBuilder base with
 * UrlDefault.defaultInstance, and getUrl reads the url field of whatever instance the base
 * currently holds.
 */
package app.core;

/**
 * Builds UrlDefault messages; the int constructor ignores its argument.
 */
public final class UrlDefaultBuilder extends MessageBuilder implements BuilderContract {
    public UrlDefaultBuilder() {
        super(UrlDefault.defaultInstance);
    }

    public UrlDefaultBuilder(int i) {
        super(UrlDefault.defaultInstance);
    }

    /**
     * Reads url_ from the current instance without copying it first.
     */
    public final String getUrl() {
        UrlDefault instance = (UrlDefault) this.instance;
        return instance.url_;
    }
}
