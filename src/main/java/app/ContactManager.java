/*
 * A singleton that keeps two separate listener lists, contact and user, with add and remove for
 * each.
 */
package app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM contact and user listeners registered by the host.
 */
public final class ContactManager {
    public static final ContactManager instance = new ContactManager();

    /**
     * Copy-on-write lists let registration change while another thread iterates; duplicates are
     * kept, and remove drops only the first equal entry.
     */
    private final List<UpdateListener> contactListeners = new CopyOnWriteArrayList<>();
    private final List<UpdateListener> userListeners = new CopyOnWriteArrayList<>();

    private ContactManager() {
    }

    public void addContactListener(UpdateListener listener) {
        contactListeners.add(listener);
    }

    /**
     * UpdateListener keeps Object's equals, so removal needs the same instance that was added.
     */
    public void removeContactListener(UpdateListener listener) {
        contactListeners.remove(listener);
    }

    public void addUserListener(UpdateListener listener) {
        userListeners.add(listener);
    }

    public void removeUserListener(UpdateListener listener) {
        userListeners.remove(listener);
    }
}
