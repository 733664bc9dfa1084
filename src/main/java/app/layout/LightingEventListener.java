package app.layout;

/**
 * Listener the host hands to VELighting.enableLightingEvents to hear dark/not-dark changes. The
 * call that tells it (VELightingImpl.reportLightConditionChangeIfAny) has no body in the first
 * commit, so no method of it is known.
 */
public interface LightingEventListener {
}
