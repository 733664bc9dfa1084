package com.bytedance.ies.ugc.aweme.rich.dynamicHybrid.impl;

/**
 * Declares an empty final class with no fields, methods or behavior.
 */
public final class AdSparkHybridContainerManager {
}
