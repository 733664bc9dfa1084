/*
 * Defines nothing beyond the implicit constructor, so it does no work.
 */
package com.ss.android.ugc.aweme.music.addtodsp.ability;

public final class MusicAddToDspAbilityImpl {
}
