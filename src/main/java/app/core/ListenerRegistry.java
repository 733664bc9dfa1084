/*
 * A global list of listener objects; because it is copy-on-write, iteration can continue while
 * others add or remove entries.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听
 */
public final class ListenerRegistry {

    public final static CopyOnWriteArrayList<Object> listeners
            = new CopyOnWriteArrayList<Object>();

}
