/*
 * Extends the base RASP service with one RASP check that takes a callback.
 */
package com.bytedance.pumbaa.hybrid.rasp.api;

import X.RaspBaseService;
import X.RaspCallback;

public interface IRaspService extends RaspBaseService {
    void checkRasp(RaspCallback callback);
}
