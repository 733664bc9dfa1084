/*
 * A ConcurrentSkipListSet keeps the hosts sorted and allows concurrent reads and writes without
 * locking. The static instance field starts null.
 */
package app.core;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/** Hosts always resolved through HTTPDNS, on top of the configured wildcard lists (none are added by the app). */
public final class PreferredHostSet {
    public static volatile PreferredHostSet instance;

    public final Set<String> hosts = new ConcurrentSkipListSet<>();
}
