package com.ss.android.ugc.aweme.hybridkit.task

/**
 * The hybrid kit's start-up task (HybridKitTaskImpl.getInitTask, run by BusinessServiceInitTask once boot has
 * finished). No file says what it sets up, so run() does nothing.
 */
class HybridKitInitTask : HybridKitLegoTask("HybridKitInitTask")
