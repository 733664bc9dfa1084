/*
 * Has no members; an instance only carries its type.
 */
package com.ss.android.ugc.aweme.music.addtodsp;

public final class MusicAddToDspCoreHostImpl {
}
