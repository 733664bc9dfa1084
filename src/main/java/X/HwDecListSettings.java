/*
 * Three experiment switches. readOpt is fetched once and then cached, while cancel and delay are
 * read on every call, so their answers can change between calls.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The switches of the hardware-decoding list read at start (HWDecListInitTask): cancel skips the
 * read, delay moves it to boot finish, readOpt reads the one-letter model list instead of the
 * whole JSON list.
 */
public final class HwDecListSettings {
    /**
     * Evaluated only on first access, and any non-zero int turns it on; later changes to the
     * experiment are not seen in this process.
     */
    public static final Lazy<Boolean> readOpt =
            LazyKt.lazy(() -> AbTestManager.getInstance().getIntValue(31744, "hwdec_list_read_opt", true, 0) != 0);

    private HwDecListSettings() {
    }

    public static boolean isCancelled() {
        // A missing value defaults to false, so the read is neither skipped nor delayed unless the
        // experiment says so.
        return AbTestManager.getInstance().getBooleanValue(31744, "enable_hwdeclist_opt_cancel", true, false);
    }

    public static boolean isDelayed() {
        return AbTestManager.getInstance().getBooleanValue(31744, "enable_hwdeclist_opt_delay", true, false);
    }
}
