package com.bytedance.pumbaa.hybrid.entry;

import X.ActionRef;

/**
 * The shown implementation rethrows init failures unchecked, whatever their type.
 */
public interface IHybridEntryService {
    /**
     * Initialization entrance of the SDK
     * @param initTask provides the init config model
     */
    void init2(ActionRef initTask);
}
