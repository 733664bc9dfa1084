package app.layout;

/**
 * The lite video editor SDK's lighting monitor: tells when the light around the recording gets
 * dark, from screen brightness, camera frames, exposure and ISO (VELightingImpl).
 */
public interface VELighting {
}
