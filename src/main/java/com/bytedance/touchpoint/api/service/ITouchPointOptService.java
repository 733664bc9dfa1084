/*
 * Declares a single opt-enabled query, with its companion exposed as the constant instance.
 */
package com.bytedance.touchpoint.api.service;

import X.TouchPointOptCompanion;

public interface ITouchPointOptService {
    boolean isOptEnabled();

    static final TouchPointOptCompanion instance = TouchPointOptCompanion.INSTANCE;
}
