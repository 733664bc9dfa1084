package com.jalnemex.core.init;

/**
 * The "sandbox_hard_block_config" setting (which requests the sandbox blocks outright), parsed from the settings
 * JSON and handed to the native network manager; its fields are read only on the native side.
 */
public final class HardBlockConfig {
}
