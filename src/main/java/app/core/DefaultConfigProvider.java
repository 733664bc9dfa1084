/*
 * Fixed configuration values: name and tag are both null, while visible and enabled always report
 * true.
 */
package app.core;

public final class DefaultConfigProvider implements ConfigProvider {

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTag() {
        return null;
    }
}
