/*
 * Two step outcomes, Stop coded 1 and Continue coded 2, decoded by StepResultLookup.
 */
package app.core;

public enum StepResult {

    Stop(1),

    Continue(2);

    public static final StepResultLookup companion = new StepResultLookup();

    public final int code;

    StepResult(int c) {
        this.code = c;
    }
}
