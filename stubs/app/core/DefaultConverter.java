// Stand-in for the built-in converter factory of TTNet's Retrofit fork (raw bodies and strings); RetrofitClientFactory
// keeps it first among a client's converters.
package app.core;

public final class DefaultConverter implements Converter {
}
