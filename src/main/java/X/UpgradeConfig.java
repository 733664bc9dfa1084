/*
 * Gson fills the field from inapp_upgrade_strategy; an absent key leaves it 0.
 */
package X;

import com.google.gson.annotations.SerializedName;

/**
 * The "inapp_upgrade_config" setting: how the in-app upgrade is offered (0 = not offered).
 */
public final class UpgradeConfig {
    @SerializedName("inapp_upgrade_strategy")
    public int inappUpgradeStrategy;
}
