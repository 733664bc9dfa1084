/*
 * Runs the consent part of the new-user journey and tells waiting code when it ends.
 * startConsentFlow puts a one-shot wrapper in ConsentHookRegistry.resultCallback and shows the
 * dialog, whose accept action fires whatever wrapper is still there. Firing the wrapper calls
 * finishJourney, which stores nuj_finished and drains finishCallbacks. register either runs a
 * callback at once, when the flag is already set, or adds it to that list.
 */
package app.core;

import android.app.Activity;

import com.bytedance.keva.Keva;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The consent step of the new-user journey (NUJ): shows the consent dialog, and once it is
 * accepted marks the journey finished and runs the callbacks waiting for that.
 */
public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();
    /**
     * Boolean key in the consent store; a missing key reads as false, and finishJourney writes it
     * as true.
     */
    public static final String KEY_NUJ_FINISHED = "nuj_finished";
    /** Run once, with false, when the journey finishes. */
    public static final List<Function1> finishCallbacks = new ArrayList<>();

    private ConsentManager() {
    }

    /** The journey flags live in the consent store, beside is_consent_accepted. */
    public static Keva prefs() {
        return ConsentDialog.consentStore;
    }

    /**
     * resultCallback hears whether consent was taken on the feed page (false when nothing was shown). The journey ends
     * once, at the first accept: the feed's consent page (ConsentClickListener) and the dialog (acceptConsent) report
     * it through ConsentHookRegistry.resultCallback; consent accepted before ends it at once.
     */
    public void startConsentFlow(Activity activity, Function1<? super Boolean, Unit> resultCallback) {
        ConsentHookRegistry.resultCallback = isFeedPage -> {
            // Clearing the slot first makes the wrapper one-shot: a second report, from the dialog
            // or the feed page, finds null and does nothing.
            ConsentHookRegistry.resultCallback = null;
            finishJourney();
            return resultCallback.invoke(isFeedPage);
        };
        ConsentDialog.show(activity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The slot is read when the dialog is accepted rather than captured earlier, so an
                // accept after the feed page has reported does nothing.
                Function1<? super Boolean, Unit> accepted = ConsentHookRegistry.resultCallback;
                if (accepted != null) {
                    accepted.invoke(ConsentDialog.isFeedPage());
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Queues callback to hear false when the journey finishes; once it has finished, the callback
     * runs at once with false instead (as NUJServiceImpl.registerNujFinishCallback does).
     */
    public static void register(Function1<? super Boolean, Unit> callback) {
        // Once the flag is set, the callback runs on the caller's thread and is never queued.
        if (prefs().getBoolean(KEY_NUJ_FINISHED, false)) {
            try {
                callback.invoke(Boolean.FALSE);
            } catch (Throwable ignored) {
            }
            return;
        }
        synchronized (finishCallbacks) {
            finishCallbacks.add(callback);
        }
    }

    public static void finishJourney() {
        // The flag is stored before the list is drained, so a register call that sees it set runs
        // its callback directly.
        prefs().storeBoolean(KEY_NUJ_FINISHED, true);
        List<Function1> waiting;
        synchronized (finishCallbacks) {
            // The list is copied and cleared under the lock, and the callbacks run outside it.
            waiting = new ArrayList<>(finishCallbacks);
            finishCallbacks.clear();
        }
        for (Function1 callback : waiting) {
            try {
                callback.invoke(Boolean.FALSE);
            } catch (Throwable ignored) {
            }
        }
    }
}
