/*
 * Empty and final: it adds nothing to Object.
 */
package com.ss.android.ugc.aweme.commercialize.preview.service;

public final class AdsPreviewServiceImpl {
}
