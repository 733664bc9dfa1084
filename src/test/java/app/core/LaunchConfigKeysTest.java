/*
 * Checks the launch key set built from ConfigRegistry: keys from the registry's parts are present,
 * a registered non-launch key is left out, and a hybrid entry carries its flag.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

import core.ConfigRegistry;

public class LaunchConfigKeysTest {
    @Test
    public void launchKeysComeFromEveryPartOfTheRegistry() {
        // The value is read as an untyped Set because only membership is checked.
        Set<?> keys = (Set<?>) LaunchKeyConfig.launchKeys.getValue();
        // one launch key from each of the three parts the registry is spread over
        assertTrue(keys.contains("api_calling_switch_config"));
        assertTrue(keys.contains("imsdk_enable_db_encryption"));
        assertTrue(keys.contains("psp_async_package"));
        // This key is registered but is not a launch key, so the launch set is a filtered subset
        // rather than every registered key.
        assertFalse(keys.contains("player_medialoader_google_dns_host"));
        assertTrue(ConfigRegistry.configs.containsKey("player_medialoader_google_dns_host"));
        assertTrue(ConfigRegistry.configs.get("blank_test_hybird_mini_lite").isHybrid);
    }
}
