/*
 * Contract for the page-level download guide. Callers read progress and state, register
 * ProgressListener objects for updates, show or hide the banner with an action, and trigger the
 * install, passing their entry point as source.
 */
package app.core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The home's full-app download guide, as an ability of the page (DownloadGuideBridge implements it):
 * install progress, whether the guide shows, and starting the install from a page's entry point.
 */
public interface AnalyticsSession extends Component {
    /** Current install progress and its total. */
    Pair<Float, Float> getProgressRange();

    boolean shouldShowGuide();

    void addListener(ProgressListener listener);

    void removeListener(ProgressListener listener);

    void showBanner(Function0<Unit> action);

    void hideBanner();

    boolean isIdle();

    boolean isInstalling();

    /** Starts (or, while one runs, shows) the install for the entry point named by source. */
    boolean startInstall(String source, boolean showLoading);
}
