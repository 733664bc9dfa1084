/*
 * One static map shared by every caller; get for a scene that was never registered returns null.
 */
package app.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * The page factory per scene. Each put replaces the earlier one for that scene.
 */
public final class AgeGateFragmentRegistry {
    public static final Map<AgeGateScene, RegistrationFragmentFactory> entries = new HashMap<>();
}
