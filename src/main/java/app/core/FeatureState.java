/*
 * Two-state switch held by FeatureStateHolder, which starts at DISABLE.
 */
package app.core;

public enum FeatureState {
    DISABLE,
    ENABLE
}
