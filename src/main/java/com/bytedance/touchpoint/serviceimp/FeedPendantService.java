/*
 * An empty final class that declares no fields or methods.
 */
package com.bytedance.touchpoint.serviceimp;

public final class FeedPendantService {
}
