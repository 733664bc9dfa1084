package X;

/**
 * Family pairing state of this device: while in family mode, search suggestions are not shown.
 */
public final class FamilyModeGuard {
    private static final FamilyModeGuard INSTANCE = new FamilyModeGuard();

    public volatile boolean familyMode;

    public static FamilyModeGuard get() {
        return INSTANCE;
    }

    public boolean isFamilyMode() {
        return familyMode;
    }
}
