/*
 * Appends each registration to a static copy-on-write list. This class never removes an entry, so
 * the list grows with every fragment created.
 */
package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registrations of the hox fragments created so far (each group and node registers one when constructed).
 */
public final class HoxRegistry {
    public static final List<Object> registrations = new CopyOnWriteArrayList<>();

    private HoxRegistry() {
    }

    /**
     * Accepts any object, null and duplicates included.
     */
    public static void register(Object registration) {
        registrations.add(registration);
    }
}
