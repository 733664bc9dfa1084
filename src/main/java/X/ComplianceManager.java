/*
 * Static facade over one ComplianceSettingStore. saveSetting writes through it, reset clears its
 * in-memory copies, and notifyChanged passes a setting to the single listener.
 */
package X;

import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;

/**
 * Holds the compliance setting store and the one listener told about setting changes.
 */
public final class ComplianceManager {
    public static final ComplianceSettingStore store = new ComplianceSettingStore();
    public static volatile ComplianceListener listener;

    private ComplianceManager() {
    }

    /**
     * Replaces the listener; null removes it.
     */
    public static void addListener(ComplianceListener complianceListener) {
        listener = complianceListener;
    }

    /**
     * Stores the setting and the encrypted blob it carries.
     */
    public static void saveSetting(ComplianceSetting setting) {
        // The setting must be non-null here, because its complianceEncrypt is read next. Clearing
        // goes through the store directly.
        store.setComplianceSetting(setting);
        // A null blob leaves the previously stored blob in place, both in memory and in Keva.
        if (setting.complianceEncrypt != null) {
            store.cachedEncrypt = setting.complianceEncrypt;
            store.keva.storeString("cmpl_enc", setting.complianceEncrypt);
        }
    }

    /**
     * Drops the in-memory copies, so the next read comes from Keva.
     */
    public static void reset() {
        // Only memory is touched; Keva still holds both values.
        store.cachedSetting = null;
        store.cachedEncrypt = null;
    }

    public static void notifyChanged(ComplianceSetting setting) {
        // Reading the volatile field once into a local keeps a concurrent removal from nulling it
        // between the check and the call.
        ComplianceListener current = listener;
        if (current != null) {
            current.onComplianceSettingChanged(setting);
        }
    }
}
