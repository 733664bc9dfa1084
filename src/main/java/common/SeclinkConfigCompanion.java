package common;

/**
 * Companion of SeclinkConfig (holds no members of its own).
 */
public final class SeclinkConfigCompanion {
}
