package X;

import com.ss.android.ugc.aweme.compliance.api.model.ScheduleBreakSettings;

/**
 * Family pairing limits of the account. This app ships no family pairing (its
 * FamilyPairingServiceImpl is empty), so the account is never paired and no parent limits apply.
 */
public final class FamilyModeGuard {
    private static final FamilyModeGuard SERVICE = new FamilyModeGuard();

    public static FamilyModeGuard getService() {
        return SERVICE;
    }

    public TeenModeStatus getTeenModeStatus() {
        return TeenModeStatus.NONE;
    }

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
