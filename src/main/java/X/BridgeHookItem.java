package X;

/**
 * One bridge method hook installed by the bridge hook dispatcher.
 */
public class BridgeHookItem {
}
