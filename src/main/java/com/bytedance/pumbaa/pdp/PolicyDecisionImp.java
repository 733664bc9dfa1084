package com.bytedance.pumbaa.pdp;

/**
 * Declares an empty final class that holds no state or behavior.
 */
public final class PolicyDecisionImp {
}
