/*
 * Settings map whose put always passes checkType as false to BaseSettingsMap, whatever the caller
 * gave; the other arguments pass through.
 */
package app.core;

public final class NoOverwriteSettingsMap extends BaseSettingsMap {
    public NoOverwriteSettingsMap() {

    }

    /**
     * The argument is ignored; super receives 0.
     */
    public NoOverwriteSettingsMap(int i) {
        super(0);
    }

    @Override
    public final void put(String str, Object value, String str2, boolean checkType, boolean source) {
        super.put(str, value, str2, false, source);
    }

    public static final long serialVersionUID = -7281385706782665299L;
}
