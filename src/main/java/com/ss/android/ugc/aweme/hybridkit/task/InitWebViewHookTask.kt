package com.ss.android.ugc.aweme.hybridkit.task

/**
 * Installs the hybrid kit's WebView hooks (HybridKitTaskImpl.createWebViewHookTask). No file says which hooks,
 * so run() does nothing.
 */
class InitWebViewHookTask : HybridKitLegoTask("InitWebViewHookTask")
