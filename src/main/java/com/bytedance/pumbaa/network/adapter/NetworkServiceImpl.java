package com.bytedance.pumbaa.network.adapter;

/**
 * Declares an empty final class with no fields, methods or behavior.
 */
public final class NetworkServiceImpl {
}
