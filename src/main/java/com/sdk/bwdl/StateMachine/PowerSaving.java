/*
 * Both power-saving methods have empty bodies, so calling them has no effect.
 */
package com.sdk.bwdl.StateMachine;

/**
 *
 * 此类用于管理省电策略
 *
 */
public class PowerSaving {

    public void enterPowerSaving() {
    }

    public void exitPowerSaving() {
    }
}
