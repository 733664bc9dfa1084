/*
 * Stores the given MediaBoxHolder as its MediaBoxProvider delegate and does nothing else.
 */
package app.core;

public final class ServiceProxy implements ServiceContract {
    public final MediaBoxProvider delegate;

    public ServiceProxy(MediaBoxHolder holder) {
        this.delegate = holder;
    }
}
