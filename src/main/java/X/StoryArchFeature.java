/*
 * Reads one boolean setting on every call; nothing is cached here.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * Whether stories run on the story architecture: the "enable_story_arch" setting.
 */
public final class StoryArchFeature {
    private StoryArchFeature() {
    }

    public static boolean isEnabled() {
        // The result is false when the setting is not served.
        return SettingsManager.getInstance().getValue("enable_story_arch", Boolean.class, Boolean.FALSE);
    }
}
