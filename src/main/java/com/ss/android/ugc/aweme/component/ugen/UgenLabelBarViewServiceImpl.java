/*
 * A final class defining no members, so its instances carry no state.
 */
package com.ss.android.ugc.aweme.component.ugen;

public final class UgenLabelBarViewServiceImpl {
}
