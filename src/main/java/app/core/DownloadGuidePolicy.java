/*
 * Decides from one cold-start experiment value alone.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

/**
 * Whether a manual install first shows the Google Play download guide dialog: the
 * "gp_guide_opt_exp" experiment turns the guide on.
 */
public final class DownloadGuidePolicy {
    public static boolean shouldShow(String source) {
        // The experiment is read with default 0, so an absent value hides the guide and any value
        // above 0 shows it.
        return ColdStartUpAbTestMini.INSTANCE.getAbValue("gp_guide_opt_exp", 0) > 0;
    }
}
