package com.bytedance.pumbaa.governance.tool.model

/**
 * The control strategy of one governance control, as the governance tool config carries it
 * (no member is read in the first commit).
 */
class ControlStrategy
