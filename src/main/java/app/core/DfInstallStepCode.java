/*
 * The three step outcomes carry explicit codes 0, 1 and 2, so the codes do not depend on
 * declaration order.
 */
package app.core;

/**
 * Outcome code of an install step; value is stored as the record's error code and sent as "step_code".
 */
public enum DfInstallStepCode {
    SUCCESS(0),
    FAIL(1),
    CANCEL(2);

    public final int value;

    DfInstallStepCode(int value) {
        this.value = value;
    }
}
