/*
 * Static step that loads the region repository from the application, and skips silently when no
 * application is set yet.
 */
package X;

import app.core.AppContextManager;

/**
 * Readies the region module repository before it is queried: reads the installed modules of the
 * application.
 */
public final class DFRegionPrep {
    private DFRegionPrep() {
    }

    public static void prepare() {
        if (AppContextManager.application != null) {
            RegionRepository.get().load(AppContextManager.application);
        }
    }
}
