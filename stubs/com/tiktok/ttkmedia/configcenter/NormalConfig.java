// Stand-in for the TT media config center's normal config: a player config over the engine's default option set (the config center is not in this build).
package com.tiktok.ttkmedia.configcenter;

import app.core.PlayerEngineConfig;

import com.ss.ttm.player.TTPlayerDefaultConfig;

public class NormalConfig implements PlayerEngineConfig {
    public final TTPlayerDefaultConfig defaults;

    public NormalConfig(TTPlayerDefaultConfig defaults) {
        this.defaults = defaults;
    }
}
