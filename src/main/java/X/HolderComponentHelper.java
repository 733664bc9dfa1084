/*
 * Keeps an initialized flag for its owner: init only sets the flag, and release clears both the
 * flag and the owner's components.
 */
package X;

/**
 * Ties the installed components of a holder's context to the holder's life: init after the
 * components are installed (BaseViewHolder.onInit), release drops them (onRelease).
 */
public final class HolderComponentHelper {
    public final ContextHolder owner;
    /**
     * False before init, true after init, and false again after release.
     */
    public boolean initialized;

    public HolderComponentHelper(ContextHolder owner) {
        this.owner = owner;
    }

    public void init() {
        initialized = true;
    }

    /** After release, lookups find no component. */
    public void release() {
        initialized = false;
        // Clearing the owner's components collection is what leaves later component lookups on the
        // owner empty.
        owner.components.clear();
    }
}
