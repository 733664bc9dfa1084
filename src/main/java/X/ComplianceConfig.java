/*
 * isEnabled is true only for a positive level, so negative values also count as off. settings is
 * taken once from ComplianceManager.store when the class loads.
 */
package X;

/**
 * The compliance level the business service sets (0 = off) and the store that holds the
 * compliance setting.
 */
public final class ComplianceConfig {
    public static final ComplianceConfig INSTANCE = new ComplianceConfig();
    public static final ComplianceSettingStore settings = ComplianceManager.store;
    public static volatile int level;

    private ComplianceConfig() {
    }

    public boolean isEnabled() {
        return level > 0;
    }
}
