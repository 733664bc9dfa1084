/*
 * A plain enum; its constants carry no data.
 */
package app.core;

/**
 * How a rule step continues: go on, approve or reject when it matches, jump, or return a code.
 */
public enum JumpType {
    Continue,
    ApproveIf,
    RejectIf,
    JumpIf,
    ReturnCodeIf
}
