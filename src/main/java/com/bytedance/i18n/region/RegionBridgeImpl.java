/*
 * Final class declaring no members of its own.
 */
package com.bytedance.i18n.region;

public final class RegionBridgeImpl {
}
