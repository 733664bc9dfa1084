package X;

/**
 * The scene that triggered a direct share suggestion (DirectSharePlatform.triggerScene). No caller reads a member of it.
 */
public final class TriggerScene {
}
