/*
 * Static volatile flags shared across threads; each on...Loaded method records the chosen value
 * and then marks that choice as loaded.
 */
package X;

/**
 * The AB mock tool's "refresh" choices (REPONAME_ABMOCK_REPO_CHOOSE): whether the AB data and the
 * settings were asked to be refreshed, and whether each flag has been loaded at start.
 */
public final class AbMockRefreshState {
    public static volatile boolean abHasRefresh;
    public static volatile boolean settingsHasRefresh;
    public static volatile boolean abRefreshLoaded;
    public static volatile boolean settingsRefreshLoaded;

    private AbMockRefreshState() {
    }

    public static void onAbRefreshLoaded(boolean hasRefresh) {
        // The value is written before the loaded flag, so under volatile ordering a thread that
        // sees loaded as true also sees the chosen value.
        abHasRefresh = hasRefresh;
        abRefreshLoaded = true;
    }

    public static void onSettingsRefreshLoaded(boolean hasRefresh) {
        settingsHasRefresh = hasRefresh;
        settingsRefreshLoaded = true;
    }
}
