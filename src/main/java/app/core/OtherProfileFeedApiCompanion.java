/*
 * An eager singleton with an implicit public constructor; INSTANCE exists once the class is
 * loaded.
 */
package app.core;

/**
 * Holds one shared instance. The class declares no state or behaviour.
 */
public final class OtherProfileFeedApiCompanion {
    public static final OtherProfileFeedApiCompanion INSTANCE = new OtherProfileFeedApiCompanion();
}
