// Stand-in for the converter factory type of TTNet's Retrofit fork: turns response bodies into objects.
package app.core;

public interface Converter {
}
