/*
 * Holds a zero default constant; loading the class constructs one InitHelper.
 */
package app.core;

public final class DefaultValues2 {

    public static final int DEFAULT_VALUE = 0;

    static {
        new InitHelper();
    }
}
