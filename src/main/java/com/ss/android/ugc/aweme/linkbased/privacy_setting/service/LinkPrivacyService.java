/*
 * A final class with no fields or methods, so its instances carry no state.
 */
package com.ss.android.ugc.aweme.linkbased.privacy_setting.service;

public final class LinkPrivacyService {
}
