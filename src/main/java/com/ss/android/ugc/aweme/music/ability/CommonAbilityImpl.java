/*
 * Empty class: it holds no state and defines no behaviour.
 */
package com.ss.android.ugc.aweme.music.ability;

public final class CommonAbilityImpl {
}
