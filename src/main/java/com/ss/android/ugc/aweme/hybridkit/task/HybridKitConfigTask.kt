package com.ss.android.ugc.aweme.hybridkit.task

/**
 * The hybrid kit's config task (HybridKitTaskImpl.getConfigTask); asyncRuntimePrepare: whether the runtime is
 * prepared off the caller's thread. No file says what it configures, so run() does nothing.
 */
class HybridKitConfigTask(@JvmField val asyncRuntimePrepare: Boolean) : HybridKitLegoTask("HybridKitConfigTask")
