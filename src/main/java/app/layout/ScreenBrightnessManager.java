package app.layout;

/**
 * Watches the screen brightness setting for VELightingImpl (ScreenBrightnessManagerImpl).
 */
public interface ScreenBrightnessManager {
}
