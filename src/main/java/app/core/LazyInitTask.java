/*
 * Fills owner.value using double-checked locking on the owner: create(key, factory, arg) runs only
 * if value is still null when rechecked under the lock.
 */
package app.core;

public final class LazyInitTask implements Runnable {

    public final LazyHolder owner;

    public LazyInitTask(LazyHolder lazyHolder) {
        this.owner = lazyHolder;
    }

    @Override
    public final void run() {
        if (owner.value == null) {
            synchronized (owner) {
                if (owner.value == null) {
                    owner.value = owner.create(owner.key, owner.factory, owner.arg);
                }
            }
        }
    }
}
