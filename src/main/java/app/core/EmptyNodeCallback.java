package app.core;

/**
 * 默认的回调
 */
public final class EmptyNodeCallback implements Callback<NodeInfoCompat> {
}
