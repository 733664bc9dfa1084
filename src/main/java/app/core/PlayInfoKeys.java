/*
 * Shared PlayInfoJson instance, plus the extra-map key whose entry PlayInfoJson reads and then
 * removes.
 */
package app.core;

public final class PlayInfoKeys {
    public static final PlayInfoJson converter = new PlayInfoJson();
    public static final String EXTRA_PLAY_INFO = "extra_play_info";
}
