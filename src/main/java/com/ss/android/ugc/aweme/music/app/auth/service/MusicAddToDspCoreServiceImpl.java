/*
 * Declares no members; creating or holding one does nothing more.
 */
package com.ss.android.ugc.aweme.music.app.auth.service;

public final class MusicAddToDspCoreServiceImpl {
}
