/*
 * A module request for the df_language module. It counts as enabled only when the static installer
 * exists and matches the locale a subclass supplies. Initialization does nothing, and it reports
 * no digg events.
 */
package app.core;

import java.util.List;
import java.util.Locale;

public abstract class SettingsBase extends ModuleRequest {

    @Override
    public final boolean isEnabled() {
        Locale locale = getLocale();
        SplitDownloadController installer = ModuleInstallManager.installer;
        return installer != null && installer.matches(locale);
    }

    @Override
    public final void initialize() {

    }

    @Override
    public final String getName() {
        return "df_language";
    }

    @Override
    public final List<FeedDiggEvent> getDiggEvents() {
        return null;
    }

    public abstract Locale getLocale();
}
