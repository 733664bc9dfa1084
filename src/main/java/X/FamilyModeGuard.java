/*
 * Singleton whose only state is the volatile familyMode flag; get and getService return the same
 * instance, and getTeenModeStatus maps the flag to CHILD or NONE. The screen time, lock and
 * schedule getters return off, zero or null whatever the flag holds.
 */
package X;

import com.ss.android.ugc.aweme.compliance.api.model.ScheduleBreakSettings;

/**
 * Family pairing state of this device: while in family mode, search suggestions are not shown.
 * This app ships no family pairing (its FamilyPairingServiceImpl is empty), so no parent sets
 * limits: a device in family mode counts as a paired child with no parent limits.
 */
public final class FamilyModeGuard {
    private static final FamilyModeGuard INSTANCE = new FamilyModeGuard();

    /**
     * volatile, so a write on one thread is seen by the next read on any other thread without
     * locking.
     */
    public volatile boolean familyMode;

    public static FamilyModeGuard get() {
        return INSTANCE;
    }

    public static FamilyModeGuard getService() {
        return INSTANCE;
    }

    public boolean isFamilyMode() {
        return familyMode;
    }

    public TeenModeStatus getTeenModeStatus() {
        return familyMode ? TeenModeStatus.CHILD : TeenModeStatus.NONE;
    }

    /**
     * Each call wraps the given server code in a new Identity; nothing is cached or checked.
     */
    public Identity getIdentity(int identity) {
        return new Identity(identity);
    }

    public boolean isScreenTimeBreaksEnabled() {
        return false;
    }

    public int getScreenTimeBreaks() {
        return 0;
    }

    public boolean isScreenTimeLockEnabled() {
        return false;
    }

    public int getScreenTimeLimit() {
        return 0;
    }

    public ScheduleBreakSettings getScheduleBreakSettings() {
        return null;
    }

    /**
     * The account's role in family pairing, by its server code.
     */
    public static final class Identity {
        public final int id;

        public Identity(int id) {
            this.id = id;
        }
    }
}
