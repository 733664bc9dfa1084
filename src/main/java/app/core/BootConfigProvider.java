/*
 * A single-method source that hands a BootConfig to any caller that asks for one.
 */
package app.core;

import com.jalnemex.core.config.BootConfig;

public interface BootConfigProvider {
    BootConfig getBootConfig();
}
