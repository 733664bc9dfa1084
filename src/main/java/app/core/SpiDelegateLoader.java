package app.core;

/**
 * Loads the SPI delegate that a dynamic feature module ships under a derived class name. While
 * that module is not installed the class is absent and load gives null.
 */
public final class SpiDelegateLoader {
    public static ServiceHolder6 load(String className) {
        try {
            return (ServiceHolder6) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
