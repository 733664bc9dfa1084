/*
 * Declares the consent contract: queries that read consent and region state, calls that move it
 * (pending, accepted, reset with an int reason, logged in), UI entry points taking an Activity,
 * and ConsentListener registration.
 */
package com.ss.android.ugc.aweme.compliance.api.services.consent;

import X.BlockArrayLoader;
import X.ConsentListener;
import X.Region;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Third-party consent: whether the user passed it, asking for it (Hungary), and its listeners.
 */
public interface ITpcConsentService {
    void markUserLoggedIn();

    /**
     * The callback is a Kotlin Function1 over Boolean returning Unit, so a Java caller must return
     * Unit.INSTANCE from it.
     */
    boolean requestConsent(FragmentActivity activity, boolean cancelable, Function1<? super Boolean, Unit> callback);

    void dismissPendingConsent(FragmentActivity activity);

    void acceptConsent();

    void removeConsentListener(ConsentListener consentListener);

    void markConsentPending();

    void showConsentDialog(Activity activity, BlockArrayLoader loader);

    boolean isHungaryRegion();

    void addConsentListener(ConsentListener consentListener);

    boolean needsConsent();

    String decodeText(String text);

    void openConsentActivity();

    void resetConsent(int reason);

    Region getRegion();

    boolean hasPassedConsent();
}
