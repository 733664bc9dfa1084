/*
 * defaultConfig is a fresh ApiCallingSwitch built at class load; config stays null until something
 * assigns it.
 */
package X;

import com.bytedance.pumbaa.inventory.ApiCallingSwitch;

/**
 * The api_calling_switch_config setting, read once by the new-architecture invoker.
 */
public final class ApiCallingSwitchHolder {
    public static final ApiCallingSwitch defaultConfig = new ApiCallingSwitch();
    public static volatile ApiCallingSwitch config;

    private ApiCallingSwitchHolder() {
    }
}
