/*
 * Shared static state for the consent flow: a persistent repository, a copy-on-write listener
 * list, a region set, and the single pending request. ConsentDialogController publishes that
 * request and clears it. show and showConsentDialog both delegate to the controller. show first
 * checks pendingDialog, so a host that resumes while its dialog is up does not stack a second one,
 * and it finishes the host when the answer comes.
 */
package X;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.keva.Keva;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Third-party consent state: the flags in the "tpc_consent" Keva store (the one the consent dialog
 * writes), the listeners told on acceptance, and the consent request waiting for an answer.
 */
public final class ConsentStore {
    /**
     * Opened once when the class loads; the same repository is read by
     * ConsentManager.hasPassedConsent.
     */
    public static final Keva keva = Keva.getRepo("tpc_consent");
    /**
     * Copy-on-write, so listeners can be iterated while others register or leave, with no
     * ConcurrentModificationException.
     */
    public static final List<ConsentListener> listeners = new CopyOnWriteArrayList<>();
    /** EU member states (ISO 3166 codes). */
    public static final Set<String> euRegions = new HashSet<>(Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI",
            "ES", "SE"));
    /**
     * Set by ConsentDialogController.show and cleared by its answer method; volatile so the check
     * in show sees the latest request from any thread.
     */
    public static volatile PendingConsent pendingDialog;
    public static volatile boolean consentPending;

    private ConsentStore() {
    }

    /**
     * The consent dialog over an activity that exists only to host it (the consent activity): the
     * host closes once the dialog is answered. While a request is still on screen, nothing more is
     * shown (the host resumes again after a link the text opens).
     */
    public static void show(final Activity host, BlockArrayLoader loader) {
        PendingConsent pending = pendingDialog;
        // Returns only while a request is still on screen. A record already answered (isShowing
        // false), or no record at all, lets a new dialog open.
        if (pending != null && pending.isShowing) {
            return;
        }
        // The dialog is not cancelable, so only confirm can answer it. The host then finishes
        // whatever the answer value is.
        new ConsentDialogController().show(host, true, false, true, accepted -> {
            host.finish();
            return Unit.INSTANCE;
        });
    }

    /**
     * The consent dialog over any activity; accepting it stores the consent (see ConsentDialogController).
     */
    public static void showConsentDialog(Activity activity, BlockArrayLoader loader) {
        // No callback is passed. Accepting still stores consent inside the controller, and since
        // the dialog is not cancelable, confirm is the only way out.
        new ConsentDialogController().show(activity, false, false, true, null);
    }

    /**
     * A consent dialog on screen and the answer its requester waits for.
     */
    public static final class PendingConsent {
        public boolean isShowing;
        public Dialog cancelHandle;
        public Function1<? super Boolean, Unit> callback;
    }
}
