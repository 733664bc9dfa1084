/*
 * Declares the final class OfflineAudioServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.offline.audio.domain.business;

public final class OfflineAudioServiceImpl {
}
