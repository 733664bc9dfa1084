/*
 * Fills, once when the class loads, a table from each Channel constant's ordinal to a fixed case
 * number from 1 to 11, so switch-style code can branch on stable small integers rather than on
 * ordinals.
 */
package app.core;

public final class ChannelSwitchMap {
    /**
     * Indexed by Channel ordinal; a slot left at 0 means that constant got no case number.
     */
    public static final int[] $SwitchMap$app$core$Channel;

    static {
        int[] ordinals = new int[Channel.values().length];
        // Each assignment has its own try, so a constant missing at load throws NoSuchFieldError
        // only for its own slot, which stays 0 while the rest still fill in.
        try {
            ordinals[Channel.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.WEB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.WEB_ROUTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.APP_TO_APP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.SETTINGS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.SDK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.GECKO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.SYSTEM_API.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.LIVE_VIDEO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.LIVE_AUDIO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Channel.LIVE_SEI.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$Channel = ordinals;
    }
}
