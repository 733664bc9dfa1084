/*
 * BaseSettingsMap with its behaviour unchanged.
 */
package app.core;

public class DefaultSettingsMap extends BaseSettingsMap {
    public DefaultSettingsMap() {

    }

    /**
     * The argument is ignored; super always receives 0.
     */
    public DefaultSettingsMap(int i) {
        super(0);
    }

    public static final long serialVersionUID = -5596590843227115865L;
}
