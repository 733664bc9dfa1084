package com.bytedance.pumbaa.ruler.adapter.api;

/**
 * The Pumbaa rule engine the host hands to the RASP and monitor services.
 */
public interface IRuleEngineService {
}
