/*
 * Five rule actions coded 0 to 4. RuleDefinition decodes header bits 0-2 into them.
 */
package app.core;

public enum RuleAction {

    Continue(0),

    ApproveIf(1),

    RejectIf(2),

    JumpIf(3),

    ReturnCodeIf(4);

    public static final StepFactory companion = new StepFactory();

    public final int code;

    RuleAction(int c) {
        this.code = c;
    }
}
