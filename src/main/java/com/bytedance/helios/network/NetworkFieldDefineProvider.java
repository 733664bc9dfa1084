/*
 * Final class with no members; it cannot be extended or used.
 */
package com.bytedance.helios.network;

public final class NetworkFieldDefineProvider {
}
