package com.ss.android.ugc.aweme.compliance.api.model;

/**
 * The Korean terms consent shown to a user (ITermsConsentService.getKRTermsConsentInfo). Its fields
 * come with the code that reads them; none is in the first commit.
 */
public final class TermsConsentInfo {
}
