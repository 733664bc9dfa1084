/*
 * Implements IRuleEngineService, which declares no methods, with an empty class body.
 */
package com.bytedance.pumbaa.ruler.adapter;

public final class TTMachineRulerServiceImpl implements com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService {
}
