/*
 * ConfigProvider2 implementation that holds a CopyCallback as its source and adds nothing else.
 */
package app.core;

public final class WrappedConfigProvider implements ConfigProvider2 {
    public final CopyCallback source;

    public WrappedConfigProvider(CopyCallback source) {
        this.source = source;
    }

}
