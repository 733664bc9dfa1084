/*
 * Ten constants in declared order: DisconnectedState has ordinal 0 and LinkLossState has ordinal
 * 9.
 */
package com.sdk.bwdl.StateMachine;

/** The states of a control link's state machine (ControlLinkSM), as reported to its listeners. */
public enum ControlLinkState {
    DisconnectedState,
    ConnectingState,
    ConnectedState,
    RoleNegotiationState,
    ConfigurationState,
    SecurityState,
    CapabilityExchangeState,
    ActiveState,
    PowerSavingState,
    LinkLossState
}
