package com.ss.android.ugc.aweme.vk;

/**
 * An empty final class; it has no fields or methods.
 */
public final class VkLoginServiceImpl {
}
