/*
 * Declares the final class DmConfigServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.profile.service;

public final class DmConfigServiceImpl {
}
