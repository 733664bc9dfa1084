/*
 * On each create call, returns a new DefaultByteCipher as a ByteCipher through the static
 * createDefault helper.
 */
package app.core;

public final class DefaultServiceFactory implements ServiceCreator {
    public static ByteCipher createDefault() {
        return new DefaultByteCipher();
    }

    @Override
    public final Object create() {
        ByteCipher service = createDefault();

        return service;
    }
}
