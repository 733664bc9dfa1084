package com.bytedance.pumbaa.core.event

/**
 * The pipeline's answer for one rule an event hit.
 */
class EventResult(val rule: EventRule)
