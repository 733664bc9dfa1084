/*
 * Eleven constants. Besides the shared connection states it has TransferringState,
 * ProtocolConnectingState and WaitL2ServerReadyState, but no configuration or capability exchange
 * state.
 */
package com.sdk.bwdl.StateMachine;

/** The states of a data link's state machine (DataLinkSM). */
public enum DataLinkState {
    DisconnectedState,
    ConnectingState,
    ConnectedState,
    RoleNegotiationState,
    SecurityState,
    ActiveState,
    PowerSavingState,
    LinkLossState,
    TransferringState,
    ProtocolConnectingState,
    WaitL2ServerReadyState
}
