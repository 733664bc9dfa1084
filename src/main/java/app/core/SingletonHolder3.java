/*
 * Holds a static ServiceConfig field that stays null until some code assigns it.
 */
package app.core;

public final class SingletonHolder3 {
    public static ServiceConfig instance;

    public SingletonHolder3() {
        super();
    }
}
