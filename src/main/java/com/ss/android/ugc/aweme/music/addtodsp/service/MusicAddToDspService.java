/*
 * An empty final class with no fields, methods or state.
 */
package com.ss.android.ugc.aweme.music.addtodsp.service;

public final class MusicAddToDspService {
}
