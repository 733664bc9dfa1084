/*
 * An empty final class with no fields or methods, so it carries no state or behaviour.
 */
package com.ss.android.ugc.tiktok.pns.family.pairing.adapter;

public final class FamilyPairingServiceImpl {
}
