/*
 * Declares the consent contract: whether consent has passed, adding and removing listeners for
 * changes to that state, a check used during registration, and a selection setter and info getters
 * for KR terms consent.
 */
package com.ss.android.ugc.aweme.compliance.api.services.termspp;

import app.OnPassedConsentChangedListener;

import com.ss.android.ugc.aweme.compliance.api.model.TermsConsentInfo;

public interface ITermsConsentService {
    boolean havePassedConsent();

    void registerEventTrackingConsentListener();

    void registerOnPassedConsentChangedListener(OnPassedConsentChangedListener onPassedConsentChangedListener);

    void removeOnPassedConsentChangedListener(OnPassedConsentChangedListener onPassedConsentChangedListener);

    boolean shouldAddTermsConsentForRegister();

    void userDidSelectKR(boolean selected);

    TermsConsentInfo getKRTermsConsentInfoNewUsers();
    TermsConsentInfo getKRTermsConsentInfo();
}
