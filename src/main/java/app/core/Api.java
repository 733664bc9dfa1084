/*
 * Describes one API by its name, the builder that creates its client, and the key under which that
 * client is stored.
 */
package app.core;

public final class Api<O extends ApiOptions> {
    public final String name;
    public final ApiBuilder<?, O> clientBuilder;
    public final ClientBuilder2<?> clientKey;

    /**
     * The shared type parameter C ensures the builder and the key refer to the same client type.
     */
    public <C extends ApiClient> Api(String str, ApiBuilder<C, O> builder, ClientBuilder2<C> key) {
        this.name = str;
        this.clientBuilder = builder;
        this.clientKey = key;
    }
}
