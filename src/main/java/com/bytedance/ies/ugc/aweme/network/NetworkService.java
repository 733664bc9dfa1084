package com.bytedance.ies.ugc.aweme.network;

/**
 * Declares an empty final class that holds no state or behavior.
 */
public final class NetworkService {
}
