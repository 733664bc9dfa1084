package com.bytedance.ies.ugc.aweme.rich.model.fake.impl;

/**
 * Declares an empty final class that holds no state or behavior.
 */
public final class GmtPlayerDependImpl {
}
