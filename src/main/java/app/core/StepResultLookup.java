/*
 * Decodes a step code back to a StepResult by comparing it against each constant's code.
 */
package app.core;

public final class StepResultLookup {

    public final StepResult fromCode(int code) {
        StepResult result;
        if (code == StepResult.Stop.code) {
            result = StepResult.Stop;
        } else if (code == StepResult.Continue.code) {
            result = StepResult.Continue;
        } else {
            // Codes other than 1 and 2, such as 0, yield null.
            result = null;
        }

        return result;
    }
}
