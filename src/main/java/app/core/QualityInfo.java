package app.core;

/**
 * Quality of a decoded image.
 */
public interface QualityInfo {
}
