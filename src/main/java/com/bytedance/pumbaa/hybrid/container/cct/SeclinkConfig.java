/*
 * Carries an on/off flag and a scene name, plus a shared companion instance; checkConfig tells
 * whether both are set to usable values.
 */
package com.bytedance.pumbaa.hybrid.container.cct;

import common.SeclinkConfigCompanion;

public final class SeclinkConfig {
    public static final SeclinkConfigCompanion Companion = new SeclinkConfigCompanion();
    public final boolean enable;
    public final String scene;

    public SeclinkConfig(boolean enable, String scene) {
        this.enable = enable;
        this.scene = scene;
    }

    /**
     * True only when enable is set and scene is non-empty; scene is read only when enable is true,
     * so it must be non-null in that case.
     */
    public final boolean checkConfig() {
        return this.enable && this.scene.length() > 0;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final String getScene() {
        return this.scene;
    }
}
